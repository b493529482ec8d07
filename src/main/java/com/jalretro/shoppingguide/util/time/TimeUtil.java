package com.jalretro.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间转换
 */
public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss"（设备时区）转为秒级时间戳，解析失败返回 0
     */
    public static long toTimestamp(String time) {
        if (time == null) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return format.parse(time.trim()).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
