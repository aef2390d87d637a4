/*
 * Groups small, independent view helpers that keep no state. They resize TabLayout tabs to their
 * text through reflection, toggle fake-bold text and pull a query parameter from a URL. They also
 * check whether two URLs share a host and choose a badge drawable from a numeric flag.
 */
package com.pritelix.mevideos.app.utils;

import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;

import java.lang.reflect.Field;

public class ViewUtils {
/**
 * 设置线长度小于字长
 */
public static void setTabIndicatorWidth(TabLayout tabs){
    try {
        // Reads the private mTabStrip field of the support TabLayout by reflection. If it or a
        // tab's mTextView field is absent, the exception is caught and printed, and tabs already
        // adjusted earlier in the loop keep their changes.
        Field tabStrip=tabs.getClass().getDeclaredField("mTabStrip");
        tabStrip.setAccessible(true);
        LinearLayout llTab=(LinearLayout)tabStrip.get(tabs);
        // Both side margins are 10 dp, converted to pixels for the tabs' context.
        int left= DenistyUtils.dp2px(tabs.getContext(),10.0F);
        int right= left;
        for(int i=0;i<llTab.getChildCount();i++){
            View child=llTab.getChildAt(i);
            Field mTextViewField=child.getClass().getDeclaredField("mTextView");
            mTextViewField.setAccessible(true);
            TextView  mTextView=(TextView) mTextViewField.get(child);
            // Padding is cleared so that the tab's width can be set to exactly the text width.
            child.setPadding(0,0,0,0);
            int width=mTextView.getWidth();
            // Before layout getWidth() returns 0, so the text is measured with an unspecified spec
            // of 0 to get its natural width.
            if(width==0){
                mTextView.measure(0,0);
                width=mTextView.getMeasuredWidth();
            }
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)child.getLayoutParams();
            params.width=width;
            params.leftMargin=left;
            params.rightMargin=right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    } catch (NoSuchFieldException e) {
        e.printStackTrace();
    } catch (IllegalAccessException e) {
        e.printStackTrace();
    }

}

    /**
     * 加粗
     */
    public static void textViewBold(TextView textView){
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(true);
    }

    //根据名字，获取URL里面带的参数的值
    public static String getValueByName(String url, String name) {
        String result = "";
        // Without a "?", indexOf returns -1 and the whole url is scanned. The first pair starting
        // with name= wins, the value is not decoded, and "" means not found; for example,
        // "a?x=1&y=2" with y gives "2".
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyvalue = temp.split("&");
        for (String str : keyvalue) {
            if (str.startsWith(name + "=")) {
                result = str.substring(name.length() + 1);
                break;
            }
        }
        return result;
    }

    //网页是否与打开时的页面同一主机（只有这样的页面能调用App的JS接口）
    public static boolean isSameHost(String url, String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Hosts are compared case-insensitively, and a url with no host or a null argument gives
        // false.
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    public static void textViewNomal(TextView textView){
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(false);
    }
    /**
     * 显示分类标签
     * @param v_flag 标示
     * @param img_v_flag 图片
     */
    public static void showVFlag(int v_flag, AppCompatImageView img_v_flag) {
        // The view is made visible first so that one hidden on an earlier call reappears for a
        // known flag; any flag other than 3, 4, 31, 41 or 5 hides it.
        img_v_flag.setVisibility(View.VISIBLE);
        if (v_flag == 3) {
            img_v_flag.setImageResource(R.drawable.ic_three);
        } else if (v_flag == 4) {
            img_v_flag.setImageResource(R.drawable.ic_four);
        } else if (v_flag == 31) {
            img_v_flag.setImageResource(R.drawable.ic_threes);
        } else if (v_flag == 41) {
            img_v_flag.setImageResource(R.drawable.ic_fourss);
        } else if (v_flag == 5) {
            img_v_flag.setImageResource(R.drawable.ic_five);
        } else {
            img_v_flag.setVisibility(View.GONE);
        }
    }
}
