/*
 * Holds a comment lookup result as two ints, a status and a star count, set and read through plain
 * accessors.
 */
package com.zaldario.zhcf.core.bean.main;

public class CommentStatusBean {

    private int commentStatus;
    private int star;

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
