/*
 * A status code and a list of replies, each with a content String and an addtime String. Being
 * fixed-width, addtime orders correctly when compared as text.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of user_zuozhehuifu.php: the author's replies; addtime is "yyyy-MM-dd HH:mm:ss".
 */
public class HuiFu {

    private int success;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String addtime;

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
