/*
 * Lazily created singleton that keeps the user's session and app settings in preferences through
 * PrefUtils, always using the application context. Each getter supplies its own default: a single
 * space for user id, nickname, avatar and device id, an empty string for credential and tips time,
 * and null for U_ID and WMZY_TOKEN. JsonCallback reads the credential on every request.
 * LoginOutManager clears the login flag and user id under the same keys. startOtherActivity is the
 * one member that launches screens instead of using preferences.
 */
package com.pritelix.mevideos.app.manager;

import android.content.Context;
import android.content.Intent;

import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.module.me.activity.OthersMessageActivity;
import com.pritelix.mevideos.app.module.me.activity.OthersPMessageActivity;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.socks.library.KLog;

public class LoginManager {

    /**
     * Public and mutable, so any code can replace or reset the shared instance; newInstance
     * creates it on first call without locking.
     */
    public static LoginManager loginManager = null;

    private LoginManager() {

    }

    public static LoginManager newInstance() {
        if(loginManager == null){
            loginManager = new LoginManager();
        }
        return loginManager;
    }

    /**
     * 获取缓存在本地的userId
     */
    public String getUserId(){
        // Defaults to a single space rather than an empty string, so a TextUtils.isEmpty check
        // does not detect a missing id.
        return PrefUtils.getString(VideoApplication.getAppContext(), "userId", " ");
    }
    public void setUserId(String mUserId){
        PrefUtils.setString(VideoApplication.getAppContext(), "userId", mUserId);
    }

    /**
     * 设置缓存在本地的userId
     */
    public void setUId(String mUid){
        PrefUtils.setString(VideoApplication.getAppContext(), "U_ID", mUid);
    }

    /**
     * Unlike getUserId, returns null when nothing was saved.
     */
    public String getUId(){
        return PrefUtils.getString(VideoApplication.getAppContext(), "U_ID", null);
    }

    /**
     * 设置地址
     */
    public void setEnvirment(String mUid){
        PrefUtils.setString(VideoApplication.getAppContext(), "EN_URL", mUid);
    }
    /**
     * If the stored base address equals the test address, it becomes the production one; any other
     * value, production included, becomes the test address.
     */
    public void checkEnvirment(){
        if(getEnvirment().equals("http://test.videoapp.example/api/")){
            setEnvirment("https://www.videoapp.example/yh/api/");
        }else{
            setEnvirment("http://test.videoapp.example/api/");
        }
    }

    public String getEnvirment() {
        // With nothing saved the test address is returned, so the first checkEnvirment call
        // switches to production.
        return PrefUtils.getString(VideoApplication.getAppContext(), "EN_URL", "http://test.videoapp.example/api/");
    }

    /**
     * 获取缓存在本地的userId的nickname
     */
    public String getUserNickName(){
        return PrefUtils.getString(VideoApplication.getAppContext(), "USER_NICKNAME", " ");
    }

    /**
     * 获取用户头像
     */
    public String getUserImagUrl(){
        return PrefUtils.getString(VideoApplication.getAppContext(), "HEAD_URL", " ");
    }

    public void setDeviceId(String device_id) {
        PrefUtils.setString(VideoApplication.getAppContext(), "DEVICEID", device_id);
    }

    public String getDeviceId (){
        return PrefUtils.getString(VideoApplication.getAppContext(), "DEVICEID", " ");
    }

    /**
     * 判断用户是否登录
     * @return
     */
    public boolean isLogin(){
        // LoginOutManager writes false to this same key on logout.
        return PrefUtils.getBoolean(VideoApplication.getAppContext(), "IF_LOGIN", false);
    }

    public boolean isFirst (){
        return PrefUtils.getBoolean(VideoApplication.getAppContext(), "IS_FIRST",false);
    }

    /**
     * 设置是否第一次进入App标志位
     * @param isFirst
     */
    public void setisFirst(boolean isFirst){
        PrefUtils.setBoolean(VideoApplication.getAppContext(), "IS_FIRST",isFirst);
    }

    public boolean isUpdate (){
        return PrefUtils.getBoolean(VideoApplication.getAppContext(), "IS_UPDATE",false);
    }

    public void setUpdate(boolean isFirst){
        PrefUtils.setBoolean(VideoApplication.getAppContext(), "IS_UPDATE",isFirst);
    }

    public boolean isNewVersion(){
        return PrefUtils.getBoolean(VideoApplication.getAppContext(), "is_newversion",false);
    }

    public void setIsNewVersion(boolean isFirst){
        PrefUtils.setBoolean(VideoApplication.getAppContext(), "is_newversion",isFirst);
    }

    public int  getIgnoreVersion(){
        return PrefUtils.getInt(VideoApplication.getAppContext(), "IGNORE_VERSION",0);
    }

    public void setIgnoreVersion(int ignoreVersion){
        PrefUtils.setInt(VideoApplication.getAppContext(),"IGNORE_VERSION",ignoreVersion);
    }

    public String getCredential(){
        // Empty by default, and JsonCallback adds the CREDENTIAL header only when this is
        // non-empty.
        return PrefUtils.getString(VideoApplication.getAppContext(), "CREDENTIAL","");
    }

    public void setCredential(String credential){
        PrefUtils.setString(VideoApplication.getAppContext(),"CREDENTIAL",credential);
    }

    public void setShowTipsTime(String tipsTime){
        PrefUtils.setString(VideoApplication.getAppContext(),"tips",tipsTime);
    }

    public String getShowTipsTime(){
        // TipsManager treats an empty value as never shown; otherwise it passes the value to
        // TimeUtils.IsYesterday.
        return PrefUtils.getString(VideoApplication.getAppContext(),"tips","");
    }

    /**
     * 保存系统消息点
     */
    public void saveSystemPoint(boolean isShow){
        PrefUtils.setBoolean(VideoApplication.getAppContext(), "SYSTEM_POINT", isShow);
    }

    public boolean ifShowSystemPoint(){
        return PrefUtils.getBoolean(VideoApplication.getAppContext(), "SYSTEM_POINT", false);
    }

    public void saveShowTransition(boolean showTransition){
        PrefUtils.setBoolean(VideoApplication.getAppContext(), "SHOW_TRANSITION", showTransition);
    }

    public boolean getShowTransition(){
        return PrefUtils.getBoolean(VideoApplication.getAppContext(), "SHOW_TRANSITION", false);
    }

    public void saveTextSize(int size){
        PrefUtils.setInt(VideoApplication.getAppContext(), "txtSize", size);
    }


    /**
     * 跳转到其它用户
     * @param context
     * @param userId
     */
    public void startOtherActivity(Context context, String userId,int type){
        // Resets the shared update flag that LoginOutManager sets to true on logout.
        VideoApplication.user_update = false;
        KLog.e("type: "+type);
        Intent otherActivity = null;
        // Every value other than 1, including 0, opens OthersMessageActivity.
        if (type==1) {//type = 0 ：用户跳转    type= 1；厂商跳转
            otherActivity = new Intent(context, OthersPMessageActivity.class);
        }else {
            otherActivity = new Intent(context, OthersMessageActivity.class);
        }

        otherActivity.putExtra("userId", userId);
        // Android needs this flag when context is not an Activity, such as the application
        // context, because there is no task to start into otherwise.
        otherActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(otherActivity);
    }

    public int getTxtSize() {
        // Defaults to 1 when saveTextSize has never written the key.
        return PrefUtils.getInt(VideoApplication.getAppContext(), "txtSize", 1);
    }

    /**
     * 获取WMZY的设备token
     * @return
     */
    public String getWMZYToken(){
        // Returns null when nothing was saved under this key.
        return  PrefUtils.getString(VideoApplication.getAppContext(), "WMZY_TOKEN", null);
    }
}
