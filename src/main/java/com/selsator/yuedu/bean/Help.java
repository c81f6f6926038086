/*
 * A status code and an ordered list of entries, each pairing hou_title with its text. Both are
 * Strings, and there are no setters.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of user_shiyong.php: the help pages, each a title and its text.
 */
public class Help {

    private int success;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String hou_title;
        private String text;

        public String getHou_title() {
            return hou_title;
        }

        public String getText() {
            return text;
        }
    }
}
