/*
 * Read-only holder of a verification code and a mobile number, both kept as strings.
 */
package com.cydalor.antifake.bean;

/**
 * 验证码
 */
public class CodeBean {
    private String code;
    private String mobile;

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }
}
