package com.zaldario.zhcf.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier to provide injection
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface FileApiUrl
{
}
