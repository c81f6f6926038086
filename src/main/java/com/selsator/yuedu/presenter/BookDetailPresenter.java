/*
 * Loads what a book detail screen shows and sends user actions for that book, with each method
 * firing one independent request through a new VolleyManager. Every reply is logged, parsed with
 * Gson into a bean that matches its endpoint, and routed to the DoubleView. Detail and reply data
 * go to refresh, while stored-book results, similar books, comments and points messages all go to
 * loadMore. Because several methods share refresh and loadMore, a view that calls more than one of
 * them must tell the results apart by the value it receives. Transport failures from onFails or
 * onError always forward their text to showError unchanged.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.BookDetail;
import com.selsator.yuedu.bean.Comment;
import com.selsator.yuedu.bean.CommonBean;
import com.selsator.yuedu.bean.HuiFu;
import com.selsator.yuedu.bean.Share;
import com.selsator.yuedu.bean.SixBooks;
import com.google.gson.Gson;

import java.util.HashMap;

public class BookDetailPresenter extends BasePresenter<DoubleView> {
    /*
    获取书籍信息
     */
    public void getData(String novel_id, String user_id) {
        // Each call builds its own manager and parameter map, and the result comes back only
        // through the callback, so getData itself returns nothing to the caller.
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        map.put("novel_id", novel_id);
        map.put("user_id", user_id);
        volleyManager.startSocketThread("http://api.yuedu.example/JK/novel_show.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                // Any exception from parsing or from the success check ends in the generic
                // showError below. This includes a null bean, which Gson returns for an empty
                // reply.
                try {
                    Gson gson = new Gson();
                    BookDetail bookDetail = gson.fromJson(result, BookDetail.class);
                    //解析json
                    int success = bookDetail.getSuccess();

                    // success must equal 1; any other value shows a fixed error text rather than
                    // the server's message, unlike store and cancel-style calls that forward
                    // getData().
                    if (success == 1) {
                        getMvpView().refresh(bookDetail.getData());
                    } else {
                        getMvpView().showError("获得数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().showError("发生了异常");
                }
            }

            // onFails and onError both forward the raw text the same way, so the view cannot tell
            // which of the two fired.
            @Override
            public void onFails(String result) {
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }


    /*
    获取书籍信息(没有用户id)
     */
    public void getDataWithoutUser(String novel_id) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        // Same endpoint and handling as getData, except that the user_id key is left out of the
        // map entirely rather than sent as an empty value.
        map.put("novel_id", novel_id);
        volleyManager.startSocketThread("http://api.yuedu.example/JK/novel_show.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    BookDetail bookDetail = gson.fromJson(result, BookDetail.class);
                    //解析json
                    int success = bookDetail.getSuccess();

                    // A non-1 reply gets the same fixed error text as getData, so the two methods
                    // look identical to the view.
                    if (success == 1) {
                        getMvpView().refresh(bookDetail.getData());
                    } else {
                        getMvpView().showError("获得数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().showError("发生了异常");
                }
            }

            @Override
            public void onFails(String result) {
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }

    /*
    收藏 novels
     */
    public void store(String novel_id, String userID) {
        Log.e("", ">>>userID:" + userID + ";novel_id:" + novel_id);
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        // The novel id is sent under the key shoucang, not novel_id, while user_id carries the
        // caller's userID.
        map.put("shoucang", novel_id);
        map.put("user_id", userID);
        volleyManager.startSocketThread("http://api.yuedu.example/JK/hsd.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);

                try {
                    Gson gson = new Gson();
                    CommonBean commonBean = gson.fromJson(result, CommonBean.class);
                    //解析json
                    int success = commonBean.getSuccess();
                    // On 1 the server's getData() goes to loadMore; otherwise the same field goes
                    // to showError, so the server's text reaches the view in both cases.
                    if (success == 1) {
                        getMvpView().loadMore(commonBean.getData());
                    } else {
                        getMvpView().showError(commonBean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().showError("发生了异常");
                }
            }

            @Override
            public void onFails(String result) {
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }

    /*
    获取作者的相似书籍
     */
    public void getSixBooks(String author, String type_id) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        // author and type_id are the only filters sent; no user or paging keys go with this
        // request.
        map.put("author", author);
        map.put("type_id", type_id);
        volleyManager.startSocketThread("http://api.yuedu.example/JK/author_similar.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    SixBooks sixBooks = gson.fromJson(result, SixBooks.class);
                    //解析json
                    int success = sixBooks.getSuccess();

                    if (success == 1) {
                        // SixBooks.getData() goes to loadMore, the same callback store uses for
                        // its server text, so the view receives different kinds of values through
                        // one method.
                        getMvpView().loadMore(sixBooks.getData());
                    } else {
                        getMvpView().showError("获得数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().showError("发生了异常");
                }
            }

            @Override
            public void onFails(String result) {
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }


    /*
    获取书籍评论
     */
    public void getComments(String novel_id, String page, String pageSize) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        map.put("novel_id", novel_id);
        // page and pageSize are passed through as strings with no range or number check in this
        // method.
        map.put("page", page);
        map.put("pageSize", pageSize);
        volleyManager.startSocketThread("http://api.yuedu.example/JK/comment_tuijian.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Comment comment = gson.fromJson(result, Comment.class);
                    //解析json
                    int success = comment.getSuccess();
                    // A non-1 reply is treated as an empty result and goes to showEmpty rather
                    // than showError. For example, success 0 yields the empty message, while
                    // malformed JSON still reaches the catch and its generic error.
                    if (success == 1) {
                        getMvpView().loadMore(comment.getData());
                    } else {
                        getMvpView().showEmpty("暂时没有评论");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().showError("发生了异常");
                }
            }

            @Override
            public void onFails(String result) {
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }

    /*
    获得积分
     */
    public void getJiFen(String userID) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userID);
        // Only user_id is sent; the points value comes back in the Share bean.
        volleyManager.startSocketThread("http://api.yuedu.example/JK/user_fenxiang.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Share share = gson.fromJson(result, Share.class);
                    //解析json
                    int success = share.getSuccess();
                    if (success == 1) {
                        // The message is built here from a fixed prefix plus share.getJifen(); a
                        // points value of 5 gives the prefix followed by 5. It goes to loadMore as
                        // a plain String.
                        getMvpView().loadMore("分享成功，获得积分：" + share.getJifen());
                    } else {
                        getMvpView().showError("获得数据有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().showError("发生了异常");
                }
            }

            @Override
            public void onFails(String result) {
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }

    /*
    获得作者回复
     */
    public void getHuiFu(String novel_id) {
        VolleyManager volleyManager = new VolleyManager();
        HashMap<String, String> map = new HashMap<>();
        map.put("novel_id", novel_id);
        // Only novel_id is sent, so the result does not depend on which user is viewing.
        volleyManager.startSocketThread("http://api.yuedu.example/JK/user_zuozhehuifu.php", map).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    HuiFu huiFu = gson.fromJson(result, HuiFu.class);
                    //解析json
                    int success = huiFu.getSuccess();
                    // The whole HuiFu bean goes to refresh, not its getData(). A non-1 reply
                    // reaches no view callback at all, so the view gets neither data nor an error
                    // in that case.
                    if (success == 1) {
                        getMvpView().refresh(huiFu);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getMvpView().showError("发生了异常");
                }
            }

            @Override
            public void onFails(String result) {
                getMvpView().showError(result);
            }

            @Override
            public void onError(String result) {
                getMvpView().showError(result);
            }
        });
    }

}
