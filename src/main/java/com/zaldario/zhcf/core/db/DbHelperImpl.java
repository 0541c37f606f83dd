/*
 * Empty DbHelper implementation whose @Inject constructor lets Dagger build it.
 */
package com.zaldario.zhcf.core.db;

import javax.inject.Inject;

public class DbHelperImpl implements DbHelper {

    @Inject
    public DbHelperImpl() {

    }
}
