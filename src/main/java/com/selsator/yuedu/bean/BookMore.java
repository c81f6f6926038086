/*
 * Wraps a bare list of Book.DataBean entries, with no success code or count.
 */
package com.selsator.yuedu.bean;

import java.util.List;

public class BookMore {

    private List<Book.DataBean> data;

    public List<Book.DataBean> getData() {
        return data;
    }

    public void setData(List<Book.DataBean> data) {
        this.data = data;
    }

}
