/*
 * Holds a data string, a jifen string and an int success code that reads 0 when never set; its
 * fields match Sign exactly, with no shared type.
 */
package com.selsator.yuedu.bean;

public class Share {
    private String data;
    private String jifen;
    private int success;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
