package com.zaldario.zhcf.di.module;

import com.zaldario.zhcf.core.db.DbHelper;
import com.zaldario.zhcf.core.db.DbHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DbHelper by passing a DbHelperImpl from its provider to AppModule.provideDBHelper.
 */
public final class AppModule_ProvideDBHelperFactory implements Factory<DbHelper> {
  private final AppModule module;

  private final Provider<DbHelperImpl> realmHelperProvider;

  public AppModule_ProvideDBHelperFactory(AppModule module, Provider<DbHelperImpl> realmHelperProvider) {
    this.module = module;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public DbHelper get() {
    // The provider is queried on every get(), so scoping of DbHelperImpl decides whether instances
    // are shared.
    return provideDBHelper(module, realmHelperProvider.get());
  }

  public static AppModule_ProvideDBHelperFactory create(AppModule module, Provider<DbHelperImpl> realmHelperProvider) {
    return new AppModule_ProvideDBHelperFactory(module, realmHelperProvider);
  }

  public static DbHelper provideDBHelper(AppModule instance, DbHelperImpl realmHelper) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideDBHelper(realmHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
