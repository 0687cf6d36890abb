/*
 * Read-only record of one traced item: an int id plus name and time strings, none of which this
 * class ever assigns.
 */
package com.cydalor.antifake.moudle.historytrack.bean;

/**
 * 某天溯源过的商品（id为溯源记录id，查详情时作为gid）
 */
public class HistoryBean {
    private int id;
    private String name;
    private String time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
