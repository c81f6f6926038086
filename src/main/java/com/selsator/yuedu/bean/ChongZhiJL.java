/*
 * A status code and a list of records. Each record holds its type, time and amount as Strings, so
 * the amount must be parsed before any arithmetic.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of user_hyb_jilu.php: the user's recharge records.
 */
public class ChongZhiJL {

    private int success;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String order_type;
        private String f_order_time;
        private String order_amount;

        public String getOrder_type() {
            return order_type;
        }

        public String getF_order_time() {
            return f_order_time;
        }

        public String getOrder_amount() {
            return order_amount;
        }
    }
}
