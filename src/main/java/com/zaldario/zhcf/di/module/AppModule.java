/*
 * Supplies the app-wide singletons: the App given at construction, and the HttpHelper, DbHelper
 * and PreferenceHelper interfaces bound to the implementations Dagger passes in.
 * provideDataManager combines those three into one DataManager. @Singleton on each method makes
 * every consumer of one AppComponent share the same instances.
 */
package com.zaldario.zhcf.di.module;

import com.zaldario.zhcf.App;
import com.zaldario.zhcf.core.db.DbHelper;
import com.zaldario.zhcf.core.db.DbHelperImpl;
import com.zaldario.zhcf.core.http.DataManager;
import com.zaldario.zhcf.core.http.HttpHelper;
import com.zaldario.zhcf.core.http.HttpHelperImpl;
import com.zaldario.zhcf.core.http.prefs.PreferenceHelper;
import com.zaldario.zhcf.core.http.prefs.PreferenceHelperImpl;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    App provideApplicationContext() {
        return application;
    }

    /**
     * Binding the interface lets consumers depend on HttpHelper alone, so swapping the
     * implementation only changes this method.
     */
    @Provides
    @Singleton
    HttpHelper provideHttpHelper(HttpHelperImpl httpHelperImpl) {
        return httpHelperImpl;
    }

    @Provides
    @Singleton
    DbHelper provideDBHelper(DbHelperImpl dbHelperImpl) {
        return dbHelperImpl;
    }

    @Provides
    @Singleton
    PreferenceHelper providePreferencesHelper(PreferenceHelperImpl implPreferencesHelper) {
        return implPreferencesHelper;
    }

    /**
     * The DataManager is built from the three interface bindings above, not from the
     * implementations, so it gets whatever those bindings supply.
     */
    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper, DbHelper dbhelper, PreferenceHelper preferencesHelper) {
        return new DataManager(httpHelper, dbhelper, preferencesHelper);
    }
}
