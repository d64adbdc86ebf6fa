/*
 * Writes debug log lines whose tag is either a given string or the simple class name of a given
 * object.
 */
package com.velvabex.logutils;

import android.util.Log;

public class KLog {

    /**
     * Logs at debug level. The tag is a String, or an object whose class name becomes the tag.
     */
    public static void d(Object tag, String format, Object... args) {
        String name = tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
        // Formatting is skipped when there are no arguments, so a message holding a percent sign
        // is logged as it is.
        Log.d(name, args.length == 0 ? format : String.format(format, args));
    }
}
