/*
 * zongjifen, the total, sits beside the list rather than inside it. Every record's jifen_type,
 * addtime and jifen are Strings, so sums or comparisons of points need parsing first.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of jifen_jilu.php: the points total and the points records.
 */
public class JiFen {

    private int success;
    private String zongjifen;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public String getZongjifen() {
        return zongjifen;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String jifen_type;
        private String addtime;
        private String jifen;

        public String getJifen_type() {
            return jifen_type;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getJifen() {
            return jifen;
        }
    }
}
