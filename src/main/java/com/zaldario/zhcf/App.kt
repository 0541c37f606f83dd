package com.zaldario.zhcf

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.zaldario.zhcf.di.component.AppComponent
import com.zaldario.zhcf.di.component.DaggerAppComponent
import com.zaldario.zhcf.di.module.AppModule
import com.zaldario.zhcf.di.module.HttpModule
import com.zaldario.zhcf.utils.CommonUtils
import com.zaldario.zhcf.utils.SharedPreferencesUtil

/**
 * The application: builds the app-wide injector and sets up what the shared helpers read.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        SharedPreferencesUtil.createSp(getSharedPreferences("zhcf", Context.MODE_PRIVATE))
        CommonUtils.init(this)
        Utils.init(this)
        // Cleared first: the adapter list is static and outlives an App instance.
        Logger.clearLogAdapters()
        Logger.addLogAdapter(AndroidLogAdapter())
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .httpModule(HttpModule())
            .build()
    }

    companion object {
        @JvmStatic
        lateinit var appComponent: AppComponent
            private set
    }
}
