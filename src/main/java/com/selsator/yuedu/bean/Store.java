package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of user_book.php: the user's collected books.
 */
public class Store {

    private int success;
    private List<Book.DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<Book.DataBean> getData() {
        return data;
    }
}
