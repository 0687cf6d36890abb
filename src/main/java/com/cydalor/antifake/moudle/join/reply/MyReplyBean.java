/*
 * Read-only record of one of the user's replies, with the same fields as a liked post plus an int
 * status. No field is assigned here, so status stays 0 unless filled externally.
 */
package com.cydalor.antifake.moudle.join.reply;

/**
 * 我的评论，status：0审核中 1通过 2失败
 */
public class MyReplyBean {
    private int bid;
    private String content;
    private String username;
    private String avatar;
    private String cdate;
    private String thumb_pic;
    private int status;

    public int getBid() {
        return bid;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCdate() {
        return cdate;
    }

    public String getThumb_pic() {
        return thumb_pic;
    }

    /**
     * Decoded only by the value mapping in the class comment; for example, a value of 2 means the
     * reply was rejected.
     */
    public int getStatus() {
        return status;
    }
}
