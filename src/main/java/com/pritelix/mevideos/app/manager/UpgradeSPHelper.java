/*
 * Stores the last update reply and the download task id in preferences through PrefUtils, and
 * rebuilds a VersionInfo from them. saveVersionInfo writes five fields under literal keys that
 * getVersionInfo reads back with defaults (flag 0, strings empty), so the two must keep the same
 * key names. The task id is kept as a string whose default is "-1", and callers parse it back into
 * a long.
 */
package com.pritelix.mevideos.app.manager;

import android.content.Context;

import com.pritelix.mevideos.app.bean.http.VersionInfo;
import com.pritelix.mevideos.app.utils.PrefUtils;

public class UpgradeSPHelper {


    private static final String MD5 = "md5";
    private static final String VERSION_CODE ="version_code";   // 版本号
    private static final String VERSION_NAME ="version_name";   // 版本名称
    private static final String VERSION_URL = "url";    // 升级地址
    private static final String VERSION_FEATURE = "feature";    // 升级信息
    private static final String IGNORE_VERSION_CODE = "ignore_version_code"; //忽略更新的版本号
    private static final String IS_MUST_UPGRADE = "isMustUpgrade"; //是否强制更新
    private static final String DOWNLOAD_TASK_ID="download_task_id";

    public static void saveVersionInfo(Context context,VersionInfo info) {
        // A null info leaves earlier values untouched; otherwise all five keys are overwritten.
        if (info == null) {
            return;
        }
        PrefUtils.setInt(context,"Flag",info.getFlag());
        PrefUtils.setString(context,"ServerVersionCode",info.getVersionCode());
        PrefUtils.setString(context,"ServerVersionName",info.getVersionName());
        PrefUtils.setString(context,"Updateinfo",info.getUpdateInfo());
        PrefUtils.setString(context,"UpdateUrl",info.getUpdateUrl());

    }

    public static int  getFlag(Context context){
        return PrefUtils.getInt(context,"Flag",0);
    }

    public static String getServerVersionName(Context context) {
        return PrefUtils.getString(context,"ServerVersionName","");

    }

    public static String getServerVersionCode(Context context) {

        return PrefUtils.getString(context,"ServerVersionCode","");
    }

    /**
     * 服务器更新信息
     */
    public static String getUpdateInfo(Context context) {
        return PrefUtils.getString(context,"Updateinfo","");
    }

    /**
     * 服务器更新地址
     */
    public static String getUpdateUrl(Context context) {
        return PrefUtils.getString(context,"UpdateUrl","");

    }

    /**
     * Always returns a new object, never null; when nothing has been saved, every field holds its
     * default.
     */
    public static VersionInfo getVersionInfo(Context context){
        VersionInfo info=new VersionInfo();
        info.setFlag(getFlag(context));
        info.setVersionName(getServerVersionName(context));
        info.setUpdateInfo(getUpdateInfo(context));
        info.setUpdateUrl(getUpdateUrl(context));
        info.setVersionCode(getServerVersionCode(context));
        return info;
    }


    // 保存downLoadTask
    public static void saveDownloadTaskId(Context context, long downloadTaskId) {
        PrefUtils.setString(context, DOWNLOAD_TASK_ID, String.valueOf(downloadTaskId));
    }

    public static String getDownloadTaskId(Context context) {
        return PrefUtils.getString(context, DOWNLOAD_TASK_ID, "-1");
    }

    public static void removeDownloadTaskId(Context context) {
        PrefUtils.remove(context, DOWNLOAD_TASK_ID);
    }


    /**
     * 保存忽略更新的版本号
     * @param context
     * @param versionCode 服务器返回的versionCode
     */
    public static void saveIgnoreUpgradeVersionCode(Context context, int versionCode) {
        PrefUtils.setInt(context, IGNORE_VERSION_CODE, versionCode);
    }

    public static int getIgnoreUpgradeVersionCode(Context context) {
        // Returns -1 when no version has been ignored yet.
        return PrefUtils.getInt(context, IGNORE_VERSION_CODE, -1);
    }

}
