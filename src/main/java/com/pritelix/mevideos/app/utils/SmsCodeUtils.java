/*
 * Holds the checks that forms run before sending input to the server, the helpers that mask phone
 * and ID numbers for display, and the call that starts an SMS code. The checks are static
 * functions over regular expressions compiled once. For null input they return false or PWD_EMPTY
 * instead of throwing.
 */
package com.pritelix.mevideos.app.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

import cn.smssdk.SMSSDK;

/**
 * Input rules of the sign-in, password and attestation forms, number masking for display, and
 * sending the SMS code.
 */
public class SmsCodeUtils {

    /** Country code the SMS codes are sent with (mainland China). */
    public static final String COUNTRY = "86";

    /** Password length limits. */
    public static final int PWD_MIN = 6;
    public static final int PWD_MAX = 16;

    /** isRightPwt results. */
    public static final int PWD_EMPTY = 0;
    public static final int PWD_TOO_SHORT = 1;
    public static final int PWD_TOO_LONG = 2;
    public static final int PWD_SPECIAL_CHARS = 3;
    public static final int PWD_OK = 4;

    /**
     * A 1, then 3 to 9, then nine more digits: exactly 11 characters, with no spaces or +86
     * prefix.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Needs at least one digit, so an empty string fails.
     */
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    /**
     * ASCII letters and digits only, so spaces and non-Latin letters also fail.
     */
    private static final Pattern PWD_CHARS = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    /**
     * In isCard the i-th weight multiplies the i-th of the first 17 digits.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11.
     */
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNUM(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Only digits (and at least one). Callers check the length of the code themselves.
     */
    public static boolean isNumerCode(String code) {
        return code != null && DIGITS.matcher(code).matches();
    }

    /**
     * Checks a new password: PWD_EMPTY (0), PWD_TOO_SHORT (1, under 6), PWD_TOO_LONG (2, over 16),
     * PWD_SPECIAL_CHARS (3, anything but letters and digits) or PWD_OK (4).
     */
    public static int isRightPwt(String password) {
        if (TextUtils.isEmpty(password)) {
            return PWD_EMPTY;
        }
        // Length is checked before the characters, so "ab!" gives PWD_TOO_SHORT, not
        // PWD_SPECIAL_CHARS.
        if (password.length() < PWD_MIN) {
            return PWD_TOO_SHORT;
        }
        if (password.length() > PWD_MAX) {
            return PWD_TOO_LONG;
        }
        if (!PWD_CHARS.matcher(password).matches()) {
            return PWD_SPECIAL_CHARS;
        }
        return PWD_OK;
    }

    public static boolean isEmail(String email) {
        // Trimmed before matching, so surrounding spaces do not make it fail.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * A second-generation resident ID number: 18 characters with a valid birth date part and a
     * matching check character.
     */
    public static boolean isCard(String card) {
        if (card == null || !ID_CARD.matcher(card).matches()) {
            return false;
        }
        // The pattern has already made the first 17 characters digits, so each charAt minus '0' is
        // 0 to 9.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a sum of 24 gives 24 % 11 = 2, so the last character must be 'X'; 'x' also
        // passes because it is upper-cased first.
        return Character.toUpperCase(card.charAt(17)) == ID_CHECK[sum % 11];
    }

    /**
     * Masks the middle of a phone number for display: "13812345678" becomes "138****5678".
     * Numbers shorter than 8 characters keep only their last 4 characters visible.
     */
    public static String changePhoneNum(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() >= 8) {
            // "13812345678" (11 characters) masks indexes 3 to 6, which gives "138****5678".
            return mask(phone, 3, phone.length() - 4);
        }
        // "1234567" masks indexes 0 to 2, giving "***4567"; with 4 characters or fewer, to is 0
        // and nothing is masked.
        return mask(phone, 0, Math.max(0, phone.length() - 4));
    }

    /**
     * Masks an ID number for display, keeping the first 3 and last 4 characters; shorter
     * numbers keep only their last 4 visible.
     */
    public static String changeCardNum(String card) {
        if (TextUtils.isEmpty(card)) {
            return "";
        }
        // More than 7 is the same as at least 8, as for phone numbers.
        if (card.length() > 7) {
            return mask(card, 3, card.length() - 4);
        }
        return mask(card, 0, Math.max(0, card.length() - 4));
    }

    /**
     * Replaces the characters in [from, to) with '*'; needs 0 <= from <= to <= length.
     */
    private static String mask(String s, int from, int to) {
        StringBuilder sb = new StringBuilder(s.length());
        sb.append(s, 0, from);
        for (int i = from; i < to; i++) {
            sb.append('*');
        }
        sb.append(s.substring(to));
        return sb.toString();
    }

    /**
     * Asks the SMS service to send a verification code to the phone; the result arrives through
     * the SMSSDK event handlers.
     */
    public static void sendSms(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        try {
            // Always uses COUNTRY. A failure of the SDK call is only logged, so the caller sees no
            // error.
            SMSSDK.getVerificationCode(COUNTRY, phone);
        } catch (Exception e) {
            Log.e("SmsCodeUtils", "sending the code failed", e);
        }
    }
}
