/*
 * A status code and a list of topics, each a z_id and its novel list of Book.DataBean. z_id is
 * what matches a topic to the tile on the home page.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of project.php: the topics, each with its books.
 */
public class ZhuanTi {

    private int success;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String z_id;
        private List<Book.DataBean> novel;

        public String getZ_id() {
            return z_id;
        }

        public List<Book.DataBean> getNovel() {
            return novel;
        }
    }
}
