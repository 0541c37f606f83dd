/*
 * Supplies the App instance for injection. get() passes the stored AppModule to the static
 * provideApplicationContext, which calls the module's method and throws with the fixed message
 * rather than letting a null App reach a consumer.
 */
package com.zaldario.zhcf.di.module;

import com.zaldario.zhcf.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  public static App provideApplicationContext(AppModule instance) {
    // Static, so it can also be called directly with any AppModule; it adds nothing beyond the
    // null check.
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
