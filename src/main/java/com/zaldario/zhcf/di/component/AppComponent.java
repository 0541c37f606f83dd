/*
 * The singleton root component built from AppModule and HttpModule. It exposes the App and
 * DataManager so that dependent components such as ActivityComponent can inject them.
 */
package com.zaldario.zhcf.di.component;

import com.zaldario.zhcf.App;
import com.zaldario.zhcf.core.http.DataManager;
import com.zaldario.zhcf.di.module.AppModule;
import com.zaldario.zhcf.di.module.HttpModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide injector: the App and the one DataManager.
 */
@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    App getContext();

    DataManager getDataManager();
}
