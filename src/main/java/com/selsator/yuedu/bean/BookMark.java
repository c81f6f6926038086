/*
 * Four Strings with getters only. Because time is fixed-width with the largest unit first,
 * comparing two time strings as text orders them by time.
 */
package com.selsator.yuedu.bean;

/**
 * A bookmark as BookMarkAdapter shows it; time is "yyyy-MM-dd HH:mm:ss".
 */
public class BookMark {

    private String chapterName;
    private String content;
    private String time;
    private String note;

    public String getChapterName() {
        return chapterName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getNote() {
        return note;
    }
}
