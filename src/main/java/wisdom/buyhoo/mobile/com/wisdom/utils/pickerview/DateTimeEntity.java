/*
 * Holds a year, month and day for the date wheels. It is built either from today's calendar date
 * or by setters. Its month runs 1 to 12, unlike Calendar's 0 to 11.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils.pickerview;

import java.util.Calendar;

/**
 * A calendar day for DateTimeWheelLayout; month is 1-based.
 */
public class DateTimeEntity {
    private int year;
    private int month;
    private int day;

    public static DateTimeEntity today() {
        return yearOnFuture(0);
    }

    /**
     * Today moved by the given number of years (negative: into the past).
     */
    public static DateTimeEntity yearOnFuture(int years) {
        // Calendar.add rolls the day over when it does not exist in the target year. For example,
        // Feb 29 moved by +1 year becomes Feb 28.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        DateTimeEntity e = new DateTimeEntity();
        e.setYear(c.get(Calendar.YEAR));
        // Calendar.MONTH is 0-based; adding 1 gives the 1-based month the wheels use.
        e.setMonth(c.get(Calendar.MONTH) + 1);
        e.setDay(c.get(Calendar.DAY_OF_MONTH));
        return e;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

}
