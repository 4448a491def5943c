package com.brabevel.timeelf.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class TimeUtils {
    //创建 指定唯一的ID
    public static String createID() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        return simpleDateFormat.format(new Date(System.currentTimeMillis()))+getRandomNum(1000,9999);// 将时间戳转换为日期格式
    }

    /**
     * 生成指定范围的随机数 参数为最小值，最大值
     */
    public static int getRandomNum(int min, int max) {
        Random random = new Random();
        // Example with min=1000, max=9999: nextInt gives 0..9998, modulo 9000 gives 0..8999, plus
        // min gives 1000..9999. max must be positive or nextInt throws.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    //得到当前的时间  年-月-日 时-分-秒
    public static String getCurrentTime() {

        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. The device's default time zone applies.
        String s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (s == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return s;
        }
    }

    //得到当前的时间（时分秒）
    public static String getAlarmTime() {

        String s = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (s == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return s;
        }
    }

    //得到当前的时间（2024-11-05 ）
    public static String getAlarmTimeDay() {

        String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (s == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return s;
        }
    }

    //得到当前的时间（2024年11月05日 11:44:20）
    public static String getDay() {

        String s = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (s == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return s;
        }
    }

    // 得到系统的：年月日 时分秒 2024年11月5日22:21:10
    public static String getTimer02() {

        // Fields are not zero-padded, so 5 Nov at 22:01:09 gives 2024年11月5日22:1:9. Callers must
        // not expect a fixed width or a parseable pattern.
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，所以加1
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String dateString = year + "年" + month + "月" + day + "日" + hour + ":" + minute + ":" + second;

        return dateString;

    }

    /**将时间字符串转成Date类型的值*/
    public static Date stringToDate(String strTime) {
        // Only text in the getCurrentTime pattern parses. Any other text, or null, prints a stack
        // trace and returns null, so callers must check the result.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(strTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    //  time:毫秒数
    public static String formatTime(Long time) {
        // Example: 90061001 ms gives 1天1小时1分1秒1毫秒. Zero units are left out, so 0 or a negative
        // value gives an empty string. A null argument fails on unboxing.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;
        Long day = time / dd;
        Long hour = (time - day * dd) / hh;
        Long minute = (time - day * dd - hour * hh) / mi;
        Long second = (time - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = time - day * dd - hour * hh - minute * mi - second * ss;
        StringBuffer buffer = new StringBuffer();
        if (day > 0) {
            buffer.append(day+"天");
        }
        if (hour > 0) {
            buffer.append(hour+"小时");
        }
        if (minute > 0) {
            buffer.append(minute+"分");
        }
        if (second > 0) {
            buffer.append(second+"秒");
        }
        if (milliSecond > 0) {
            buffer.append(milliSecond+"毫秒");
        }

        return buffer.toString();
    }



    //得到当前的时间  -----》 年.月.日(yyyy.MM.dd)
    public static String getTimeformatone() {

        String s = new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (s == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return s;
        }
    }

    //得到当前的时间  -----》 年-月-日(yyyy-M-dd)
    public static String getTimeformattwo() {

        // The month is not padded but the day is, so January 5th gives 2024-1-05.
        String s = new SimpleDateFormat("yyyy-M-dd").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (s == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return s;
        }
    }

    //得到当前的时间  -----》 年/月/日(yyyy/MM/dd)
    public static String getTimeformatthree() {

        String s = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (s == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return s;
        }
    }

    //得到当前的时间  -----》 年月日 yyyy年MM月dd日
    public static String getTimeformatfour() {

        String s = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (s == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return s;
        }
    }
}
