/*
 * Supplies a DataManager that AppModule builds from three helpers. On each get(), the HTTP,
 * database and preference helpers are taken from their providers in that order, because Java
 * evaluates arguments left to right. They are then passed with the module to the static
 * provideDataManager, which rejects a null result with an exception. The constructor and create()
 * only store the module and providers, so nothing is resolved until get() runs.
 */
package com.zaldario.zhcf.di.module;

import com.zaldario.zhcf.core.db.DbHelper;
import com.zaldario.zhcf.core.http.DataManager;
import com.zaldario.zhcf.core.http.HttpHelper;
import com.zaldario.zhcf.core.http.prefs.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<DbHelper> dbhelperProvider;

  private final Provider<PreferenceHelper> preferencesHelperProvider;

  public AppModule_ProvideDataManagerFactory(AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<DbHelper> dbhelperProvider, Provider<PreferenceHelper> preferencesHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.dbhelperProvider = dbhelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    return provideDataManager(module, httpHelperProvider.get(), dbhelperProvider.get(), preferencesHelperProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<DbHelper> dbhelperProvider, Provider<PreferenceHelper> preferencesHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, dbhelperProvider, preferencesHelperProvider);
  }

  /**
   * Takes helpers that have already been built. This lets it be called without providers, and a
   * module method that returns null fails here instead of later.
   */
  public static DataManager provideDataManager(AppModule instance, HttpHelper httpHelper, DbHelper dbhelper, PreferenceHelper preferencesHelper) {
    return Preconditions.checkNotNull(instance.provideDataManager(httpHelper, dbhelper, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
