package com.cydalor.antifake.moudle.historytrack.bean;

import java.util.List;

/**
 * 某月有溯源记录的日期
 */
public class HistoryDateBean {
    private int year;
    private int month;
    private List<Integer> days;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public List<Integer> getDays() {
        return days;
    }
}
