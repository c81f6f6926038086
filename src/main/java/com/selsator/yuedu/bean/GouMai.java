/*
 * shiji_jifen arrives as a String. chapter is declared as ArrayList rather than List, so callers
 * get the concrete list type.
 */
package com.selsator.yuedu.bean;

import java.util.ArrayList;

/**
 * Reply of novel_goumai.php: a message in data, the points earned and the ids of the chapters
 * bought.
 */
public class GouMai {

    private int success;
    private String data;
    private String shiji_jifen;
    private ArrayList<String> chapter;

    public int getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getShiji_jifen() {
        return shiji_jifen;
    }

    public ArrayList<String> getChapter() {
        return chapter;
    }
}
