/*
 * Scope annotation for bindings shared within one fragment-lifetime component.
 */
package com.zaldario.zhcf.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
