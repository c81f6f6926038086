/*
 * An int status and a String message, with getters only.
 */
package com.selsator.yuedu.bean;

/**
 * Reply of register_success.php and password_update.php: a message in data.
 */
public class Register {

    private int success;
    private String data;

    public int getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
