/*
 * Starts crash reporting, then runs the base application setup and app-wide initialisation, and
 * builds one shared AnalyticsClient lazily the first time it is requested.
 */
package com.fensavel.wordSearch;

import app.core.AnalyticsClient;
import app.core.AppComponentFactory;
import app.core.AppInitializer;
import app.core.CrashReporter;
import app.core.ErrorLogger;

import sp.app.util.ApplicationEx;

public class WordSearchApplication extends ApplicationEx {

    private AnalyticsClient appComponent = null;

    @Override
    public void onCreate() {
        try {
            // Installed before super.onCreate so it is in place while the base class starts; any
            // error here is ignored.
            CrashReporter.init(this, new ErrorLogger());
        } catch (Throwable t) {
        }
        super.onCreate();
        try {
            AppInitializer.init(getApplicationContext());
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }

    /**
     * Synchronized, so concurrent first calls build only one instance; every later call returns
     * the cached one.
     */
    public synchronized final AnalyticsClient getAppComponent() {
        if (appComponent == null) {
            appComponent = AppComponentFactory.create(this).build();
        }
        return appComponent;
    }

}
