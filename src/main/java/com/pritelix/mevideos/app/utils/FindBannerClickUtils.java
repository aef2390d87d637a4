/*
 * clickByTyps puts its two arguments in order, checks the type against the six constants, then
 * hands the ref to the matching screen's start method. Its return value tells a caller whether
 * anything opened.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pritelix.mevideos.app.bean.FindToolbar;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.bean.http.ResponseFindItem;
import com.pritelix.mevideos.app.module.Video.activity.SeminarDetailActivity;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.me.activity.OthersMessageActivity;
import com.pritelix.mevideos.app.module.me.activity.WMZYActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;

/**
 * Opens the screen a banner, splash ad or H5 page points at. A target is a type and a reference,
 * with the types the discover banners use: "link" (an H5 page, ref = URL), "user" (a user page,
 * ref = user id), "video", "seminar", "course" and "article" (ref = their id). "gif" and unknown
 * types open nothing. Works from the application context (every screen is started in a new
 * task where needed).
 */
public class FindBannerClickUtils {

    public static final String TYPE_LINK = "link";
    public static final String TYPE_USER = "user";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_SEMINAR = "seminar";
    public static final String TYPE_COURSE = "course";
    public static final String TYPE_ARTICLE = "article";

    /**
     * @param typeRef what to open: URL or id
     * @param type    one of the types above; the two arguments may come in either order, the one
     *                that names a known type is taken as the type
     * @return whether a screen was opened
     */
    public static boolean clickByTyps(Context context, String typeRef, String type) {
        if (context == null) {
            return false;
        }
        // With typeRef "video" and type "123", the two swap, giving type video and ref 123. If
        // both name known types, nothing is swapped.
        if (!isType(type) && isType(typeRef)) {
            String t = type;
            type = typeRef;
            typeRef = t;
        }
        // A null or empty ref opens nothing, even for a valid type.
        if (!isType(type) || TextUtils.isEmpty(typeRef)) {
            return false;
        }
        switch (type) {
            case TYPE_LINK:
                // The URL goes in as the second argument of FindToolbar.ResultBean, with an empty
                // string first.
                WMZYActivity.stat(context, new FindToolbar.ResultBean("", typeRef));
                return true;
            case TYPE_USER:
                OthersMessageActivity.start(context, typeRef);
                return true;
            case TYPE_VIDEO:
                PlayVideoActivity.startPlayActivity(context, typeRef);
                return true;
            case TYPE_SEMINAR:
                // The detail screen reads its seminar from a SeminarListsBean; a ref names its id.
                Intent seminar = new Intent(context, SeminarDetailActivity.class);
                // A ref of digits such as "42" becomes 42, while "abc" or "-3" becomes 0. A digit
                // string longer than an int can hold makes parseInt throw NumberFormatException.
                seminar.putExtra("seminarName", new ResponseFindItem.SeminarListsBean("", "", 0,
                        TextUtils.isDigitsOnly(typeRef) ? Integer.parseInt(typeRef) : 0, "", 0));
                // Needed because context may be the application context.
                seminar.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(seminar);
                return true;
            case TYPE_COURSE:
                // The detail screen reads the purchase state itself.
                CourseDetailActivity.start(context, typeRef);
                return true;
            case TYPE_ARTICLE:
                ArticleDetailActivity.start(context, typeRef);
                return true;
            // Not reached, since isType has already limited type to the six cases above.
            default:
                return false;
        }
    }

    /**
     * Null-safe, because the constants are the receivers of equals.
     */
    private static boolean isType(String s) {
        return TYPE_LINK.equals(s) || TYPE_USER.equals(s) || TYPE_VIDEO.equals(s)
                || TYPE_SEMINAR.equals(s) || TYPE_COURSE.equals(s) || TYPE_ARTICLE.equals(s);
    }
}
