/*
 * Gathers static date helpers in an interface: conversions between strings, Date and Timestamp
 * using SimpleDateFormat patterns, comparisons done at whole-day precision, and shifts relative to
 * a given date or to the current clock. Each method builds its own SimpleDateFormat or Calendar,
 * so no state is shared between calls. Failures are handled differently by each method: some
 * return null, "" or -1, and others throw ParseException.
 */
package utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public interface MPDateUtils {

    /**
     * 将字符串转化为日期类型
     * @param str
     * @param pattern
     * @return
     */
    public static Date stringToDate(String str,String pattern){
        // A null string returns null. A parse failure prints the stack trace and also returns
        // null, so callers must check for null rather than catch an exception.
        if (str!=null){
             SimpleDateFormat sdf=new SimpleDateFormat(pattern);
             try {
                 return sdf.parse(str);
             } catch (ParseException e) {
                 e.printStackTrace();
                 return null;
             }
        }
        return null;
    }
    /**
     * Unlike stringToDate, this method has no null check and passes ParseException on to the
     * caller.
     */
    public static Timestamp stringToTimestamp(String dateStr, String pattern)
            throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = sdf.parse(dateStr);
        return new Timestamp(date.getTime());
    }


    /**
     * 将日期类型转化为字符串
     * @param date
     * @param pattern
     * @return
     */
    public static String dateToString(Date date,String pattern){
        if (date!=null){
            SimpleDateFormat sdf=new SimpleDateFormat(pattern);
            return sdf.format(date);

        }
        // A null date yields an empty string, not null.
        return "";
    }

    public static String dateToString(Timestamp timestamp,String pattern){
        if (timestamp!=null){
            SimpleDateFormat sdf=new SimpleDateFormat(pattern);
            return sdf.format(timestamp);

        }
        return "";
    }

    /**
     * 将日期类型转化为字符串
     * @param date
     * @return
     */
    public static String dateToString(Date date){
        return MPDateUtils.dateToString(date,"yyyy-MM-dd HH:mm:ss");
    }
    /**
     * 根据上下午和小时，分，以及秒来获取需要的执行时间的表达式
     * @param timeType
     * @param ahour
     * @param phour
     * @param minute
     * @param second
     * @return
     */
    public static String getConExpression(String timeType, String ahour,
                                          String phour, String minute, String second) {
        // Builds a six-field cron-style string in the order "second minute hour * * ?". For
        // example, timeType "PM", phour "14", minute "30" and second "0" give "0 30 14 * * ? "
        // with a trailing space. Any timeType other than "AM", null included, selects phour.
        StringBuffer sb = new StringBuffer();
        String hour = "";
        String con = "";
        if ("AM".equals(timeType)) {
            hour = ahour;
        } else {
            hour = phour;
        }
        sb.append(second).append(" ").append(minute).append(" ")
                .append(hour).append(" ");
        sb.append("*").append(" ").append("*").append(" ")
                .append("?").append(" ");
        con = sb.toString();
        return con;
    }

    /**
     * 此方法表示的是返回两个日期之间相差的月数，出错或日期为空时返回-1
     * @param beginDate
     * @param endDate
     * @return
     */
    public static int monthNumBetweenTwoDate(String beginDate,String endDate){
        int rs=-1;
        boolean flag=true;
        try{
            // A null, blank or literal "null" string (in any case) on either side leaves flag
            // false, so the method returns -1.
            if(beginDate==null || beginDate.trim().length()<=0 || beginDate.trim().equalsIgnoreCase("null")){
                flag=false;
            }
            if(endDate==null || endDate.trim().length()<=0 || endDate.trim().equalsIgnoreCase("null")){
                flag=false;
            }
            if(flag){
                    // Reads characters 0 to 3 as the year and 5 to 6 as the month, assuming a
                    // "yyyy-MM" prefix; the day is ignored. For example, "2020-11-05" to
                    // "2021-02-01" gives (2021-2020)*12 + (2-11) = 3. A string that is too short
                    // or not numeric throws, and the catch below turns that into -1.
                    String y1=beginDate.substring(0,4);
                    String y2=endDate.substring(0,4);
                    String m1=beginDate.substring(5,7);
                    String m2=endDate.substring(5,7);
                    int y11=Integer.parseInt(y1);
                    int y22=Integer.parseInt(y2);
                    int m11=Integer.parseInt(m1);
                    int m22=Integer.parseInt(m2);
                    rs=(y22-y11)*12+(m22-m11);
            }
        }catch(Exception e){
            e.printStackTrace();
            rs=-1;
        }
        return rs;
    }

    /**
     * 比较两个日期的大小
     * @param data1
     * @param data2
     * @return 0 表示两个日期相等；-1表示data1<data2；1表示data1>data2
     * @throws ParseException
     */
    public static int compareTo(Date data1,Date data2) throws ParseException{
        // Formatting and re-parsing with "yyyy-MM-dd" drops the time of day in the default time
        // zone. Only the calendar days are compared, and the result is Date.compareTo's negative,
        // zero or positive value.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String data1Str=sdf.format(data1);
        String data2Str=sdf.format(data2);
        data1=sdf.parse(data1Str);
        data2=sdf.parse(data2Str);
        return data1.compareTo(data2);
    }

    /**
     * 返回的时间只为日期
     * @param date
     * @return
     */
    public static Date findDateFormat(Date date){
        // Strips the time of day the same way. If re-parsing fails, the date passed in is returned
        // unchanged.
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            String newdate=sf.format(date);
            date=sf.parse(newdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * 判断现在时间是否在两个时间之间
     * @param begin
     * @param end
     * @param now
     * @return
     * @throws ParseException
     */
    public static boolean compareDateIn(Date begin,Date end,Date now) throws ParseException{
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String beginStr=sdf.format(begin);
        String endStr=sdf.format(end);
        String nowStr=sdf.format(now);
        begin=sdf.parse(beginStr);
        end=sdf.parse(endStr);
        now=sdf.parse(nowStr);
        // After truncation to whole days, both bounds are inclusive, so now falling on the begin
        // day or the end day counts as inside.
        boolean ret=(now.getTime()>=begin.getTime()&&now.getTime()<=end.getTime());
        return ret;
    }

    /**
     * 返回今日日期的中文格式
     * @return
     */
    public static String getDateOfChina(){
        Calendar cal=Calendar.getInstance();
        int year=cal.get(Calendar.YEAR);
        int month=cal.get(Calendar.MONTH)+1;
        int day=cal.get(Calendar.DATE);
        String dayStr="";
        // Only the day is zero-padded; the month is not. For example, the 5th of March gives
        // "3月05日" after the year.
        if(day<10){
            dayStr="0"+day;
        }else{
            dayStr=String.valueOf(day);
        }
        String dateString=year+"年"+month+"月"+dayStr+"日";
        return dateString;
    }

    /**
     * 对时间进行加一天
     * @param date
     * @return
     */
    public static Date addOneDay(Date date){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries the change over month and year ends, so the last day of a month
        // moves to the 1st of the next month.
        calendar.add(Calendar.DAY_OF_MONTH,1);
        date  =  calendar.getTime();
        return date;
    }
    /**
     * 对时间进行减一天
     * @param date
     * @return
     */
    public static Date minusOneDay(Date date){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        // Returns a new Date built from the Calendar, so the argument is left unmodified.
        Date rdate  =  calendar.getTime();
        return rdate;
    }

    public static String timestampToString(Timestamp times,String pattern){
        if (times!=null){
            SimpleDateFormat sdf=new SimpleDateFormat(pattern);
            return sdf.format(times);

        }
        return "";
    }

    public static String  getMonthDay(){
        Calendar now = Calendar.getInstance();
        int month=now.get(Calendar.MONTH)+1;
        int day=now.get(Calendar.DAY_OF_MONTH);
        // Neither part is zero-padded, so the 1st of November gives "111".
        String times = String.valueOf(month)+String.valueOf(day);
        return times;
    }

    /**
     * 获取当前时间减去指定小时数后的时间
     * @return
     */
    public static Date minusHours(int hours){
        Calendar calendar = Calendar.getInstance();
        // Setting HOUR_OF_DAY out of range relies on the lenient default Calendar to normalise it.
        // For example, 02:xx minus 5 hours gives -3, which becomes 21:xx on the previous day.
        // Minutes and seconds are kept.
        calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY) - hours);
        return calendar.getTime();
    }

    /**
     * 获取当前时间减去指定天数后的时间
     * @return
     */
    public static Date minusDays(int days){
        Calendar calendar = Calendar.getInstance();
        // Out-of-range days normalise into earlier months. For example, the 3rd minus 5 days gives
        // day -2, which resolves to a day near the end of the previous month, with the current
        // time of day kept.
        calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH) - days);
        return calendar.getTime();
    }

}
