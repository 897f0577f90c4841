package com.sollevia.questionbank.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts from PHP timestamps (seconds) and countdown texts from seconds.
 */
public class DateUtil {

    public static String formatPHPDateYYMMDD(String phpSeconds) {
        return formatPHPDate(phpSeconds, "yyyy-MM-dd");
    }

    public static String formatPHPDateYYmmddss(String phpSeconds) {
        return formatPHPDate(phpSeconds, "yyyy-MM-dd HH:mm:ss");
    }

    private static String formatPHPDate(String phpSeconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(phpSeconds.trim()) * 1000L));
    }

    /**
     * "mm:ss" under an hour, "HH:mm:ss" from an hour on; "00:00" for zero or less.
     */
    public static String secToTime(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours == 0) {
            return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
    }
}
