/*
 * Loads a novel's comments page by page and posts a new comment with a score. Both calls send form
 * parameters through VolleyManager and report to a DoubleView. Each response is parsed with Gson,
 * and its success field picks the view callback: the first page goes to refresh, later pages go to
 * loadMore, and a posted comment goes to refresh. onFails, onError and parse exceptions all end in
 * showError, so each outcome reaches the view as a call to refresh, loadMore or showError.
 */
package com.selsator.yuedu.presenter;

import android.util.Log;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.net.VolleyManager;
import com.cuimarker.mylibrary.presenter.BasePresenter;
import com.selsator.yuedu.bean.Comment;
import com.selsator.yuedu.bean.CommonBean;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 *
 * desc:书籍评论
 */
public class CommentPresenter extends BasePresenter<DoubleView>{

    /**
     * 获取评论信息
     * @param novel_id
     * @param page
     * @param pageSize
     */
    public void getComments(final String novel_id, final int page, final int pageSize){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        params.put("novel_id", novel_id);
        // page and pageSize are sent as decimal strings, so page 2 with pageSize 20 becomes "2"
        // and "20". The parameters are final because the anonymous callback reads page.
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        manager.startSocketThread("http://api.example/JK/comment_show.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    Comment comment = gson.fromJson(result, Comment.class);
                    if (comment.getSuccess() == 1) {
                        // Page 1 goes to refresh, and every other page number, such as 2 or 3,
                        // goes to loadMore. This lets the view treat the first page as a new list
                        // and later pages as additions.
                        if(page == 1){
                            getMvpView().refresh(comment.getData());
                        }else{
                            getMvpView().loadMore(comment.getData());
                        }
                    }else{
                        // A success value other than 1 is shown with a fixed message, whichever
                        // page was requested.
                        getMvpView().showError("没有数据了");
                    }
                }catch (Exception e){
                    // A body Gson cannot parse into Comment, or a null parse result whose
                    // getSuccess call throws, lands here. The stack trace is printed and the view
                    // gets a fixed message.
                    e.printStackTrace();
                    getMvpView().showError("发生了异常");
                }
            }

            // The onFails and onError texts from VolleyManager are both forwarded unchanged to
            // showError.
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

    /**
     * 评论
     * @param user_id
     * @param novel_id
     * @param content
     * @param pingfen
     */
    public void comment(String user_id, String novel_id, String content,String pingfen){
        VolleyManager manager = new VolleyManager();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("novel_id", novel_id);
        params.put("content", content);
        // The score travels under the key pingfen next to the user, novel and content fields.
        params.put("pingfen", pingfen);
        manager.startSocketThread("http://api.example/JK/comment.php", params).addCallBack(new VolleyManager.CallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("", ">>>result:" + result);
                try {
                    Gson gson = new Gson();
                    CommonBean commonBean = gson.fromJson(result, CommonBean.class);
                    if (commonBean.getSuccess() == 1) {
                        // A successful post also goes through refresh, carrying CommonBean data
                        // rather than comment-list data. A view that calls both methods therefore
                        // receives both kinds of result in refresh.
                        getMvpView().refresh(commonBean.getData());
                    }else{
                        // Any non-1 success value is reported with a fixed message, not the
                        // server's text.
                        getMvpView().showError("获得数据有误");
                    }
                }catch (Exception e){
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
