/*
 * Serializable value holder for one comment entry: a head_url string, a user name, the comment
 * text, a list of image strings and a source string. It has plain getters and setters and no
 * validation, so any field may be null.
 */
package com.a5.mobile.lib.network.datamodellib.user.ar;

import java.io.Serializable;
import java.util.List;

public class ScannerProductUserPraiseBean implements Serializable {

    private String head_url;
    private String name; //username
    private String comment;//文字评论
    /**
     * The setter stores the list reference as given and the getter returns that same reference, so
     * the caller and this bean share one list.
     */
    private List<String> img_list;//图片
    private String source;//来源

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public String getSource() {
        return source;
    }
}
