/*
 * Holds the detail of one traced product as seven strings (code, name, brand, spec, origin, info,
 * time). There is no constructor or setter, so this class never assigns the fields and each getter
 * returns null unless something fills them reflectively.
 */
package com.cydalor.antifake.moudle.historytrack.bean;

/**
 * 溯源商品详情
 */
public class GoodDetailBean {
    private String code;
    private String name;
    private String brand;
    private String spec;
    private String origin;
    private String info;
    private String time;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getSpec() {
        return spec;
    }

    public String getOrigin() {
        return origin;
    }

    public String getInfo() {
        return info;
    }

    public String getTime() {
        return time;
    }
}
