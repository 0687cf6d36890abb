/*
 * Read-only holder for one exposure article: image address, title, read count as an int, publish
 * time kept as text, and the article page address. It has no setters.
 */
package com.cydalor.antifake.bean;

/**
 * 曝光文章：图片地址、标题、阅读数、发布日期、文章页地址
 */
public class ArticleBean {
    private String img;
    private String title;
    private int reading;
    private String addtime;
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public int getReading() {
        return reading;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getUrl() {
        return url;
    }
}
