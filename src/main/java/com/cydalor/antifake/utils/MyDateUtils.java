/*
 * Converts between Date objects, epoch milliseconds and date strings in the patterns declared
 * below, and measures gaps between dates in days or months. Every call builds a new
 * SimpleDateFormat, so the default locale and time zone apply and no formatter is shared between
 * threads. Parse helpers print the stack trace and return null on bad text, and callers that chain
 * them, such as getDaysBetween(String, String) or getDateOfLaterString, then fail on that null.
 * Day gaps divide a millisecond difference by 86,400,000 and truncate toward zero.
 */
package com.cydalor.antifake.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MyDateUtils
{
    /**
     * Pattern constants; YYYY_MM_DD_HH_MM_SS uses underscores in the time part, unlike
     * YYYY_MM_DD_HH_MM_SS1.
     */
    public static final String YYYY_MM_DD = "yyyy.MM.dd";
    public static final String YYYY_MM_DD_1 = "yyyy-MM-dd";
    public static final String YYYY_MM_DD_HH_MM_SS1 = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    public static final String YYYYMMDD = "yyyyMMdd";
    public static final String YYYYMM = "yyyyMM";
    public static final String YYYY_Y_MM_M_DD_D = "yyyy年MM月dd日";
    public static final String YYYY_Y_MM_M_DD_D_HH_MM_SS = "yyyy年MM月dd日HH时mm分ss秒";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd_HH_mm_ss";




    /**
     * dateMillis is epoch milliseconds as text, and non-numeric text throws NumberFormatException.
     * Null or empty input returns null, not "".
     */
    public static String getStringFormat(String dateMillis,String dateFormat){
        if(TextUtils.isEmpty(dateMillis) || TextUtils.isEmpty(dateFormat)){
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        long l = Long.parseLong(dateMillis);//String转long
        String dData = sdf.format(l);//转成要求的格式(注意传入的时间戳需要为毫秒,如果是根据服务器的精度是秒要进行*1000操作)
        return dData;
    }



    /**
     * Formats now as yyyyMMdd and parses it back, which drops the time of day and gives local
     * midnight of today.
     */
    public static Date getCurrentDateDay()
    {
        long currentTimeMillis = System.currentTimeMillis();
        String currentStringDay = MyDateUtils.format(new Date(currentTimeMillis), "yyyyMMdd");
        Date string2Date = getString2Date(currentStringDay);
        return string2Date;
    }


    public static String getCurrentStringDay()
    {
        long currentTimeMillis = System.currentTimeMillis();
        String currentStringDay = MyDateUtils.format(new Date(currentTimeMillis), "yyyyMMdd");
        return currentStringDay;
    }


    public static String getCurrentStringDay_1()
    {
        long currentTimeMillis = System.currentTimeMillis();
        String currentStringDay = MyDateUtils.format(new Date(currentTimeMillis), "yyyy-MM-dd");
        return currentStringDay;
    }
    /*获取月的最大最小值*/
    public static List<String> getMaxMinValue(){
        // getMinimum and getMaximum give the bounds over all months, not the current month's, so a
        // Gregorian calendar yields ["1", "31"] in every month.
        List<String> maxMinValues = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        int minimum = calendar.getMinimum(calendar.DATE);//获取日历中某个字段可以拥有的最小值
        maxMinValues.add(String.valueOf(minimum));
        int maximum = calendar.getMaximum(Calendar.DAY_OF_MONTH);//获取日历中某个字段可以拥有的最大值
        maxMinValues.add(String.valueOf(maximum));
        return maxMinValues;
    }

    public static String getCurrentStringMonth()
    {
        long currentTimeMillis = System.currentTimeMillis();
        String currentStringDay = MyDateUtils.format(new Date(currentTimeMillis), "yyyyMM");
        return currentStringDay;
    }

    /**
     * str is any SimpleDateFormat pattern; an invalid one yields "" through format.
     */
    public static String getCurrentStringDay(String str)
    {
        long currentTimeMillis = System.currentTimeMillis();
        String currentStringDay = MyDateUtils.format(new Date(currentTimeMillis), str);
        return currentStringDay;
    }

    public static String getFormatCurrentTimeTime()
    {
        String format = MyDateUtils.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
        return format;
    }
    public static String getFormatCurrentTimeTime2()
    {
        String format = MyDateUtils.format(new Date(System.currentTimeMillis()), "yyyy年MM月dd日HH时mm分ss秒");
        return format;
    }

    public static String getFormatCurrentTimeTime3()
    {
        String format = MyDateUtils.format(new Date(System.currentTimeMillis()), "yyyyMMddHHmmss");
        return format;
    }
    /**
     * A null date or pattern, or a pattern SimpleDateFormat rejects with IllegalArgumentException,
     * returns "" rather than null.
     */
    public static String format(Date date, String format) {
        if (date != null && format != null) {
            try {
                return new SimpleDateFormat(format).format(date);
            }
            catch (IllegalArgumentException ignored) {
            }
        }

        return "";
    }
    /**
     * SimpleDateFormat.format accepts a Number as epoch milliseconds, so msec is formatted
     * directly; null and bad patterns give "" as in format.
     */
    public static String format_1(Long msec,String format) {
        if (msec != null && format != null) {
            try {
                return new SimpleDateFormat(format).format(msec);
            }
            catch (IllegalArgumentException ignored) {
            }
        }

        return "";
    }
    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate 较大的时间
     *
     * @return 相差天数
     */
    public static int getDaysBetween(Date smdate, Date bdate) {
        // 1000*3600*24 is 86,400,000 and fits an int; 36 hours apart gives 1, and with the
        // arguments swapped it gives -1, since long division truncates toward zero.
        long between_days = 0;
        // 两个时间之间的毫秒数
        long l = bdate.getTime() - smdate.getTime();
        // 两个时间之间的天数
        between_days = l/(1000*3600*24);
        // Going through String and parseInt returns the long as an int, throwing
        // NumberFormatException only outside int range.
        return Integer.parseInt(String.valueOf(between_days));
    }
    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate 较大的时间
     *
     * @return 相差天数
     */
    public static int getDaysBetween(String smdate, String bdate) {
        // Both strings must be yyyy-MM-dd; an unparsable one comes back null, and the getTime call
        // below then throws NullPointerException.
        Date d1 = getString2DateWithDiv(smdate);
        Date d2 = getString2DateWithDiv(bdate);
        long between_days = 0;
        // 两个时间之间的毫秒数
        long l = d2.getTime() - d1.getTime();
        // 两个时间之间的天数
        between_days = l/(1000*3600*24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 计算两个日期时间long值之间相差的天数
     *
     * @param l1 较小的时间long值
     * @param l2 较大的时间long值
     *
     * @return 相差天数
     */
    public static int getDaysBetweenLong(long l1, long l2)
    {
        // Same truncating day count on raw milliseconds; 47 hours apart counts as 1 day.
        long between_days = 0;

        // 两个时间之间的毫秒数
        long l = l2 - l1;
        // 两个时间之间的天数
        between_days = l / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Parses yyyyMMdd; bad text gives a null date, which the Date overload cannot take.
     */
    public static Date getDateOfLater(String date, int day)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date strToDate = null;
        try
        {
            strToDate = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return getDateOfLater(strToDate, day);
    }

    public static String getDateOfLaterString(String dateString, int day)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date parsedDate = null;
        try
        {
            if (!TextUtils.isEmpty(dateString))
            {
                // Exactly eight characters are parsed as they are; longer text such as a
                // yyyyMMddHHmmss value is cut to its first eight, and non-empty text under eight
                // characters makes substring throw StringIndexOutOfBoundsException.
                if (dateString.length() == 8)
                {
                    parsedDate = sdf.parse(dateString);
                } else
                //只取前8位日期部分
                {
                    parsedDate = sdf.parse(dateString.substring(0, 8));
                }
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        // Empty input leaves parsedDate null, and the call then fails inside getDateOfLater.
        return getDate2String(getDateOfLater(parsedDate, day));
    }

    /**
     * Calendar.add rolls over into the next month or year as needed, and a negative day moves
     * backwards.
     */
    public static Date getDateOfLater(Date date, int day)
    {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    public static Date getDateOfBefore(Date date, int day)
    {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Adds 1 - day, so the result is the first day of a window of day days ending on date: day
        // 1 returns date itself, and day 7 returns six days earlier.
        calendar.add(Calendar.DATE, -day + 1);
        return calendar.getTime();
    }

    /**
     * 求日期之后第months个月的日期
     *
     * @param date
     * @param months
     *
     * @return
     */
    public static Date getMonthOfLater(Date date, int months)
    {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Adding months keeps the day of month but clamps it, so the 31st moved into a 30-day
        // month lands on the 30th.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * Same null and bad-pattern handling as format, returning "".
     */
    public static String date2String(Date date, String format)
    {
        if ((date != null) && (format != null))
        {
            try
            {
                return new SimpleDateFormat(format).format(date);
            } catch (IllegalArgumentException e)
            {
            }
        }

        return "";
    }

    /**
     * Has no null check, so a null date throws here, unlike date2String.
     */
    public static String getDate2String(Date date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYYMMDD);
        return sdf.format(date);
    }

    public static String getDate2String(Date date, String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Returns null after printing the stack trace when parse throws ParseException.
     */
    public static Date getString2Date(String date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYYMMDD);
        Date parsedDate = null;
        try
        {
            parsedDate = sdf.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return parsedDate;
    }

    public static Date getString2DateWithDiv(String date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_1);
        Date parsedDate = null;
        try
        {
            parsedDate = sdf.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return parsedDate;
    }

    public static Date getStringDate(String time)
    {
        return getStringDate(time, YYYYMMDDHHMMSS);
    }

    /**
     * The formatter is built before parsing, so a bad dateFormat throws IllegalArgumentException
     * rather than returning null.
     */
    public static Date getStringDate(String time, String dateFormat)
    {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        Date strToDate = null;
        try
        {
            strToDate = format.parse(time);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return strToDate;
    }

    /**
     * Reformats date from the given input pattern into YYYY_Y_MM_M_DD_D, returning "" when parsing
     * fails.
     */
    public static String getStringDate2StringFormat(String date, String format)
    {
        Date string2Date = getString2Date(date, format);
        if (string2Date != null)
        {
            return getDate2String(string2Date, YYYY_Y_MM_M_DD_D);
        } else
        {
            return "";
        }
    }

    /**
     * Same as the two-argument form but with the caller's output pattern; a bad output pattern
     * throws IllegalArgumentException because getDate2String has no catch.
     */
    public static String getStringDate2StringFormat(String date, String format, String outputFormat)
    {
        Date string2Date = getString2Date(date, format);
        if (string2Date != null)
        {
            return getDate2String(string2Date, outputFormat);
        } else
        {
            return "";
        }
    }

    public static Date getString2Date(String date, String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date parsedDate = null;
        try
        {
            parsedDate = sdf.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Zero-pads month and day to two digits but not the year, and takes month as given, so month 3
     * and day 5 give the year followed by "0305".
     */
    public static String getStringDateByYMH(int year, int month, int day)
    {
        String date = "";
        String year1 = String.valueOf(year);

        String month1 = String.valueOf(month);
        String day1 = String.valueOf(day);
        if (month < 10)
        {
            month1 = "0" + month1;
        }
        if (day < 10)
        {
            day1 = "0" + day1;
        }

        date = year1 + month1 + day1;
        return date;
    }

    public static int getNumberDay(String date1, String date2)
    {
        // 格式化日期
        SimpleDateFormat sdf;
        // A parse failure leaves l at 0, which reads the same as two equal dates.
        sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date d1 = null;
        Date d2 = null;
        double l = 0;

        try
        {
            d1 = sdf.parse(date1);
            d2 = sdf.parse(date2);

            // 毫秒ms
            Calendar cal1 = new GregorianCalendar();
            Calendar cal2 = new GregorianCalendar();
            cal1.setTime(d1);
            cal2.setTime(d2);
            long timeL = cal2.getTimeInMillis() - cal1.getTimeInMillis();
            // The long division truncates before the result is stored in the double, so l holds
            // whole days only.
            l = timeL / (1000 * 60 * 60 * 24);

        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return (int) l;
    }

    // 距离两个日期相差的天数
    public static int stringDateCompare(String date1, String date2)
    {
        // 格式化日期

        SimpleDateFormat sdf;
        // Same day count as getNumberDay but for yyyy-MM-dd text; unparsable input also returns 0.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date d1 = null;
        Date d2 = null;
        long l = 0;

        try
        {
            d1 = sdf.parse(date1);
            d2 = sdf.parse(date2);
            l = (d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return (int) l;
    }

    // 两个yyyyMM日期之间相差的月数
    public static int intervalMoth(String str1, String str2) {
        int k = 0;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
            Calendar bef = Calendar.getInstance();
            Calendar aft = Calendar.getInstance();
            // Only year and month matter: the result is 12 per year of difference plus the month
            // difference, e.g. month 11 of one year to month 2 of the next is 12 + (1 - 10) = 3,
            // with Calendar.MONTH zero-based on both sides.
            bef.setTime(sdf.parse(str1));
            aft.setTime(sdf.parse(str2));
            // 所以月数差值为：
            int monthDiff = aft.get(Calendar.MONTH) - bef.get(Calendar.MONTH);
            // 年数差值为：
            int yearDiffInMonths = (aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR)) * 12;
            // 两者相加就是两个日期之间相差的月数。
            int totalMonths = yearDiffInMonths + monthDiff;
            // The absolute value makes the argument order irrelevant; a parse failure returns 0.
            k = Math.abs(totalMonths);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return k;
    }




    /**
     * 时间戳转时间
     * @param ts
     * @param formats
     * @return
     */
    public static String timeStamp2Date(String ts,String formats) {
        // Null, empty or the literal text "null" return ""; other non-numeric text makes
        // Long.valueOf throw NumberFormatException.
        if (ts == null||ts.isEmpty()|| ts.equals("null")){
            return "";
        }
        String format = "yyyy-MM-dd HH:mm:ss";
        if(!(formats == null || formats.isEmpty())) {
            format = formats;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // ts is in seconds: appending "000" multiplies it by 1000 as text, so "1" becomes 1000 ms.
        Date date = new Date(Long.valueOf(ts+"000"));
        String strTime = sdf.format(date);
        return strTime;
    }


    /**
     * 获得星期
     * @param week
     *
     * @return
     */
    public static String getWeekDay(int week) {
//星期日是1星期一是2
       String weekDay = "";
        // Takes a Calendar.DAY_OF_WEEK value and returns its short Chinese weekday label; a value
        // outside 1 to 7 returns "".
        switch (week) {
            case Calendar.SUNDAY:weekDay = "周日"; break;
            case Calendar.MONDAY:weekDay = "周一"; break;
            case Calendar.TUESDAY:weekDay = "周二"; break;
            case Calendar.WEDNESDAY:weekDay = "周三"; break;
            case Calendar.THURSDAY:weekDay = "周四"; break;
            case Calendar.FRIDAY:weekDay = "周五"; break;
            case Calendar.SATURDAY:weekDay = "周六"; break;
            default:break;

        }
        return weekDay;
    }

}
