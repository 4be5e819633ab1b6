package com.privotec.publishingsdk.core;

/**
 * The SDK's shared services, one instance for the app.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final AppLifeCycleMgr mAppLifeCycleMgr = new AppLifeCycleMgr();

    private ServiceManager() {
    }

    public static ServiceManager instance() {
        return INSTANCE;
    }

    public AppLifeCycleMgr getAppLifeCycleMgr() {
        return mAppLifeCycleMgr;
    }
}
