/*
 * Field-name keys for request and result data, kept as constants so every user shares one
 * spelling. The value is the exact key text, which does not always match the constant's name:
 * AUTHCODE holds mixed-case "authCode" and JPUSHID holds "RegistrationId".
 */
package com.cydalor.antifake.constant;

/**
 * 返回结果 字段  统一管理
 */

public class ConstantResultField {
    public static final String CLASS_ID = "class_id";
    public static final String CODE = "code";
    public static final String SN = "sn";
    public static final String MOBILE_NUMBER = "mobile_number"; // 手机号
    public static final String VERIFY_CODE = "verify_code"; // 短信验证码
    public static final String EMAIL = "email"; // 邮箱
    public static final String SHOP_ID = "shop_id";
    public static final String UID = "uid";
    public static final String TOKEN = "token";
    public static final String PASS_WORD = "pass_word";
    public static final String TOKEN_VALUE = "token_value";
    public static final String PERSONAL_IMAGE = "personal_image"; // 头像
    public static final String AUTHCODE = "authCode"; //扫码授权码
    public static final String JPUSHID = "RegistrationId"; //极光推送id
    public static final String old_pass_word = "old_pass_word";
    public static final String NEW_PASS_WORD = "new_pass_word";
    /**
     * XMM holds the same text as Constants.STAFF_ID.
     */
    public static final String XMM = "xmm";

}
