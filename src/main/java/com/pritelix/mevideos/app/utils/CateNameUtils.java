/*
 * Maps category names to ids and back using string-array resources, and styles a category label.
 * Names and ids are separate arrays paired by position, with a second pair for publishing. All
 * four lists load once, when the class is first used, from VideoApplication's context, so that
 * context must already be available by then. Lookups scan the list in order and return the first
 * match, or null when nothing matches.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;

import java.util.Arrays;
import java.util.List;

public class CateNameUtils {

    /**
     * Parallel with cateIds: the name at index i has the id at index i, so the id array must be at
     * least as long as the name array.
     */
    private static List<String> cateNames = Arrays.asList(VideoApplication.getAppContext().getResources().getStringArray(R.array.interest));
    private static List<String> publishCateNames = Arrays.asList(VideoApplication.getAppContext().getResources()
            .getStringArray(R.array.publishinterest));
    private static List<String> cateIds = Arrays.asList(VideoApplication.getAppContext().getResources().getStringArray(R.array.ids));
    private static List<String> publishCateIds = Arrays.asList(VideoApplication.getAppContext().getResources()
            .getStringArray(R.array.Publishids));

    public static String getCateIdByName(String cateName) {
        for (int i = 0; i < cateNames.size(); i++) {
            if (cateNames.get(i).equals(cateName)) {
                return cateIds.get(i);
            }
        }
        return null;
    }

    /**
     * Uses only the publishing arrays, so a name can map to a different id here than in
     * getCateIdByName.
     */
    public static String getPublishCateIdByName(String cateName) {
        for (int i = 0; i < publishCateNames.size(); i++) {
            if (publishCateNames.get(i).equals(cateName)) {
                return publishCateIds.get(i);
            }
        }
        return null;
    }

    public static String getCateNameById(String cateId) {
        for (int i = 0; i < cateIds.size(); i++) {
            if (cateIds.get(i).equals(cateId)) {
                return cateNames.get(i);
            }
        }
        return null;
    }

    /**
     * Keeps the old name when the new one is null or empty.
     */
    public static String getNewCateName(String oldCateName, String newCateName) {
        if (TextUtils.isEmpty(newCateName)) {
            return oldCateName;
        }
        return newCateName;
    }

    /**
     * Picks the text colour and background from originCateName but always shows cateName; an empty
     * origin or a name outside the five fixed ones gets the same style as the first category.
     */
    public static void checkCateName(Context context, TextView textView, String originCateName, String cateName) {
        if (TextUtils.isEmpty(originCateName)) {
            textView.setText(cateName);
            textView.setTextColor(context.getResources().getColor(R.color.home_read_children));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_home_boy));
            return;
        }
        if ("读懂孩子".equals(originCateName)) {
            textView.setTextColor(context.getResources().getColor(R.color.home_read_children));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_home_boy));
        }
        else if ("亲子关系".equals(originCateName)) {
            textView.setTextColor(context.getResources().getColor(R.color.home_children_relationship));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_home_parent_relationship));
        }
        else if ("父母成长".equals(originCateName)) {
            textView.setTextColor(context.getResources().getColor(R.color.home_parent_grow));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_home_parent_grow));
        }
        else if ("孩子成长".equals(originCateName)) {
            textView.setTextColor(context.getResources().getColor(R.color.home_child_grow));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_home_childen_grow));
        }
        else if ("更多赋能".equals(originCateName)) {
            textView.setTextColor(context.getResources().getColor(R.color.home_more_man));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_home_moreman));
        }
        else {
            textView.setTextColor(context.getResources().getColor(R.color.home_read_children));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_home_boy));
        }
        textView.setText(cateName);
    }
}
