/*
 * Holds one string value, a_1, with a plain getter and setter.
 */
package com.cydalor.antifake.bean;

/**
 * 测试弹窗输入的内容
 */
public class DialogTestBean {
    private String a_1;

    public String getA_1() {
        return a_1;
    }

    public void setA_1(String a_1) {
        this.a_1 = a_1;
    }
}
