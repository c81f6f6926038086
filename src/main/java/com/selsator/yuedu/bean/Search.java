/*
 * An int status and a list of Book.DataBean. SearchActivity's list is filled from books of this
 * type.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of index.php with value: the books found.
 */
public class Search {

    private int success;
    private List<Book.DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<Book.DataBean> getData() {
        return data;
    }
}
