/*
 * Holds the event identifiers and parameter keys used for Umeng MobclickAgent analytics, plus
 * static helpers that send those events. The key-label overload wraps one key and label in a
 * single-entry map and then calls the three-argument mobClickEvent. That method calls
 * MobclickAgent.onEvent with or without the map. mobClickEventValue instead sends a numeric value
 * through onEventValue.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟事件统计
 */

public final class UMengUtil {


    /**
     * ----------------------------------首页
     */

    public static final String TAB = "homeTab";
    public static final String TAB_VALUE = "homeTabValue";
    public static final String homeListClick = "homeListClick";
    public static final String homeListClickValue = "homeListClickValue";
    /***
     * 分享
     */
    public static final String SHARE = "share";
    public static final String REGISTER = "register";

    public static final String SEMINAR = "seminar";
    public static final String SEMINARList = "seminarList";

    public static final String PLAY = "play";

    //首页
    public static final String HOMERECOMMAND = "homeCustomRecommand";
    //主题
    public static final String SEMINARSHARE = "SeminarShare";
    //视频分享
    public static final String VIDEOSHARE = "VideoShare";
    //首页栏目刷新
    public static final String HOMECOLUMNREFRESH = "homeColumnRefresh";
    //推荐栏目分类
    public static final String HOMECLASS = "homeClass";
    //推荐栏目类型
    public static final String HOMECLASS_TYPE = "homeClassType";
    //搜索
    public static final String HOTSEARCH = "hotSearch";
    //搜索类型
    public static final String HOTSEARCH_TYPE = "hotSearchType";
    //注册的sucess
    public static final String REGISTER_SUCESS = "REGISTER_SUCCESS";
    //注册的code
    public static final String REGISTER_CODE = "REGISTER_CODE";
    //登录的code
    public static final String RLOGIN_CODE = "RLOGIN_CODE";
    //注册的value
    public static final String REGISTER_VALUE = "register_value";

    /**
     * Holds the same string as GET_SMS_CODE, so events sent under either constant are recorded
     * under one identifier.
     */
    public static final String SMS_CODE_SUCESS = "GET_SMS_CODE";
    public static final String SMS_CODE = "SMS_CODE";
    public static final String GET_SMS_CODE = "GET_SMS_CODE";
    public static final String BANNER = "banners";
    public static final String SEARCH = "search";
    public static final String SEARCH_VALUE = "searchValue";


    /**
     * The private constructor keeps the class from being instantiated outside itself, leaving only
     * the static members.
     */
    private UMengUtil() {

    }

    /**
     * 友盟事件统计
     *
     * @param context 上下文
     * @param action  行为
     */
    public static void mobClickEvent(Context context, String action, Map<String, String> values) {
        // A null map sends a plain event with no attributes.
        if (values == null) {
            MobclickAgent.onEvent(context, action);
        } else {
            // This log line prints only a fixed tag, not the map contents.
            KLog.e("clickValues " );
            MobclickAgent.onEvent(context, action, values);
        }

    }

    /**
     * 友盟事件统计
     *
     * @param context 上下文
     * @param id      行为
     * @param label   值
     */
    public static void mobClickEvent(Context context, String id, String key, String label) {
        // A null or empty key sends nothing at all, not even the bare event; the label itself is
        // not checked.
        if (!TextUtils.isEmpty(key)) {
            Map<String, String> clickValues = new HashMap<String, String>();
            clickValues.put(key, label);
            KLog.e("clickValues: " + clickValues.toString());
            mobClickEvent(context, id, clickValues);
        }
    }

    /**
     * 友盟事件统计
     *
     * @param context 上下文
     * @param action  行为
     */
    public static void mobClickEvent(Context context, String action) {
        // Delegates with a null map, so the plain onEvent path is taken.
        mobClickEvent(context, action, null);
    }



    /**
     * 友盟事件统计
     *
     * @param context 上下文
     * @param id      行为
     * @param label   值
     */
    public static void mobClickEventValue(Context context, String id, String key, String label, int value) {
        // Same key check as the key-label mobClickEvent, so an empty key drops both the attributes
        // and the numeric value.
        if (!TextUtils.isEmpty(key)) {
            Map<String, String> clickValues = new HashMap<String, String>();
            clickValues.put(key, label);
            KLog.e("mobClickEventValue");
            // onEventValue records the int value alongside the single attribute.
            MobclickAgent.onEventValue(context, id, clickValues, value);
        }
    }
}
