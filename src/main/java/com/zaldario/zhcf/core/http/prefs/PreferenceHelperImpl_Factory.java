/*
 * get() gives a new PreferenceHelperImpl on each call. The factory itself is one shared instance,
 * built by the holder class the first time create() is called.
 */
package com.zaldario.zhcf.core.http.prefs;

import dagger.internal.Factory;

public final class PreferenceHelperImpl_Factory implements Factory<PreferenceHelperImpl> {
  @Override
  public PreferenceHelperImpl get() {
    return newInstance();
  }

  public static PreferenceHelperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreferenceHelperImpl newInstance() {
    return new PreferenceHelperImpl();
  }

  private static final class InstanceHolder {
    private static final PreferenceHelperImpl_Factory INSTANCE = new PreferenceHelperImpl_Factory();
  }
}
