/*
 * Read-only wrapper around a list of day numbers; getDays returns null unless filled externally.
 */
package com.cydalor.antifake.moudle.historytrack.bean;

import java.util.List;

/**
 * 某月有溯源记录的日期
 */
public class HistoryDateBean {
    private List<Integer> days;

    public List<Integer> getDays() {
        return days;
    }
}
