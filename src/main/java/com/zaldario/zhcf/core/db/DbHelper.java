package com.zaldario.zhcf.core.db;

/**
 * DB帮助类
 *
 */

public interface DbHelper {
}
