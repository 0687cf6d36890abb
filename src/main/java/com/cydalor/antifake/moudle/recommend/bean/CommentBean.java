/*
 * Holds one recommendation's detail together with its media links and its approved comments, as
 * lists of the two nested types. Apart from likes and islike, which have setters and so can be
 * updated in place, every field is read-only from outside. Values can therefore only arrive
 * through reflective filling such as Gson, which matches field names to JSON keys.
 */
package com.cydalor.antifake.moudle.recommend.bean;

import java.util.List;

/**
 * 推荐详情及审核通过的评论
 */
public class CommentBean {
    private int id;
    private String title;
    private String content;
    private String username;
    private String avatar;
    private String cdate;
    private String share_link;
    private int likes;
    private int islike;
    /**
     * Either list stays null when the JSON leaves it out, because reflective filling skips missing
     * keys, so check before iterating.
     */
    private List<LinksBean> links;
    private List<ConmentsBean> conments;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public String getShare_link() {
        return share_link;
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

    public List<LinksBean> getLinks() {
        return links;
    }

    public List<ConmentsBean> getConments() {
        return conments;
    }

    /**
     * 图片或视频地址（http开头为视频）
     */
    public static class LinksBean {
        /**
         * It has the same name as the outer class's field but holds a single address, not a list.
         */
        private String links;

        public String getLinks() {
            return links;
        }
    }

    /**
     * 评论
     */
    public static class ConmentsBean {
        private String username;
        private String avatar;
        private String cdate;
        private String content;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCdate() {
            return cdate;
        }

        public String getContent() {
            return content;
        }
    }
}
