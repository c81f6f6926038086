/*
 * An int status and a String message, with getters only.
 */
package com.selsator.yuedu.bean;

/**
 * Reply of user_liuyan.php (writer application): a message in data.
 */
public class WriterApply {

    private int success;
    private String data;

    public int getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
