/*
 * Formats epoch milliseconds as text in the device's default locale and time zone, building a new
 * formatter on each call so that no calls share one.
 */
package com.selsator.readbar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd'T'HH:mm:ss".
     */
    public static String dateConvert(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
