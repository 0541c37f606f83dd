/*
 * Dagger Factory for DbHelperImpl: create hands back one shared factory, while get and newInstance
 * build a new DbHelperImpl on each call.
 */
package com.zaldario.zhcf.core.db;

import dagger.internal.Factory;

public final class DbHelperImpl_Factory implements Factory<DbHelperImpl> {
  @Override
  public DbHelperImpl get() {
    return newInstance();
  }

  public static DbHelperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DbHelperImpl newInstance() {
    return new DbHelperImpl();
  }

  /**
   * The holder class defers making the shared factory until create first touches it, using class
   * initialization for lazy, once-only setup.
   */
  private static final class InstanceHolder {
    private static final DbHelperImpl_Factory INSTANCE = new DbHelperImpl_Factory();
  }
}
