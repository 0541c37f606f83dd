/*
 * Supplies the DbHelper binding by handing a DbHelperImpl to AppModule.provideDBHelper. Each get()
 * asks dbHelperImplProvider for an implementation, passes it with the stored module to the static
 * provideDBHelper, and a null result from the module raises an exception carrying the fixed
 * message.
 */
package com.zaldario.zhcf.di.module;

import com.zaldario.zhcf.core.db.DbHelper;
import com.zaldario.zhcf.core.db.DbHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDBHelperFactory implements Factory<DbHelper> {
  private final AppModule module;

  private final Provider<DbHelperImpl> dbHelperImplProvider;

  public AppModule_ProvideDBHelperFactory(AppModule module, Provider<DbHelperImpl> dbHelperImplProvider) {
    this.module = module;
    this.dbHelperImplProvider = dbHelperImplProvider;
  }

  @Override
  public DbHelper get() {
    // The implementation is fetched on every call, so whether calls share one DbHelperImpl depends
    // on the provider's own scope.
    return provideDBHelper(module, dbHelperImplProvider.get());
  }

  public static AppModule_ProvideDBHelperFactory create(AppModule module, Provider<DbHelperImpl> dbHelperImplProvider) {
    return new AppModule_ProvideDBHelperFactory(module, dbHelperImplProvider);
  }

  public static DbHelper provideDBHelper(AppModule instance, DbHelperImpl dbHelperImpl) {
    return Preconditions.checkNotNull(instance.provideDBHelper(dbHelperImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
