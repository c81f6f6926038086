/*
 * Holds one chapter's link, title, price flags and ids, and moves it between components as a
 * Parcelable; Gson also stores it inside a CollBookBean's chapter list. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them: four strings, two booleans
 * as bytes, then two strings. Only needMoney can change after construction, through setNeedMoney.
 */
package com.selsator.readbar.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chapter of a book on the local shelf. id is the chapter's index in the book as text ("0", "1", ...),
 * so chapters are kept per book and ordered by it.
 */
public class BookChapterBean implements Parcelable {
    private String link;
    private String title;
    private String id;
    private String bookId;
    // The fifth constructor argument: false at every call site and never read.
    private boolean flag;
    private boolean needMoney;
    /**
     * money is kept as the text it was given; nothing here parses it.
     */
    private String money;
    private String chapterId;

    public BookChapterBean(String link, String title, String id, String bookId, boolean flag,
                           boolean needMoney, String money, String chapterId) {
        this.link = link;
        this.title = title;
        this.id = id;
        this.bookId = bookId;
        this.flag = flag;
        this.needMoney = needMoney;
        this.money = money;
        this.chapterId = chapterId;
    }

    protected BookChapterBean(Parcel in) {
        link = in.readString();
        title = in.readString();
        id = in.readString();
        bookId = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false.
        flag = in.readByte() != 0;
        needMoney = in.readByte() != 0;
        money = in.readString();
        chapterId = in.readString();
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getBookId() {
        return bookId;
    }

    public boolean isNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(boolean needMoney) {
        this.needMoney = needMoney;
    }

    public String getMoney() {
        return money;
    }

    public String getChapterId() {
        return chapterId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(bookId);
        // Same order as the Parcel constructor; swapping two writes would shift every later field
        // when it is read back.
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeByte((byte) (needMoney ? 1 : 0));
        dest.writeString(money);
        dest.writeString(chapterId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * Lets Parcel and CollBookBean's createTypedArrayList rebuild chapters.
     */
    public static final Creator<BookChapterBean> CREATOR = new Creator<BookChapterBean>() {
        @Override
        public BookChapterBean createFromParcel(Parcel in) {
            return new BookChapterBean(in);
        }

        @Override
        public BookChapterBean[] newArray(int size) {
            return new BookChapterBean[size];
        }
    };
}
