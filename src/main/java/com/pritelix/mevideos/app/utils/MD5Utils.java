/*
 * Returns the uppercase hex MD5 of a string with its first four hex characters moved to the end,
 * or "" for null or empty input.
 */
package com.pritelix.mevideos.app.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 使用md5的算法进行加密
     */
    public static String encode(String username) {
        if (TextUtils.isEmpty(username)) return "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] mDigest = md5.digest(username.getBytes());
            String result = "";
            for (byte b : mDigest) {
                int num = b & 0xFF;
                String temp = Integer.toHexString(num);
                // Pads single-digit bytes: 0x0A gives "a", which becomes "0a", so each byte adds
                // two characters and the result has 32.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            result = result.toUpperCase();
            // Rotation: "ABCD" followed by 28 more characters becomes those 28 characters, then
            // "ABCD".
            String s1 = result.substring(4, result.length());
            String s2 = result.substring(0, 4);
            return s1 + s2;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

}
