/*
 * Holds one process-wide status value in a lazily created singleton. Screens write the value
 * through setAppStatus and read it through getAppStatus.
 */
package com.pritelix.mevideos.app.module;

/**
 * Remembers whether the app went through its entry screen in this process. A fresh process starts
 * as STATUS_FORCE_KILLED; SplashActivity sets STATUS_NORMAL. A screen that the system re-creates
 * after killing the process still sees STATUS_FORCE_KILLED and restarts the app from the entry
 * screen (see FTBaseActivity).
 */
public class AppStatusManager {

    private static AppStatusManager instance;

    /**
     * This default is what makes a restored screen in a new process look force-killed, because
     * nothing has set the value yet.
     */
    private int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    /**
     * One of AppStatusConstant.STATUS_FORCE_KILLED, STATUS_KICK_OUT or STATUS_NORMAL.
     */
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
