/*
 * success is the int status. data is a plain String that callers can show as it is.
 */
package com.selsator.yuedu.bean;

/**
 * Reply that carries only a message in data (collect, comment, recharge order, avatar upload ...).
 */
public class CommonBean {

    private int success;
    private String data;

    public int getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
