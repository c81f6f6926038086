/*
 * Unlike replies that put their message in data, a failure here uses a separate error String. On
 * success, data holds one record per purchase with its name, time, price and chapters.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of xiaofei_select.php: the user's purchases; a failure's message is in error.
 */
public class XiaoFeiJiLu {

    private int success;
    private String error;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String novel_name;
        private String addtime;
        /**
         * price is a String, so totals need parsing first.
         */
        private String price;
        // The chapters bought; only c_title is read. May be null.
        private List<Book.DataBean.BookChapterBean> chapter;

        public String getNovel_name() {
            return novel_name;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPrice() {
            return price;
        }

        public List<Book.DataBean.BookChapterBean> getChapter() {
            return chapter;
        }
    }
}
