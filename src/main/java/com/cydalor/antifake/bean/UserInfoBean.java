/*
 * User profile holder. Uid, name, avatar, sex code and personal signature have getters only.
 * Mobile and token also have setters, so those two can be replaced after the object is built and
 * before it is passed on. Mobile is kept as a long rather than text.
 */
package com.cydalor.antifake.bean;

/**
 * 用户信息（token为服务器私钥加密的文本，保存前用公钥重新加密）
 */
public class UserInfoBean {
    private int uid;
    private String username;
    private String avatar;
    private int sex;
    private String person_sign;
    private long mobile;
    private String token;

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getPerson_sign() {
        return person_sign;
    }

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
