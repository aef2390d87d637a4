/*
 * Holds the reply of an update check on top of BaseHttpBean: the update text, version code and
 * version name as strings, a download URL and an int flag. A five-argument constructor rebuilds a
 * stored copy in one call, and toString prints all five fields.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

/**
 * Reply of the version check, also kept in preferences by UpgradeSPHelper. An empty updateUrl means
 * there is no newer build. versionCode is the decimal version code as text; flag 1 makes the update
 * mandatory.
 */
public class VersionInfo extends BaseHttpBean {

    private String updateInfo;
    /**
     * Text, so comparing it with an installed code needs Integer.parseInt, which throws
     * NumberFormatException on empty or non-numeric input; for example, "125" parses to 125.
     */
    private String versionCode;
    private String versionName;
    private String updateUrl;
    /**
     * 0 if never set.
     */
    private int flag;

    public VersionInfo() {
    }

    /**
     * The argument order is updateInfo, versionCode, versionName, updateUrl, flag; the four
     * strings share one type, so swapped arguments compile without any error.
     */
    public VersionInfo(String updateInfo, String versionCode, String versionName, String updateUrl, int flag) {
        this.updateInfo = updateInfo;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.updateUrl = updateUrl;
        this.flag = flag;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside its quotes, the same as the text "null".
        return "VersionInfo{versionCode='" + versionCode + "', versionName='" + versionName + "', updateUrl='"
                + updateUrl + "', flag=" + flag + ", updateInfo='" + updateInfo + "'}";
    }
}
