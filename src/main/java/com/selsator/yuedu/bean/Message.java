/*
 * A status code and a list of messages, each a xiaoxi_text with its addtime. Both are Strings with
 * getters only.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of user.php with xiaoxi_select: the user's messages.
 */
public class Message {

    private int success;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String xiaoxi_text;
        private String addtime;

        public String getXiaoxi_text() {
            return xiaoxi_text;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
