/*
 * Stand-in for the Aliyun VOD common utils (shipped with the 3.x player/upload aars): dp/px
 * conversion from the display metrics.
 */
package com.aliyun.vod.common.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
