/*
 * Builds the application-wide object graph that fragment components draw on. initialize wires each
 * factory to the providers it depends on and wraps most of them in DoubleCheck, so the first get()
 * creates the object and later calls return that same object. The HTTP chain runs from
 * OkHttpClient.Builder to OkHttpClient, then with Retrofit.Builder to Retrofit, AppApi,
 * HttpHelperImpl and HttpHelper. DataManager then combines the HTTP, database and preference
 * helpers. An instance can only be obtained through Builder, which requires an AppModule; callers
 * then read the App and DataManager through the two getters.
 */
package com.zaldario.zhcf.di.component;

import com.zaldario.zhcf.App;
import com.zaldario.zhcf.core.db.DbHelper;
import com.zaldario.zhcf.core.db.DbHelperImpl_Factory;
import com.zaldario.zhcf.core.http.AppApi;
import com.zaldario.zhcf.core.http.DataManager;
import com.zaldario.zhcf.core.http.HttpHelper;
import com.zaldario.zhcf.core.http.HttpHelperImpl;
import com.zaldario.zhcf.core.http.HttpHelperImpl_Factory;
import com.zaldario.zhcf.core.http.prefs.PreferenceHelper;
import com.zaldario.zhcf.core.http.prefs.PreferenceHelperImpl_Factory;
import com.zaldario.zhcf.di.module.AppModule;
import com.zaldario.zhcf.di.module.AppModule_ProvideApplicationContextFactory;
import com.zaldario.zhcf.di.module.AppModule_ProvideDBHelperFactory;
import com.zaldario.zhcf.di.module.AppModule_ProvideDataManagerFactory;
import com.zaldario.zhcf.di.module.AppModule_ProvideHttpHelperFactory;
import com.zaldario.zhcf.di.module.AppModule_ProvidePreferencesHelperFactory;
import com.zaldario.zhcf.di.module.HttpModule;
import com.zaldario.zhcf.di.module.HttpModule_ProvideClientFactory;
import com.zaldario.zhcf.di.module.HttpModule_ProvideDaiKApiFactory;
import com.zaldario.zhcf.di.module.HttpModule_ProvideDaiKRetrofitFactory;
import com.zaldario.zhcf.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.zaldario.zhcf.di.module.HttpModule_ProvideRetrofitBuilderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider field is assigned exactly once, inside initialize, which the constructor calls
   * before the instance is returned.
   */
  private Provider<App> provideApplicationContextProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<AppApi> provideDaiKApiProvider;

  private Provider<Retrofit> provideDaiKRetrofitProvider;

  /**
   * This is the only provider field not wrapped in DoubleCheck, so each get() on it may yield a
   * new HttpHelperImpl; its only consumer here is the HttpHelper factory, whose result is cached.
   */
  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<DbHelper> provideDBHelperProvider;

  private Provider<PreferenceHelper> providePreferencesHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(AppModule appModuleParam, HttpModule httpModuleParam) {

    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(httpModuleParam));
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(httpModuleParam, provideOkHttpBuilderProvider));
    this.provideDaiKRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideDaiKRetrofitFactory.create(
                httpModuleParam, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideDaiKApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideDaiKApiFactory.create(httpModuleParam, provideDaiKRetrofitProvider));
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideDaiKApiProvider);
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(appModuleParam, httpHelperImplProvider));
    // The DbHelper and PreferenceHelper implementation factories are passed in without caching,
    // but the outer DoubleCheck limits the module methods to one run each.
    this.provideDBHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideDBHelperFactory.create(appModuleParam, DbHelperImpl_Factory.create()));
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesHelperFactory.create(
                appModuleParam, PreferenceHelperImpl_Factory.create()));
    // DataManager is wired last because it needs three providers assigned above; repeated
    // getDataManager() calls return the one cached instance.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                appModuleParam,
                provideHttpHelperProvider,
                provideDBHelperProvider,
                providePreferencesHelperProvider));
  }

  @Override
  public App getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here with a NullPointerException rather than later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public AppComponent build() {
      // AppModule has no default, so build() throws an IllegalStateException if it was never set,
      // while a missing HttpModule is replaced by one made with its no-argument constructor.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(appModule, httpModule);
    }
  }
}
