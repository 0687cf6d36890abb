/*
 * Plain mutable holder of numeric scan limits and ratios plus two string settings, accessed only
 * through getters and setters. clearBean zeroes the numeric fields and leaves the two strings as
 * they are.
 */
package com.cydalor.antifake.bean;

public class ScanConfigBean {

    /**
     * Each min/max pair is stored as given; no setter checks that the minimum stays at or below
     * the maximum.
     */
    private int optometryMin;
    private int optometryMax;
    private int brightnessMax;
    private int brightnessMin;
    private double brightnessRatio;
    private int colorRule1;
    private int colorRule2;
    private double colorRatio;

    /**
     * clearBean does not touch these, so they keep their values after a reset.
     */
    private String slide_type;
    private String gif;

    public String getSlide_type() {
        return slide_type;
    }

    public void setSlide_type(String slide_type) {
        this.slide_type = slide_type;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public int getBrightnessMax() {
        return brightnessMax;
    }

    public void setBrightnessMax(int brightnessMax) {
        this.brightnessMax = brightnessMax;
    }

    public int getBrightnessMin() {
        return brightnessMin;
    }

    public void setBrightnessMin(int brightnessMin) {
        this.brightnessMin = brightnessMin;
    }

    public double getBrightnessRatio() {
        return brightnessRatio;
    }

    public void setBrightnessRatio(double brightnessRatio) {
        this.brightnessRatio = brightnessRatio;
    }

    public int getColorRule1() {
        return colorRule1;
    }

    public void setColorRule1(int colorRule1) {
        this.colorRule1 = colorRule1;
    }

    public int getColorRule2() {
        return colorRule2;
    }

    public void setColorRule2(int colorRule2) {
        this.colorRule2 = colorRule2;
    }

    public double getColorRatio() {
        return colorRatio;
    }

    public void setColorRatio(double colorRatio) {
        this.colorRatio = colorRatio;
    }

    public int getOptometryMax() {
        return optometryMax;
    }

    public void setOptometryMax(int optometryMax) {
        this.optometryMax = optometryMax;
    }

    public int getOptometryMin() {
        return optometryMin;
    }

    public void setOptometryMin(int optometryMin) {
        this.optometryMin = optometryMin;
    }

    /**
     * Sets all eight numeric fields to 0 through their setters, so afterwards getBrightnessRatio
     * returns 0.0 and getOptometryMax returns 0, while getSlide_type and getGif return what they
     * held before.
     */
    public void clearBean() {
        //防伪设置
        setBrightnessRatio(0);
        setBrightnessMax(0);
        setBrightnessMin(0);
        // 颜色设置
        setColorRule1(0);
        setColorRule2(0);
        setColorRatio(0);
        // 视力设置
        setOptometryMax(0);
        setOptometryMin(0);

    }
}
