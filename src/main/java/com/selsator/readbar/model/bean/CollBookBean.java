/*
 * A mutable book record, built with a no-argument constructor and filled field by field through
 * setters. BookRepository stores it whole as JSON, and it is passed between components as a
 * Parcelable. The Parcel constructor reads the fields in the order writeToParcel writes them,
 * ending with the typed chapter list. get_id is the key BookRepository uses to name the book's
 * file.
 */
package com.selsator.readbar.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A book on the local shelf. _id is the novel_id (the file path for a local txt book). Every field may
 * be null; the chapters usually are.
 */
public class CollBookBean implements Parcelable {
    private String _id;
    private String title;
    private String lastChapter;
    private String lastRead;
    private boolean isLocal;
    private boolean hasCp;
    /**
     * Chapters stay in the order they were set; BookRepository.getBookChaptersInRx sorts a copy by
     * id.
     */
    private List<BookChapterBean> bookChapters;

    /**
     * Needed by callers that fill the book through setters; Gson also uses it when it is present.
     */
    public CollBookBean() {
    }

    protected CollBookBean(Parcel in) {
        _id = in.readString();
        title = in.readString();
        lastChapter = in.readString();
        lastRead = in.readString();
        // isLocal and hasCp take one byte each, matching writeToParcel.
        isLocal = in.readByte() != 0;
        hasCp = in.readByte() != 0;
        // Rebuilds each chapter through BookChapterBean.CREATOR into a new list.
        bookChapters = in.createTypedArrayList(BookChapterBean.CREATOR);
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isHasCp() {
        return hasCp;
    }

    public void setHasCp(boolean hasCp) {
        this.hasCp = hasCp;
    }

    /**
     * Returns the live list, not a copy, so changes made to it show in the bean.
     */
    public List<BookChapterBean> getBookChapters() {
        return bookChapters;
    }

    /**
     * Keeps the caller's list itself.
     */
    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(lastChapter);
        dest.writeString(lastRead);
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeByte((byte) (hasCp ? 1 : 0));
        // A null list is written as -1 and read back as null.
        dest.writeTypedList(bookChapters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel in) {
            return new CollBookBean(in);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };
}
