/*
 * Formats a count of seconds as Chinese text in hours and minutes, minutes, or seconds.
 */
package com.fenrifen.yongan.travels.util;

public class AMapUtil {

    /**
     * 秒数转为友好的时长，如 90 -> "1分钟"，3900 -> "1小时5分钟"
     */
    public static String getFriendlyTime(int second) {
        // Negative input falls through to the seconds text.
        if (second >= 3600) {
            int hour = second / 3600;
            int minute = (second % 3600) / 60;
            return hour + "小时" + minute + "分钟";
        }
        if (second >= 60) {
            // Leftover seconds are dropped, so 119 gives 1分钟.
            return second / 60 + "分钟";
        }
        return second + "秒";
    }
}
