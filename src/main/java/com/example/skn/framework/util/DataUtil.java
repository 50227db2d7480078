/*
 * Formats millisecond timestamps with Chinese-locale SimpleDateFormat patterns. formatForumTime
 * chooses a relative label or a short or full date by how long ago the time was.
 */
package com.example.skn.framework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DataUtil {

    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(time);
    }

    public static String getTime_HH_mm(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE).format(time);
    }

    public static String getDate(long time){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(time);
    }

    public static String formatForumTime(long time){
        // A future time gives a negative interval and lands in the first branch.
        long interval = System.currentTimeMillis() - time;
        if(interval <= 10 * 60 * 1000) {
            return "刚刚";
        }else if(interval <= 60 * 60 * 1000){
            return "10分钟前";
        }else if(interval <= 2 * 60 * 60 * 1000){
            return "1小时前";
        }else if(interval <= 24 * 60 * 60 * 1000){
            // For 2 to 24 hours ago, compare with today's midnight. Example: at 09:00, yesterday
            // 20:00 gives MM-dd and today 06:00 gives HH:mm. Milliseconds are not cleared.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if(calendar.getTimeInMillis() <= time){
                return new SimpleDateFormat("HH:mm", Locale.CHINESE).format(time);
            }else{
                return new SimpleDateFormat("MM-dd", Locale.CHINESE).format(time);
            }
        }else if(interval / 1000 <= 365 * 24 * 60 * 60){
            return new SimpleDateFormat("MM-dd", Locale.CHINESE).format(time);
        }else {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(time);
        }
    }
}
