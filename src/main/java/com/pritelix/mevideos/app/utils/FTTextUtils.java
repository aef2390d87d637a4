/*
 * Builds a SpannableString for a comment line, either "name: content" or "name 回复 target:
 * content". Each name gets a grey span, while the text after the colon keeps the default colour.
 * The three-argument overload delegates with isAuthor set to false.
 */
package com.pritelix.mevideos.app.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class FTTextUtils {

    public static SpannableString getAllText(String comtentName, String replyName, String content){
        return getAllText(false, comtentName, replyName, content);
    }
    /**
     * 说明： 获取评论内的 所有文本信息
     * 规则：A回复B，前面评论人color  后面被评论人color  冒号后颜色为默认
     */
    public static SpannableString getAllText(boolean isAuthor, String comtentName, String replyName, String content){
        // Null names become empty strings; a null content would still appear as "null" through
        // string concatenation.
        comtentName = TextUtils.isEmpty(comtentName)?"":comtentName;
        replyName = TextUtils.isEmpty(replyName)?"":replyName;
        if (isAuthor){
            comtentName = "作者";
        }
        final int indexReply1 = comtentName.length();//评论人长度
        // The +4 skips the separator " 回复 " (a space, two characters, a space). Example: the
        // commenter "Ann" has length 3, so the reply name starts at index 7.
        int startIndex = comtentName.length() + 4;//第二个姓名开始下标
        final int colorComment = Color.parseColor("#777786");
        final int colorReply2 = Color.parseColor("#777786");

        ForegroundColorSpan comment = new ForegroundColorSpan(colorComment);
        ForegroundColorSpan reply2 = new ForegroundColorSpan(colorReply2);

        SpannableString sString;
        if (TextUtils.isEmpty(replyName)){//无回复人
            sString = new SpannableString(comtentName + ": " + content);
            sString.setSpan(comment, 0, indexReply1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else {
            sString = new SpannableString(comtentName + " 回复 " + replyName + ": " + content);
            sString.setSpan(comment, 0, comtentName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sString.setSpan(reply2, startIndex, startIndex + replyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sString;
    }
}
