/*
 * Generic response envelope holding an int status code, a text message and a payload of type T.
 */
package com.cydalor.antifake.bean;

/**
 * 服务器统一返回格式：code为200表示成功，data为具体数据
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
