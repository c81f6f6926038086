/*
 * success is the int status, data the message, and user_id a String kept beside them. No setters
 * exist, so a stored Login is only read back.
 */
package com.selsator.yuedu.bean;

/**
 * Reply of login.php and weixin_log.php: a message in data and the user's id beside it. App keeps
 * it (as Gson JSON) as the logged-in user.
 */
public class Login {

    private int success;
    private String data;
    private String user_id;

    public int getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getUser_id() {
        return user_id;
    }
}
