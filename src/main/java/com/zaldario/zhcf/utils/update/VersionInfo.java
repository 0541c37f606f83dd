/*
 * Serializable so it can travel in the update dialog's argument Bundle. It is a plain holder whose
 * fields default to null, false and 0 until set.
 */
package com.zaldario.zhcf.utils.update;

import java.io.Serializable;

/**
 * What the update dialog shows.
 */
public class VersionInfo implements Serializable {

    private String title;
    private String content;
    /**
     * When true, the dialog treats the update as mandatory regardless of what the subclass
     * returns.
     */
    private boolean mustup;
    private String url;
    private int viewStyle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isMustup() {
        return mustup;
    }

    public void setMustup(boolean mustup) {
        this.mustup = mustup;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewStyle() {
        return viewStyle;
    }

    public void setViewStyle(int viewStyle) {
        this.viewStyle = viewStyle;
    }
}
