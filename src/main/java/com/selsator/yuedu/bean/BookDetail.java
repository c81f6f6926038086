/*
 * Getters only: success is an int status and data a list of Book.DataBean, with no setter or
 * constructor.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of novel_show.php: the book in a one-element list.
 */
public class BookDetail {

    private int success;
    private List<Book.DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<Book.DataBean> getData() {
        return data;
    }
}
