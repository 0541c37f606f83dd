/*
 * Supplies PreferenceHelper for injection by routing a PreferenceHelperImpl through
 * AppModule.providePreferencesHelper. The factory holds the module and a provider for the
 * implementation. Each get() pulls one implementation from that provider, passes it to the static
 * method and returns the module's result, throwing if that result is null.
 */
package com.zaldario.zhcf.di.module;

import com.zaldario.zhcf.core.http.prefs.PreferenceHelper;
import com.zaldario.zhcf.core.http.prefs.PreferenceHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferenceHelper> {
  private final AppModule module;

  /**
   * The provider's scope, not this factory, decides whether separate get() calls share one
   * implementation.
   */
  private final Provider<PreferenceHelperImpl> implPreferencesHelperProvider;

  public AppModule_ProvidePreferencesHelperFactory(AppModule module, Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
    this.module = module;
    this.implPreferencesHelperProvider = implPreferencesHelperProvider;
  }

  @Override
  public PreferenceHelper get() {
    return providePreferencesHelper(module, implPreferencesHelperProvider.get());
  }

  public static AppModule_ProvidePreferencesHelperFactory create(AppModule module, Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
    return new AppModule_ProvidePreferencesHelperFactory(module, implPreferencesHelperProvider);
  }

  public static PreferenceHelper providePreferencesHelper(AppModule instance, PreferenceHelperImpl implPreferencesHelper) {
    return Preconditions.checkNotNull(instance.providePreferencesHelper(implPreferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
