/*
 * Converts between epoch millis and "yyyy-MM-dd HH:mm:ss" strings, and formats relative ages in
 * Chinese and durations as mm:ss. Each "now" is read from the device clock at call time.
 */
package app.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    //距离指定时间还剩的毫秒数
    public static long getMillisUntil(long milli) {
        return milli - new Date().getTime();
    }

    /**
     * Picks the largest unit the age strictly exceeds, using fixed 31-day months and 12-month
     * years; e.g. an age of 90 minutes is over an hour but under a day, giving "1个小时前". Ages of
     * one minute or less, including future times, give "刚刚".
     */
    public static String formatTimeAgo(String time) {
        if (time == null) return null;
        Date date = parseDateTime(time);
        long diff = new Date().getTime() - date.getTime();
        if(diff>1000l*60*60*24*31*12){
            return diff/(1000l*60*60*24*31*12)+"年前";
        }else if(diff>1000l*60*60*24*31){
            return diff/(1000l*60*60*24*31)+"个月前";
        }else if(diff>1000l*60*60*24){
            return diff/(1000l*60*60*24)+"天前";
        }else if (diff>1000*60*60){
            return diff/(1000*60*60)+"个小时前";
        }else if (diff>60*1000){
            return diff/(60*1000)+"分钟前";
        }
        return "刚刚";
    }

    public static long getChinaDayStart() {
        Date d = new Date();
        // Floors epoch millis to the start of the China (UTC+8) day; e.g. 90,000,000 gives
        // 57,600,000.
        return d.getTime() - (d.getTime() + 8 * 3600000) % (3600000 * 24);
    }

    /**
     * Truncates the seconds toward zero and pads each part to two digits; e.g. "125.7" becomes 125
     * and gives "02:05". Minutes are not wrapped into hours, so 3725 gives "62:05".
     */
    public static String formatDuration(String time) {
        int duration = (int) Float.parseFloat(time);
        String ms = String.valueOf(duration / 60);
        if (Integer.parseInt(ms) < 10) {
            ms = "0" + ms;
        }
        String ss = String.valueOf(duration % 60);
        if (Integer.parseInt(ss) < 10) {
            ss = "0" + ss;
        }
        return ms + ":" + ss;
    }

    public static boolean isPast(long time) {
        long now = new Date().getTime();
        return now > time;
    }

    /**
     * The ParsePosition overload returns null instead of throwing when the text does not match the
     * pattern.
     */
    public static Date parseDateTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(time, new ParsePosition(0));
    }

    public static String formatDateTime(long time){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return formatter.format(date);
    }

}
