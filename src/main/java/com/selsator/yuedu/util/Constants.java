/*
 * Shared string constants for storage folders, server status texts, language codes, preference key
 * prefixes and chapter file suffixes, plus two checks that compare a chapter's or book's server
 * fields with those texts. The checks call equals on the constant, so a null field never throws
 * and simply counts as no match.
 */
package com.selsator.yuedu.util;

import com.selsator.yuedu.bean.Book;

public class Constants {
    //文件路径
    public static final String FILEPATH = "/YueDu/File/";
    public static final String IMGPATH = "/YueDu/Pictures/";

    //书的收费类型,书是 已付费 还是 未付费
    public static final String BOOKSHOUFEI = "收费";//如果not_to_charge字段等于“收费”，说明当前章节是收费的
    public static final String BOOKMIANFEI = "免费";//如果not_to_charge字段等于“免费”，说明这本书当前章节是免费的
    public static final String BOOKYIFUFEI = "已付费";//如果is_shifou_fufei字段等于“ 已付费”，说明当前章节用户是已经付费了的
    public static final String BOOKWEIFUFEI = "未付费";//如果is_shifou_fufei字段等于“未付费”，说明当前章节用户没有付费。
    public static final String BOOKYISHOUCANG = "已收藏";//说明当前用户已经收藏了该书
    public static final String BOOKWEISHOUCANG = "未收藏";//说明当前用户没有收藏该书
    public static final String BOOKTYPE_ZB = "整本";

    public static final String PINGLUN_KAI = "开";

    public static final String DESCRIPT = "新疆数字书屋是一款针对新疆多民族用户推出的一款手机阅读类应用软件，分为中文，维吾尔语，哈萨克语三种语言。" +
            "为广大农民朋友提供农业指导图书，热门出版小说阅读，满足用户阅读需求，丰富业余生活。";
    public static final String ZHONGWEN = "cn";
    public static final String HAWEN = "ja";
    public static final String WEIWEN = "en";

    public static final String MONEYUNIT = "阅币";

    //存放收藏书的sp的文件名前缀,和笔记的前缀 note_
    public static final String BOOK_MARK_NAME = "mark_";
    public static final String BOOK_MARK_NOTE_NAME = "note_";
    public static final String LANGUAGE_KEY="lan";
    public static final String LANGID_HZ="6";
    public static final String LANGID_HW="7";
    public static final String LANGID_WW="8";

    //章节文件的后缀，文本和图文
    public final static String WENBENHZ=".txt";
    public final static String TUWENHZ=".html";

    public final static String HANZIID="6";
    public final static String HANYUID="1";
    public final static String HAWENID="7";
    public final static String WEIWENID="8";

    /**
     * A chapter needs payment unless it is marked free or already paid. Example: not_to_charge
     * "收费" with is_shifou_fufei "未付费" gives true, while "免费" gives false whatever the paid field
     * says. Null or unknown values in both fields also give true, and the match is exact, so a
     * value with extra spaces does not count.
     */
    public static boolean isNeedPay(Book.DataBean.BookChapterBean chapterBean) {
        return !Constants.BOOKMIANFEI.equals(chapterBean.getNot_to_charge()) && !Constants.BOOKYIFUFEI.equals(chapterBean.getIs_shifou_fufei());
    }


    /**
     * Only the exact text 已收藏 counts as stored; "未收藏", null or any other value gives false.
     */
    public static boolean isStore(String is_shifou_shoucang) {
        return Constants.BOOKYISHOUCANG.equals(is_shifou_shoucang);
    }

}
