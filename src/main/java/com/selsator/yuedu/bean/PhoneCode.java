/*
 * Unlike most replies, data here is an object rather than a String or a list. Its only field,
 * juhe_id, is read with getJuhe_id.
 */
package com.selsator.yuedu.bean;

/**
 * Reply of register.php (phone code sent): the id the code is filed under.
 */
public class PhoneCode {

    private int success;
    private DataBean data;

    public int getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String juhe_id;

        public String getJuhe_id() {
            return juhe_id;
        }
    }
}
