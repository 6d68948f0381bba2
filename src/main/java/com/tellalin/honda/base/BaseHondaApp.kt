/*
 * Sets up process-wide state in onCreate: logging first, then the dependency graph, then the
 * RxJava error hook. The built component is kept in a field and handed to two static holders, so
 * all three point to the same instance.
 */
package com.tellalin.honda.base

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import app.device.AppComponent
import app.device.AppLog
import app.device.DeviceModule
import app.device.ApplicationHolder
import app.device.ConnectionFlags
import app.device.FeatureFlagsHolder
import app.device.FeatureFlagsModule
import app.device.LogSetup
import androidx.multidex.MultiDex
import app.device.SharedPreferencesFeatureFlags
import app.device.UiComponentHolder
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import io.reactivex.plugins.RxJavaPlugins
import org.slf4j.LoggerFactory

class BaseHondaApp : Application() {
    lateinit var component: AppComponent

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex has to be installed here, before onCreate runs, so classes from secondary dex
        // files can load during the rest of startup.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Set up logback logging
        LogSetup.setupAppender(this, LoggerFactory.getILoggerFactory() as LoggerContext, Level.ALL, "Honda-Appender")

        // Initialize dependency injection and app state
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // One feature-flag object, read from the default shared preferences, is passed to both
        // modules, so they see the same flag values.
        val featureFlags = SharedPreferencesFeatureFlags(sharedPrefs, ConnectionFlags.getAllFlags())
        component = AppComponent.builder()
                .applicationHolder(ApplicationHolder(this))
                .featureFlagsModule(FeatureFlagsModule(featureFlags))
                .coreModule(DeviceModule(featureFlags))
                .build()
        // The holders are given the component only after build() returns.
        FeatureFlagsHolder.setComponent(component)
        UiComponentHolder.setUiComponent(component)

        // Enable basic error handling for RxJava
        RxJavaPlugins.setErrorHandler { e -> AppLog.getLogger().debug(e, "Unhandled error!") }
    }

    private companion object
}
