/*
 * Integer codes for login state and home-screen actions, plus the key that carries a home action.
 */
package com.pritelix.mevideos.app.module;

public class AppStatusConstant {

    //强制踢掉当前登录用户
    public static final int STATUS_KICK_OUT = 1;
    //用户正常状态
    public static final int STATUS_NORMAL = 2;

    //程序被干掉了
    public static final int STATUS_FORCE_KILLED = -1;

    /**
     * Key whose value is one of the ACTION_ codes below.
     */
    public static final String KEY_HOME_ACTION = "key_home_action";

    //被踢掉到首页
    public static final int ACTION_BACK_TO_HOME = 6;
    //重启app
    public static final int ACTION_RESTART_APP = 9;
    //踢出登录
    public static final int ACTION_KICK_OUT = 10;

}
