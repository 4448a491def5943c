/*
 * Builds and parses the app's time strings: current-time text in several patterns, IDs made from a
 * timestamp plus a random number, and countdown text for dated events, daily times and birthdays.
 * Every method is static and creates its own SimpleDateFormat or Calendar on each call, so no
 * mutable state is shared between calls. The countdown methods parse text in the patterns that
 * getAlarmDateNow and getAlarmTimeNow produce. They then use getDayStart and getDays, which count
 * calendar days between local midnights, or getLeftString, which renders a span of milliseconds.
 * Parse failures print a stack trace and yield null, 0 or an empty string instead of throwing.
 */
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
        // The 14-digit yyyyMMddHHmmss stamp plus a four-digit number gives an 18-character ID, so
        // two calls in the same second differ only by the random part.
        return simpleDateFormat.format(new Date(System.currentTimeMillis()))+getRandomNum(1000,9999);// 将时间戳转换为日期格式
    }

    /**
     * 生成指定范围的随机数 参数为最小值，最大值
     */
    public static int getRandomNum(int min, int max) {
        // max must be positive or nextInt throws.
        return new Random().nextInt(max) % (max - min + 1) + min;
    }

    //得到当前的时间  年-月-日 时-分-秒
    public static String getCurrentTime() {

        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));//设置日期格式
        // If the formatted string is null, this falls back to getTimer02's unpadded text, and to
        // an empty string if that is null too, so callers never receive null.
        if (time == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return time;
        }
    }

    //得到当前的时间（时分秒）
    public static String getAlarmTime() {

        String time = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));//设置日期格式
        // This uses the same null fallback as getCurrentTime, so the result can be in getTimer02's
        // pattern instead of HH:mm:ss.
        if (time == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return time;
        }
    }

    //得到当前的时间（2024-11-05 ）
    public static String getAlarmTimeDay() {

        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (time == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return time;
        }
    }

    //得到当前的时间（2024年11月05日 11:44:20）
    public static String getDay() {

        String time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (time == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return time;
        }
    }

    // 得到系统的：年月日 时分秒 2024年11月5日22:21:10
    public static String getTimer02() {

        // Fields are not zero-padded. Callers must not expect a fixed width or a parseable pattern.
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，所以加1
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // For month 3, day 7 and 9:05:03 the tail reads 3月7日9:5:3.
        return year + "年" + month + "月" + day + "日" + hour + ":" + minute + ":" + second;

    }

    /**将时间字符串转成Date类型的值*/
    public static Date stringToDate(String strTime) {
        // This expects the yyyy-MM-dd HH:mm:ss text that getCurrentTime produces. On a parse
        // failure it prints the stack trace and returns null, so callers must check for null.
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
        // Zero units are left out, so 0 or a negative value gives an empty string. A null argument
        // fails on unboxing.
        Integer ss = 1000;
        // These are the unit sizes in milliseconds; one day is 86,400,000, which still fits in an
        // Integer.
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;
        // Each unit is what remains after the larger units are removed. For 90,061,001 ms this
        // gives 1 day, 1 hour, 1 minute, 1 second and 1 ms, written as 1天1小时1分1秒1毫秒, while 60,000
        // ms gives only 1分.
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

        String time = new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (time == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return time;
        }
    }

    //得到当前的时间  -----》 年-月-日(yyyy-M-dd)
    public static String getTimeformattwo() {

        // The month is not padded but the day is.
        String time = new SimpleDateFormat("yyyy-M-dd").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (time == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return time;
        }
    }

    //得到当前的时间  -----》 年/月/日(yyyy/MM/dd)
    public static String getTimeformatthree() {

        String time = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (time == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return time;
        }
    }

    //得到当前的时间  -----》 年月日 yyyy年MM月dd日
    public static String getTimeformatfour() {

        String time = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));//设置日期格式
        if (time == null) {
            String timer02 = getTimer02();
            if (timer02 == null) {
                return "";
            }
            return timer02;
        } else {
            return time;
        }
    }

    //得到当前的时间（时分秒）  9时05分00秒，与选择器保存的格式相同
    public static String getAlarmTimeNow() {
        // The hour is unpadded, as in 9时05分00秒, which matches the pattern that getWrokTimeString
        // and getDaoTimeString parse.
        return new SimpleDateFormat("H时mm分ss秒").format(new Date(System.currentTimeMillis()));
    }

    //得到当前的日期  yyyy年MM月dd日
    public static String getAlarmDateNow() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
    }

    //得到当前的日期  yyyy年MM月dd日（生日的默认日期）
    public static String getCurrentYear() {
        return getAlarmDateNow();
    }

    //今天是星期几：0是星期日，1到6是星期一到星期六（与重复的数字相同）
    public static String getWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 gives the range 0
        // to 6.
        return String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }

    //yyyy年MM月dd日 转成毫秒（当天0点），格式不对时为0
    public static long getLongTime(String date) {
        try {
            // The parsed instant is local midnight of that day. The 0 returned on failure is the
            // epoch, so getDayTimeString then reports that date as past.
            return new SimpleDateFormat("yyyy年MM月dd日").parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    //今天与该日期相差的天数
    public static int delayTime(long time) {
        // This counts whole calendar days rather than 24-hour spans and drops the sign, so
        // yesterday and tomorrow both give 1.
        return (int) Math.abs(getDays(time, System.currentTimeMillis()));
    }

    //倒计时：到 日期+时间 的剩余时间，已过时返回"已过期"
    public static String getDaoTimeString(String date, String time) {
        long target;
        try {
            // The joined text must be getAlarmDateNow output and getAlarmTimeNow output separated
            // by one space.
            target = new SimpleDateFormat("yyyy年MM月dd日 H时mm分ss秒").parse(date + " " + time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        long left = target - System.currentTimeMillis();
        // Reaching the exact target millisecond already counts as expired.
        if (left <= 0) {
            return "已过期";
        }
        return getLeftString(left);
    }

    //倒数日：到该日期还剩的天数，已过时返回"已过期"
    public static String getDayTimeString(String date) {
        // A date equal to today gives 0天 rather than expired, and an unparseable date becomes 0
        // and is therefore reported as expired.
        long days = getDays(System.currentTimeMillis(), getLongTime(date));
        if (days < 0) {
            return "已过期";
        }
        return days + "天";
    }

    //生日 yyyy年MM月dd日 转成毫秒
    public static long parseBirthdayTime(String date) {
        return getLongTime(date);
    }

    //生日：到今年的生日还剩的天数，今年的已过则算到明年的
    public static String getDayTimeStringBirthday(long birthdayTime) {
        Calendar calendar = Calendar.getInstance();
        // The birthday is truncated to midnight so it is compared by calendar day. If that day is
        // before today, it is moved one year later, and today itself gives 0天.
        calendar.setTimeInMillis(getDayStart(birthdayTime));
        if (getDays(System.currentTimeMillis(), calendar.getTimeInMillis()) < 0) {
            calendar.add(Calendar.YEAR, 1);
        }
        return getDays(System.currentTimeMillis(), calendar.getTimeInMillis()) + "天";
    }

    //打卡：到今天该时间（已过则明天该时间）的剩余时间
    public static String getWrokTimeString(String time) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now.getTimeInMillis());
        try {
            // Only the hour, minute and second of the parsed value are set on today's date.
            Date date = new SimpleDateFormat("H时mm分ss秒").parse(time);
            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND));
            // Clearing the milliseconds puts the target exactly on the second.
            calendar.set(Calendar.MILLISECOND, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // A target equal to or earlier than now rolls over to tomorrow, so the span is always
        // positive and at most one day. At 18:00:00.000, a target of 9时00分00秒 yields 15小时0分0秒.
        if (!calendar.after(now)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return getLeftString(calendar.getTimeInMillis() - now.getTimeInMillis());
    }

    //农历月日：正月初一
    public static String getDateOld(int month, int day) {
        String[] months = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
        String[] tens = {"初", "十", "廿", "三"};
        String[] ones = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String dayText;
        // Days 10 and 20 need special cases because the table lookup would give 十十 and 廿十. Other
        // days combine a tens character with a ones character: 15 gives 十五, 23 gives 廿三 and 3
        // gives 初三.
        if (day == 10) {
            dayText = "初十";
        } else if (day == 20) {
            dayText = "二十";
        } else if (day == 30) {
            dayText = "三十";
        } else {
            dayText = tens[day / 10] + ones[day % 10];
        }
        // Month must be 1 to 12, where 11 gives 冬月 and 12 gives 腊月. A month outside that range, a
        // negative day or a day of 40 or more throws ArrayIndexOutOfBoundsException.
        return months[month - 1] + "月" + dayText;
    }

    /**
     * This is 86,400,000 ms; the L suffix makes the final multiplication a long one.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    //该时刻所在那天的0点
    private static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // This uses the default time zone, so a day means the device's local calendar day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    //从from那天到to那天的天数（to在前为负）
    private static long getDays(long from, long to) {
        // Rounding absorbs days of 23 or 25 hours around daylight-saving changes, where the
        // difference between midnights is not an exact multiple of DAY.
        return Math.round((getDayStart(to) - getDayStart(from)) / (double) DAY);
    }

    //剩余毫秒：X天X小时X分X秒（不足一天时不写天）
    private static String getLeftString(long left) {
        // Milliseconds are truncated. 90,061,000 ms gives 1天1小时1分1秒, and 3,600,000 ms gives
        // 1小时0分0秒, with zero fields still written.
        long second = left / 1000;
        long day = second / (24 * 60 * 60);
        long hour = second / (60 * 60) % 24;
        long minute = second / 60 % 60;
        second = second % 60;
        if (day > 0) {
            return day + "天" + hour + "小时" + minute + "分" + second + "秒";
        }
        return hour + "小时" + minute + "分" + second + "秒";
    }
}
