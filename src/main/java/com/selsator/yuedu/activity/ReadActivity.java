/*
 * Builds TxtChapter copies of the server chapters passed in the intent, index for index, for the
 * drawer adapter. Every move goes through openChapter: the start, the previous and next buttons,
 * the drawer and a finished purchase. openChapter checks the bounds and then chooses purchase,
 * cache or download. Cache and download both end in showChapter, which records the position in
 * nowPosition and in preferences. A purchase result updates both lists and the stored shelf book
 * before it reopens the chapter.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.readbar.model.bean.BookChapterBean;
import com.selsator.readbar.model.bean.CollBookBean;
import com.selsator.readbar.model.local.BookRepository;
import com.selsator.readbar.model.local.ReadSettingManager;
import com.selsator.readbar.model.remote.RemoteRepository;
import com.selsator.readbar.ui.adapter.CategoryAdapter;
import com.selsator.readbar.utils.BookManager;
import com.selsator.readbar.utils.LogUtils;
import com.selsator.readbar.utils.RxUtils;
import com.selsator.readbar.utils.SharedPreUtils;
import com.selsator.readbar.widget.page.TxtChapter;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.util.Constants;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Text reader: one chapter at a time in a scroll view, previous/next chapter and a chapter list drawer.
 * A chapter comes from readbar's cache, or is downloaded and cached. A chapter that needs paying opens
 * GouMaiZhangActivity (request 111); its result 112 unlocks the bought chapters and shows the chapter.
 */
public class ReadActivity extends BaseActivity {
    /**
     * The chapter list travels as an ArrayList extra, so its beans must be Serializable.
     */
    private static final String EXTRA_COLL_BOOK = "extra_coll_book";
    private static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    private static final String EXTRA_CHAPTERS = "extra_chapters";
    // The chapter last shown, per book: "read_chapter_" plus the novel id.
    private static final String KEY_CHAPTER = "read_chapter_";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.read_dl_slide)
    DrawerLayout readDlSlide;
    @BindView(R.id.read_scroll)
    ScrollView readScroll;
    @BindView(R.id.read_tv_chapter_title)
    TextView readTvChapterTitle;
    @BindView(R.id.read_tv_content)
    TextView readTvContent;
    @BindView(R.id.read_lv_category)
    ListView readLvCategory;

    private CollBookBean collBook;
    private String bookId;
    // The server's chapters, as passed in; chapters holds the same chapters at the same indexes.
    private List<Book.DataBean.BookChapterBean> bookChapters;
    private List<TxtChapter> chapters = new ArrayList<>();
    private CategoryAdapter mCategoryAdapter;
    private SharedPreUtils sharedPreUtils;
    private int nowPosition = -1;// 当前显示的章节
    private int payPosition;// 等待购买的章节
    /**
     * The running download, if any; it is disposed before the next download starts and in
     * onDestroy.
     */
    private Disposable mChapterDisposable;

    public static void startActivity(Context context, CollBookBean collBook, boolean isCollected,
                                     List<Book.DataBean.BookChapterBean> chapters) {
        // Copied into an ArrayList for putExtra; a null list becomes an empty one, which init
        // shows as no chapters.
        ArrayList<Book.DataBean.BookChapterBean> list = new ArrayList<>();
        if (chapters != null) {
            list.addAll(chapters);
        }
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_COLL_BOOK, collBook)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra(EXTRA_CHAPTERS, list));
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_read;
    }

    @Override
    protected void init() {
        sharedPreUtils = SharedPreUtils.getInstance();
        collBook = getIntent().getParcelableExtra(EXTRA_COLL_BOOK);
        // startActivity always puts a list here, possibly an empty one.
        bookChapters = (List<Book.DataBean.BookChapterBean>) getIntent().getSerializableExtra(EXTRA_CHAPTERS);
        bookId = collBook.get_id();
        toolbarTitle.setText(collBook.getTitle());
        readTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReadSettingManager.getInstance().getTextSize());
        // The same conversion as BookDetailActivity's chapter list.
        for (Book.DataBean.BookChapterBean ch : bookChapters) {
            // The link is the text without its first character, e.g. "x123" gives "123"; a null
            // text gives an empty link.
            chapters.add(new TxtChapter(bookId, ch.getText() == null ? "" : ch.getText().substring(1),
                    ch.getC_title(), Constants.isNeedPay(ch), ch.getZ_price(), 0L, 0L));
        }
        mCategoryAdapter = new CategoryAdapter();
        readLvCategory.setAdapter(mCategoryAdapter);
        mCategoryAdapter.refreshItems(chapters);
        readLvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                readDlSlide.closeDrawer(Gravity.START);
                // The drawer closes first, so the chapter or the purchase screen is not covered.
                openChapter(position);
            }
        });
        // With no chapters nowPosition stays -1, so next tries index 0 and shows the no-next
        // toast, and previous tries -2 and shows the no-previous toast.
        if (chapters.isEmpty()) {
            readTvContent.setText("暂无章节");
            return;
        }
        // A saved index past the end, e.g. 30 when the book now has 20 chapters, falls back to 0.
        int saved = sharedPreUtils.getInt(KEY_CHAPTER + bookId, 0);
        openChapter(saved < chapters.size() ? saved : 0);
    }

    @OnClick({R.id.read_tv_pre, R.id.read_tv_category, R.id.read_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.read_tv_pre:
                // At chapter 0 this passes -1, which openChapter turns into the no-previous toast.
                openChapter(nowPosition - 1);
                break;
            case R.id.read_tv_next:
                openChapter(nowPosition + 1);
                break;
            case R.id.read_tv_category:
                // Clamped because nowPosition is -1 until a chapter has been shown.
                readLvCategory.setSelection(Math.max(nowPosition, 0));
                readDlSlide.openDrawer(Gravity.START);
                break;
        }
    }

    /**
     * Shows the chapter at position: a paid one goes to the purchase screen, a cached one is read from
     * the cache, any other is downloaded first.
     */
    private void openChapter(int position) {
        // Bounds are checked here for every caller, so the buttons pass the raw neighbouring
        // index.
        if (position < 0) {
            ToastUtils.showMessage("没有上一章了");
            return;
        }
        if (position >= chapters.size()) {
            ToastUtils.showMessage("没有下一章了");
            return;
        }
        TxtChapter chapter = chapters.get(position);
        if (chapter.isNeedPay()) {
            // Kept for onActivityResult, which reopens this chapter once it is bought; nowPosition
            // still names the chapter on screen.
            payPosition = position;
            // The purchase screen gets the server list and the index, not the TxtChapter copies.
            GouMaiZhangActivity.startActivityForResult(this, bookChapters, position, collBook.getTitle());
        } else if (BookManager.isChapterCached(bookId, chapter.getTitle())) {
            // getChapterInfo returns the text directly, so the cached read runs on the main
            // thread.
            showChapter(position, BookRepository.getInstance().getChapterInfo(bookId, chapter.getTitle()));
        } else {
            downloadChapter(position);
        }
    }

    /**
     * Downloads and caches the chapter, then shows it. A newer download cancels one still running.
     */
    private void downloadChapter(final int position) {
        // Disposing drops the earlier reply, so a slow download cannot replace a chapter that was
        // asked for later.
        if (mChapterDisposable != null) {
            mChapterDisposable.dispose();
        }
        // Captured now for the cache file name used in the callback.
        final String title = chapters.get(position).getTitle();
        showLoadingDialog();
        mChapterDisposable = RxUtils.toSimpleSingle(RemoteRepository.getInstance()
                .getChapterInfo(chapters.get(position).getLink()))
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        hideLoadingDialog();
                        String content = body.string();
                        // Saved under the same book id and title that isChapterCached checks, so
                        // the next visit skips the download.
                        BookRepository.getInstance().saveChapterInfo(bookId, title, content);
                        showChapter(position, content);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure nothing else changes: nowPosition and the text stay on the
                        // chapter shown before.
                        hideLoadingDialog();
                        ToastUtils.showMessage("下载失败");
                        LogUtils.e(throwable);
                    }
                });
    }

    private void showChapter(int position, String content) {
        // nowPosition changes only here, so after a failed download or an open purchase, previous
        // and next stay relative to the chapter on screen.
        nowPosition = position;
        // Also redraws the list, so a newly cached chapter shows as cached.
        mCategoryAdapter.setChapter(position);
        readTvChapterTitle.setText(chapters.get(position).getTitle());
        readTvContent.setText(content);
        // Each chapter opens at its top, not at the old scroll offset.
        readScroll.scrollTo(0, 0);
        // Saved on every show, so reopening the book starts at the last chapter seen; the scroll
        // position within it is not kept.
        sharedPreUtils.putInt(KEY_CHAPTER + bookId, position);
    }

    /**
     * Result 112 of the purchase screen: "array" holds the chapter_ids bought. They are marked paid
     * here and in the stored book, if the book is on the shelf, and the chapter is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request sent with GouMaiZhangActivity, and only its 112 result carries bought
        // chapters.
        if (requestCode != 111 || resultCode != 112 || data == null) {
            return;
        }
        List<String> ids = data.getStringArrayListExtra("array");
        if (ids == null) {
            return;
        }
        // Both lists share indexes, so one loop updates the server bean and its TxtChapter
        // together; e.g. ids ["c5"] matching index 4 clears the pay flag of chapters.get(4).
        for (int i = 0; i < bookChapters.size(); i++) {
            if (ids.contains(bookChapters.get(i).getChapter_id())) {
                bookChapters.get(i).setIs_shifou_fufei(Constants.BOOKYIFUFEI);
                chapters.get(i).setNeedPay(false);
            }
        }
        // Null when the book is not on the shelf; then only this screen's lists change.
        CollBookBean stored = BookRepository.getInstance().getCollBook(bookId);
        if (stored != null && stored.getBookChapters() != null) {
            for (BookChapterBean ch : stored.getBookChapters()) {
                // The stored book's chapters are matched by chapter id.
                if (ids.contains(ch.getChapterId())) {
                    ch.setNeedMoney(false);
                }
            }
            // Written asynchronously; this method does not wait for the save to finish.
            BookRepository.getInstance().saveCollBookWithAsync(stored);
        }
        // Redraws the drawer rows now that the pay flags have changed.
        mCategoryAdapter.notifyDataSetChanged();
        // Only a chapter that is now paid is opened; another would start the purchase screen again.
        if (!chapters.get(payPosition).isNeedPay()) {
            openChapter(payPosition);
        }
    }

    /**
     * Back closes the chapter drawer first.
     */
    @Override
    public void onBackPressed() {
        if (readDlSlide.isDrawerOpen(Gravity.START)) {
            readDlSlide.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running download before super.onDestroy clears the bindings, so its callback
        // cannot reach views that are gone.
        if (mChapterDisposable != null) {
            mChapterDisposable.dispose();
        }
        super.onDestroy();
    }
}
