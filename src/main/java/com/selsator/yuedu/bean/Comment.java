/*
 * A status code and a list of comments with getters only. Every field is a String, the score
 * included, so a five-star display must parse pingfen and halve it: "8" gives 4 stars.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of comment_show.php and comment_tuijian.php: a book's comments; addtime is
 * "yyyy-MM-dd HH:mm:ss", pingfen a score out of 10.
 */
public class Comment {

    private int success;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_name;
        private String content;
        private String addtime;
        private String pingfen;

        public String getUser_name() {
            return user_name;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPingfen() {
            return pingfen;
        }
    }
}
