/*
 * Reads string resources and formats counts for display.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DataUtils {
    public static String getStringText(Context context, int textId) {
        return context.getResources().getString(textId);
    }
    
    /**
     * Counts of 10000 or more are shown in units of 万, rounded half up to one decimal, e.g. 15500
     * gives 1.55, which rounds to "1.6万", and 10000 gives "1.0万"; zero and negatives give "0".
     */
    public static String intChange2Str(int count){
        if(count <= 0){
            return "0";
        }
        if(count < 10000){
            return count+"";
        }
        double ds = count/10000.0;
        BigDecimal bigDecimal = new BigDecimal(ds).setScale(1, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue()+"万";
    }
}
