package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of author_similar.php: books like the one shown.
 */
public class SixBooks {

    private int success;
    private List<Book.DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<Book.DataBean> getData() {
        return data;
    }
}
