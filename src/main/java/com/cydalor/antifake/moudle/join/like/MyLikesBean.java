/*
 * Read-only record of one liked post: an int bid plus content, author name, avatar, date and
 * thumbnail strings, none assigned by this class.
 */
package com.cydalor.antifake.moudle.join.like;

/**
 * 我赞过的推荐
 */
public class MyLikesBean {
    private int bid;
    private String content;
    private String username;
    private String avatar;
    private String cdate;
    private String thumb_pic;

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
}
