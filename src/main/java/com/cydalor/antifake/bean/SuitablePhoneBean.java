/*
 * Wraps one list of strings, and getPhones returns that same list object.
 */
package com.cydalor.antifake.bean;

import java.util.List;

/**
 * 兼容的手机型号
 */
public class SuitablePhoneBean {
    private List<String> phones;

    public List<String> getPhones() {
        return phones;
    }
}
