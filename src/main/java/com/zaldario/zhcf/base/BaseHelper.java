package com.zaldario.zhcf.base;

/**
 * Keys of the main screen's tab fragments.
 */
public class BaseHelper {

    public static final String FRAGMENT_HOME = "fragment_home";
    public static final String FRAGMENT_ORDER = "fragment_order";
    public static final String FRAGMENT_CART = "fragment_cart";
    public static final String FRAGMENT_ME = "fragment_me";
}
