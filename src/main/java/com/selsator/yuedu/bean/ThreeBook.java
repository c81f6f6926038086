/*
 * Plain holder for a list of Book.DataBean entries; the setter stores the given list as is.
 */
package com.selsator.yuedu.bean;

import java.util.List;

public class ThreeBook {

    private List<Book.DataBean> books;

    public List<Book.DataBean> getBooks() {
        return books;
    }

    public void setBooks(List<Book.DataBean> books) {
        this.books = books;
    }
}
