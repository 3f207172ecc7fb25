/*
 * A single emptiness check that covers strings, collections and maps.
 */
package com.fenrifen.yongan.travels.util;

import java.util.Collection;
import java.util.Map;

public class MyUtils {

    /**
     * null、空字符串（含只有空白）、空集合、空 Map 都算空
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Trimming makes a string of only spaces, such as "  ", count as empty.
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        // Any other type, arrays included, is never treated as empty once it is not null.
        return false;
    }
}
