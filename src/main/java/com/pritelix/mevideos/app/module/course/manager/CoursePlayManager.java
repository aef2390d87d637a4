/*
 * Process-wide singleton offering two groups of helpers. The first group uploads playback
 * progress. It builds a string map that includes the logged-in user's id, turns it into a JSON
 * body and posts it with OkGo, only logging the result. The second group fills caller-supplied
 * views with prices, a badge icon or a profile summary by setting text, colour and visibility. isV
 * decides which user types get badge treatment and is shared by setIsV and setUserContent. The
 * class keeps no mutable state, so its methods can be called in any order.
 */
package com.pritelix.mevideos.app.module.course.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseListBase;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.util.HashMap;

import org.json.JSONObject;

public class CoursePlayManager {

    /**
     * Created eagerly when the class loads; the private constructor prevents any other instance.
     */
    private static final CoursePlayManager ourInstance = new CoursePlayManager();

    public static CoursePlayManager getInstance() {
        return ourInstance;
    }

    private CoursePlayManager() {
    }

    //视频播放进度
    public void updateCourseRecord(final String videoId, final String courseId, final String currentPosition, final String progress, final String durationPosition) {
        // The record is skipped only when progress or currentPosition is exactly the string "0";
        // values such as "0.0" are still sent.
        if (!"0".equals(progress) && !"0".equals(currentPosition)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", LoginManager.newInstance().getUserId());
            map.put("courseId", courseId);
            map.put("videoId", videoId);
            // For example, courseId "12", position "3000", progress "25" and duration "12000" give
            // playRecord "12-3000-25-12000".
            String playData = getUserRecord(courseId, currentPosition, progress, durationPosition);
            map.put("playRecord", playData);
            JSONObject jsonObject = new JSONObject(map);

            OkGo.<ResponseCourseListBase>post("https://www.videoapp.example/yh/api/10111018").upJson(jsonObject.toString())
                    .execute(new JsonCallback<ResponseCourseListBase>(ResponseCourseListBase.class) {
                        @Override
                        public void onSuccess(ResponseCourseListBase responseCourseBase) {
                        }
                    });
        }
    }


    //上传视频观看记录
    public void uploadVideoProgress(String videoId, String percent) {
        // A null or empty percent sends nothing; videoId is not checked.
        if (TextUtils.isEmpty(percent))
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("percent", percent);

        JSONObject jsonObject = new JSONObject(map);
        OkGo.<BaseHttpBean>post("https://www.videoapp.example/yh/api/10021007").upJson(jsonObject.toString())
                .execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
                    @Override
                    public void onSuccess(BaseHttpBean baseHttpBean) {
                        if (baseHttpBean.isSuccess()) {
                            KLog.e("play:  upload video percent success ");
                        } else {
                            KLog.e("Fail");
                        }
                    }


                });
    }

    // 记录格式: id-当前位置-进度-视频时长
    private String getUserRecord(String courseId, String currentPosition, String progress, String durationPosition) {
        // The four values are joined with hyphens in order. A null argument is appended as the
        // text "null".
        return new StringBuffer().append(courseId).append("-").append(currentPosition).append("-")
                .append(progress).append("-").append(durationPosition).toString();
    }

    public void setTextViewPrice(TextView tv_price, TextView tv_delete, double price, double discountPrice, RelativeLayout rlDiscount) {
        // Passes a null label, so every label step in the full overload is skipped.
        setTextViewPrice(tv_price, tv_delete, null, price, discountPrice, rlDiscount);
    }

    public void setTextViewPrice(TextView tv_price, TextView tv_delete, TextView tv_label, double price, double discountPrice, RelativeLayout rlDiscount) {
//        0:免费 -1原价 非0优惠价
        if (price == 0.0) {
            // A price of exactly 0.0 shows the free text in yellow, whatever the discount, and
            // hides the label and discount views. In this case tv_delete is left untouched.
            tv_price.setTextColor(tv_price.getResources().getColor(R.color.fire_yellow));
            tv_price.setText(tv_price.getResources().getString(R.string.noprice));

            if (tv_label != null) {
                tv_label.setVisibility(View.GONE);
            }
            if (rlDiscount != null) {
                rlDiscount.setVisibility(View.GONE);
            }
        } else {
            tv_price.setTextColor(tv_price.getResources().getColor(R.color.fire_red));
            // A negative discount shows the plain price, for example 99.0 shows as "99.0", and
            // hides the discount view.
            if (discountPrice < 0.0) {
                if (tv_label != null) {
                    tv_label.setVisibility(View.VISIBLE);
                }
                tv_price.setText(String.valueOf(price));
                if (rlDiscount != null) {
                    rlDiscount.setVisibility(View.GONE);
                }
            } else if (discountPrice == 0.0) {
                // A discount of exactly 0.0 shows the free text and puts the original price,
                // prefixed with U+FFE5, in tv_delete. The visibility of rlDiscount is not changed
                // here.
                tv_price.setTextColor(tv_price.getResources().getColor(R.color.fire_yellow));
                tv_price.setText(tv_price.getResources().getString(R.string.noprice));

                if (tv_label != null) {
                    tv_label.setVisibility(View.GONE);
                }
                tv_delete.setText("\uffe5" + String.valueOf(price));
            } else {
                if (tv_label != null) {
                    tv_label.setVisibility(View.VISIBLE);
                }
                tv_price.setText(String.valueOf(discountPrice));
                tv_delete.setText("\uffe5" + String.valueOf(price));
                if (rlDiscount != null) {
                    rlDiscount.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    public void setIsV(int type, AppCompatImageView mIv) {
        // A non-badge type returns without touching mIv, so an icon shown earlier in a reused view
        // stays as it was.
        if (!isV(type)) {
            return;
        }
        mIv.setVisibility(View.VISIBLE);
        Drawable drawableV;
        if (type == 3) {
            drawableV = mIv.getResources().getDrawable(R.drawable.ic_three);
        } else if (type == 31) {
            drawableV = mIv.getResources().getDrawable(R.drawable.ic_threes);
        } else if (type == 4) {
            drawableV = mIv.getResources().getDrawable(R.drawable.ic_four);
        } else if (type == 41) {
            drawableV = mIv.getResources().getDrawable(R.drawable.ic_fourss);
        } else {
            // Only type 5 can reach this branch, since isV admits just the five listed types.
            drawableV = mIv.getResources().getDrawable(R.drawable.ic_five);

        }

        // The drawable is rendered into a bitmap of its intrinsic size. Bitmap.createBitmap throws
        // if that width or height is zero or negative.
        Bitmap bitmap = Bitmap.createBitmap(drawableV.getIntrinsicWidth(), drawableV.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawableV.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawableV.draw(canvas);

        if (bitmap != null) {
            mIv.setImageBitmap(bitmap);
        }
    }


    public void setUserContent(String content, TextView mTvAboutme, int userType, int zone_dynCount, int courseCount, int followCount, int zone_likeCount, TextView mTvFollowAndLike) {
        // Non-empty text is always shown. With no text, badge users get a fixed placeholder and
        // everyone else has the view hidden.
        if (!TextUtils.isEmpty(content)) {
            mTvAboutme.setVisibility(View.VISIBLE);
            mTvAboutme.setText(content);
        } else {
            if (isV(userType)) {
                mTvAboutme.setVisibility(View.VISIBLE);
                mTvAboutme.setText("此大V什么也没留下!");
            } else {
                mTvAboutme.setVisibility(View.GONE);
            }
        }

        // Hidden when the pair of counts shown for this user type is all zero, otherwise made
        // VISIBLE.
        if (isV(userType) ? (courseCount == 0 && zone_likeCount == 0) : (zone_dynCount == 0 && followCount == 0)) {
            mTvFollowAndLike.setVisibility(View.GONE);
        } else {
            mTvFollowAndLike.setVisibility(View.VISIBLE);
        }

        // Badge users show courseCount and zone_likeCount; others show zone_dynCount and
        // followCount. For example, type 5 with counts 3 and 0 gives "内容: 3 / 粉丝: 0". When both
        // counts are zero, the text is empty.
        if (isV(userType)) {
            StringBuffer sf = new StringBuffer();
            if (courseCount > 0 || zone_likeCount > 0) {
                sf.append("内容: " + courseCount);
                sf.append(" / ");
                sf.append("粉丝: " + zone_likeCount);
            }
            mTvFollowAndLike.setText(sf.toString());
        } else {
            StringBuffer sf = new StringBuffer();
            if (zone_dynCount > 0 || followCount > 0) {
                sf.append("动态: " + zone_dynCount);
                sf.append(" / ");
                sf.append("关注: " + followCount);
            }
            mTvFollowAndLike.setText(sf.toString());
        }
    }


    /**
     * True only for user types 3, 31, 4, 41 and 5; every other value returns false.
     */
    public boolean isV(int userType) {
        boolean isShow = false;
        if (userType == 3 || userType == 31 || userType == 4 || userType == 41 || userType == 5) {
            isShow = true;
        }
        return isShow;
    }
}
