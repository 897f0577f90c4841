/*
 * Mixed app helpers: header-safe text, the channel and version name read from the package manager,
 * and a seconds-to-time wrapper. The package lookups return "" instead of throwing when the app's
 * own package is not found.
 */
package com.sollevia.questionbank.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ScreenUtils {

    /**
     * Escapes the characters an HTTP header value cannot carry (controls and non-ASCII) as \\uXXXX.
     */
    public static String getValidUA(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c <= '\u001f' || c >= '\u007f') {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * The UMENG_CHANNEL meta-data of the manifest, or "" when absent.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.get plus String.valueOf accepts a value of any type, whereas getString would
            // give null for a value that is not a string.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A duration in seconds as time text, like DateUtil.secToTime.
     */
    public static String timeConversion(int seconds) {
        return DateUtil.secToTime(seconds);
    }
}
