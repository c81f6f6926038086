/*
 * A chapter record that is fixed apart from its pay flag. The reader clears that flag once a
 * chapter is bought, so the list and the reader see the change through the same object.
 */
package com.selsator.readbar.widget.page;

/**
 * A chapter as the chapter list and the reader see it. start and end are byte offsets into a local txt
 * file; 0 for server books.
 */
public class TxtChapter {
    private String bookId;
    /**
     * The address the chapter's text is downloaded from.
     */
    private String link;
    private String title;
    private boolean needPay;
    /**
     * The price as text, stored as given and never parsed here.
     */
    private String money;
    private long start;
    private long end;

    public TxtChapter(String bookId, String link, String title, boolean needPay, String money, long start, long end) {
        this.bookId = bookId;
        this.link = link;
        this.title = title;
        this.needPay = needPay;
        this.money = money;
        this.start = start;
        this.end = end;
    }

    public String getBookId() {
        return bookId;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public String getMoney() {
        return money;
    }
}
