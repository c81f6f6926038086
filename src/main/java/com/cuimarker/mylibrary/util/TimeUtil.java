/*
 * One helper that reparses a fixed date text format into another pattern.
 */
package com.cuimarker.mylibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions.
 */
public class TimeUtil {

    /**
     * Rewrites time, given as "yyyy-MM-dd HH:mm:ss", in pattern (e.g. "MM-dd"). Returns time
     * unchanged when it is null or not in that form.
     */
    public static String stringToString(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // Builds new SimpleDateFormat objects on each call, because instances hold parse state
            // and are not shared across threads. parse(String) ignores any trailing text after a
            // match.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
