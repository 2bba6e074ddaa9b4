package com.raltavan.newclient.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Gregorian calendar that also reads and sets dates of the Chinese lunar calendar (years
 * 1900-2100). get(LUNAR_YEAR / LUNAR_MONTH / LUNAR_DATE) give the lunar date of the current time;
 * a lunar month is 1-12, negative for a leap month (-4 is the leap month after the 4th).
 */
public class CalendarUtil extends GregorianCalendar {

    public static final int LUNAR_YEAR = 801;
    public static final int LUNAR_MONTH = 802;
    public static final int LUNAR_DATE = 803;

    private static final int MIN_YEAR = 1900;

    /**
     * One entry per lunar year from 1900: bits 0-3 the leap month (0 for none), bits 4-15 the
     * length of months 12..1 (bit 15 is month 1; set means 30 days, clear 29), bit 16 the length
     * of the leap month.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
            0x0d520 // 2100
    };

    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};

    private static final String[] DAY_NAMES = {"初一", "初二", "初三", "初四", "初五", "初六", "初七",
            "初八", "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九",
            "二十", "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /** Lunar 1900-01-01 fell on 1900-01-31. */
    private static final int BASE_DAY = dayNumber(1900, 1, 31);

    public CalendarUtil() {
        super();
    }

    /**
     * A null date keeps the current time.
     */
    public CalendarUtil(Date date) {
        super();
        if (date != null) {
            setTime(date);
        }
    }

    @Override
    public int get(int field) {
        if (field >= LUNAR_YEAR && field <= LUNAR_DATE) {
            int[] lunar = toLunar(super.get(YEAR), super.get(MONTH) + 1, super.get(DAY_OF_MONTH));
            return lunar[field - LUNAR_YEAR];
        }
        return super.get(field);
    }

    /**
     * Moves to the Gregorian day of the given lunar date, keeping the time of day. month is 1-12,
     * or negative for the leap month of that number.
     */
    public void setLunarDate(int year, int month, int day) {
        year = Math.max(MIN_YEAR, Math.min(MIN_YEAR + LUNAR_INFO.length - 1, year));
        int offset = 0;
        for (int y = MIN_YEAR; y < year; y++) {
            offset += yearDays(y);
        }
        int leap = getLeapMonth(year);
        int target = Math.abs(month);
        for (int m = 1; m < target; m++) {
            offset += monthDays(year, m);
            if (m == leap) {
                offset += leapDays(year);
            }
        }
        if (month < 0 && target == leap) {
            offset += monthDays(year, target);
        }
        offset += day - 1;
        int[] ymd = civilDate(BASE_DAY + offset);
        set(ymd[0], ymd[1] - 1, ymd[2]);
    }

    /**
     * Days in the Gregorian month (month0 0-based) of the year. The date picker sizes its solar
     * day wheel with it.
     */
    public static int getSolarMonthDays(int year, int month0) {
        return new GregorianCalendar(year, month0, 1).getActualMaximum(DAY_OF_MONTH);
    }

    /**
     * Day names (初一 ... 廿九 / 三十) of a lunar month; lunarMonth negative for the leap month.
     */
    public static List<String> getLunarDayNames(int year, int lunarMonth) {
        int days;
        if (lunarMonth < 0 && getLeapMonth(year) == -lunarMonth) {
            days = leapDays(year);
        } else {
            days = monthDays(year, Math.abs(lunarMonth));
        }
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < days; i++) {
            names.add(DAY_NAMES[i]);
        }
        return names;
    }

    /**
     * The month after which the lunar year has its leap month, or 0 when it has none.
     */
    public static int getLeapMonth(int year) {
        if (year < MIN_YEAR || year >= MIN_YEAR + LUNAR_INFO.length) {
            return 0;
        }
        return LUNAR_INFO[year - MIN_YEAR] & 0xf;
    }

    /**
     * The month names of a lunar year in order, with the leap month ("闰四月") after its month.
     */
    public static List<String> getLunarMonthNames(int year) {
        int leap = getLeapMonth(year);
        List<String> names = new ArrayList<String>();
        for (int m = 1; m <= 12; m++) {
            names.add(MONTH_NAMES[m - 1]);
            if (m == leap) {
                names.add("闰" + MONTH_NAMES[m - 1]);
            }
        }
        return names;
    }

    private static int info(int year) {
        return LUNAR_INFO[Math.max(0, Math.min(LUNAR_INFO.length - 1, year - MIN_YEAR))];
    }

    private static int monthDays(int year, int month) {
        return (info(year) & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapDays(int year) {
        if (getLeapMonth(year) == 0) {
            return 0;
        }
        return (info(year) & 0x10000) != 0 ? 30 : 29;
    }

    private static int yearDays(int year) {
        int days = 348;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((info(year) & bit) != 0) {
                days++;
            }
        }
        return days + leapDays(year);
    }

    /**
     * {lunar year, lunar month (negative when leap), lunar day} of a Gregorian date. Dates before
     * 1900-01-31 give lunar 1900-01-01.
     */
    private static int[] toLunar(int year, int month, int day) {
        int offset = dayNumber(year, month, day) - BASE_DAY;
        if (offset < 0) {
            return new int[] {MIN_YEAR, 1, 1};
        }
        int lunarYear = MIN_YEAR;
        while (lunarYear < MIN_YEAR + LUNAR_INFO.length - 1 && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        int leap = getLeapMonth(lunarYear);
        boolean isLeap = false;
        int lunarMonth = 1;
        for (; lunarMonth < 12; lunarMonth++) {
            int days = monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (lunarMonth == leap) {
                if (offset < leapDays(lunarYear)) {
                    isLeap = true;
                    break;
                }
                offset -= leapDays(lunarYear);
            }
        }
        return new int[] {lunarYear, isLeap ? -lunarMonth : lunarMonth, offset + 1};
    }

    /**
     * Days since 1970-01-01 of a proleptic Gregorian date (month 1-12).
     */
    private static int dayNumber(int y, int m, int d) {
        y -= m <= 2 ? 1 : 0;
        int era = (y >= 0 ? y : y - 399) / 400;
        int yoe = y - era * 400;
        int doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
        int doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }

    /**
     * {year, month 1-12, day} of a day number from dayNumber.
     */
    private static int[] civilDate(int z) {
        z += 719468;
        int era = (z >= 0 ? z : z - 146096) / 146097;
        int doe = z - era * 146097;
        int yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        int y = yoe + era * 400;
        int doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        int mp = (5 * doy + 2) / 153;
        int d = doy - (153 * mp + 2) / 5 + 1;
        int m = mp + (mp < 10 ? 3 : -9);
        return new int[] {y + (m <= 2 ? 1 : 0), m, d};
    }
}
