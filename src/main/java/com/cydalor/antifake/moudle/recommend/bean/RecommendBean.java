/*
 * Describes one row of the recommendation list. Through the adapter library's MultiItemEntity
 * contract, a multi-layout adapter picks the row's layout from getItemType, so itemType must stay
 * one of the values that adapter registers. Media reuses CommentBean.LinksBean, so list rows and
 * the detail page read links the same way.
 */
package com.cydalor.antifake.moudle.recommend.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 推荐列表项，itemType 0-4 对应不同布局
 */
public class RecommendBean implements MultiItemEntity {
    private int id;
    private int itemType;
    private String username;
    private String avatar;
    private String content;
    private String cdate;
    /**
     * This count is supplied with the row; nothing here derives it from a comment list.
     */
    private int conmentsNum;
    private int likes;
    private int islike;
    private String thumb_pic;
    private List<CommentBean.LinksBean> links;

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCdate() {
        return cdate;
    }

    public int getConmentsNum() {
        return conmentsNum;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public String getThumb_pic() {
        return thumb_pic;
    }

    public List<CommentBean.LinksBean> getLinks() {
        return links;
    }
}
