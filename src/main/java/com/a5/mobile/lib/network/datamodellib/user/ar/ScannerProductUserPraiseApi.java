/*
 * Serializable container for a list of ScannerProductUserPraiseBean comment entries, read and
 * replaced only through its getter and setter; the list stays null until set.
 */
package com.a5.mobile.lib.network.datamodellib.user.ar;

import java.io.Serializable;
import java.util.List;

public class ScannerProductUserPraiseApi implements Serializable {

    private List<ScannerProductUserPraiseBean> comment_list;

    public void setComment_list(List<ScannerProductUserPraiseBean> comment_list) {
        this.comment_list = comment_list;
    }

    public List<ScannerProductUserPraiseBean> getComment_list() {
        return comment_list;
    }
}
