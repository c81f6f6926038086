/*
 * Holds the server endpoint addresses as string constants that callers read directly; nothing here
 * builds, checks or encodes a URL. Each field is a static final String set from a literal, so Java
 * inlines its value into every class that reads it, and changing an address means recompiling
 * those classes as well. Every constant spells out the full scheme and host, so a host change has
 * to be made on every line.
 */
package com.selsator.yuedu.api;

public class Url {

    public static final String IP = "http://api.example/JK/novel_show.php";
    /**
     * IP2 is only the scheme and host, with no script path; the other constants repeat that prefix
     * rather than being built from it.
     */
    public static final String IP2 = "http://api.example";
    public static final String BOOKSTORE = "http://api.example/JK/index.php";
    public static final String BOOKMORE = "http://api.example/JK/index_gengduo.php";
    public static final String CATEGORY = "http://api.example/JK/type_show.php";
    public static final String COMMENT = "http://api.example/JK/comment_show.php";
    public static final String COMMENT2 = "http://api.example/JK/comment.php";
    /**
     * USERCENTER and CANCELSTORE hold the same address as two separate literals, so editing one
     * leaves the other unchanged.
     */
    public static final String USERCENTER = "http://api.example/JK/user.php";
    public static final String CANCELSTORE = "http://api.example/JK/user.php";
    public static final String EDITUSER = "http://api.example/JK/user_add.php";
    public static final String UPLOAD = "http://api.example/JK/user_img.php";
    /**
     * BOOKLIST is the same script as IP with a query string already attached, so any further
     * parameter must be appended with "&", not "?".
     */
    public static final String BOOKLIST = "http://api.example/JK/novel_show.php?lang_id=all";
    public static final String STORE = "http://api.example/JK/hsd.php";
    public static final String BOOKSHELF = "http://api.example/JK/user_book.php";
    public static final String LOGIN = "http://api.example/JK/login.php";
    public static final String QQLOGIN = "http://api.example/JK/qq_log.php";
    public static final String WEIXINLOGIN = "http://api.example/JK/weixin_log.php";
    public static final String PHONECODE = "http://api.example/JK/register.php";
    public static final String REGISTER = "http://api.example/JK/register_success.php";
    public static final String FORGETPWD = "http://api.example/JK/password_update.php";
    public static final String DOWNLOAD = "http://api.example/JK/chapter_download.php";
    public static final String SIXBOOKS = "http://api.example/JK/author_similar.php";
    public static final String TUIJIAN = "http://api.example/JK/comment_tuijian.php";
    public static final String GOUMAI = "http://api.example/JK/novel_goumai.php";
    public static final String ORDER = "http://api.example/JK/zhifu.php";
    public static final String CHONGZHIJL = "http://api.example/JK/user_hyb_jilu.php";
    public static final String XIAOFEIJILU = "http://api.example/JK/xiaofei_select.php";
    public static final String SIGN = "http://api.example/JK/user_qiandao.php";
    public static final String JIFEN = "http://api.example/JK/jifen_jilu.php";
    /**
     * SHARE points at an .html page, unlike the .php scripts in the rest of this class.
     */
    public static final String SHARE = "http://api.example/JK/yingyong_fx.html";
    public static final String SHAREGETJIFEN = "http://api.example/JK/user_fenxiang.php";
    public static final String HUIFU = "http://api.example/JK/user_zuozhehuifu.php";
    public static final String HELP = "http://api.example/JK/user_shiyong.php";
    public static final String FANKUI = "http://api.example/JK/user_liuyan.php";
    public static final String ZHUANTI = "http://api.example/JK/project.php";
}
