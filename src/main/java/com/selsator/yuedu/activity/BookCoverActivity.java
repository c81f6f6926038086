/*
 * Shows a book's cover full-screen in a one-page pager and, when the pager reports its jump
 * gesture, opens the book in a reader and closes itself. The book details come either as a
 * serialized "data" extra or, when a "bookID" extra is present, from a BookDetailPresenter request
 * answered through refresh. When the screen was opened with the collected flag set, refresh also
 * saves the book to BookRepository if no record exists for it yet. The two startActivity overloads
 * build the intents whose extras init reads.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.readbar.model.bean.BookChapterBean;
import com.selsator.readbar.model.bean.CollBookBean;
import com.selsator.readbar.model.local.BookRepository;
import com.selsator.readbar.utils.StringUtils;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.presenter.BookDetailPresenter;
import com.selsator.yuedu.util.Constants;
import com.selsator.yuedu.view.SmoothViewPager;

import java.util.ArrayList;
import java.util.List;

public class BookCoverActivity extends BaseActivity implements DoubleView {
    @BindView(R.id.pager)
    SmoothViewPager pager;
    List<String> urls;
    private String bookID;
    private BookDetailPresenter presenter;
    private boolean isStore;
    private Book.DataBean book;

    @Override
    protected void beforesetview() {
        super.beforesetview();
        // Hides the status bar so the cover fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void init() {
        urls = new ArrayList<>();
        // Only one URL is added, so the adapter's getCount returns 1 and the pager always has a
        // single page.
        urls.add(getIntent().getStringExtra("url"));
        // Read once here. refresh relies on it to decide whether to save the book.
        isStore = getIntent().getBooleanExtra("extra_is_collected", false);
        pager.setAdapter(new MyAdapter(urls));
        pager.setOnGoJumpListener(new SmoothViewPager.OnGoJumpListener() {
            @Override
            public void onGoJump() {

                // Until the detail request has filled book there is nothing to open.
                if (book == null) return;
                // The reader gets the CollBookBean the caller put into the intent, not one built
                // from book.
                CollBookBean collBookBean = getIntent().getParcelableExtra("extra_coll_book");
                // Books whose form field equals this literal open in TuWenActivity2 with the whole
                // book; all others go to ReadActivity with the chapter list.
                if ("图文".equals(book.getNovel_xingshi())) {
                    TuWenActivity2.startActivity(BookCoverActivity.this, book);
                } else {
                    ReadActivity.startActivity(BookCoverActivity.this, collBookBean, isStore, book.getBook_chapter());
                }
                // Finishing before the transition removes the cover from the back stack, so
                // leaving the reader does not return here.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
            }
        });
        bookID = getIntent().getStringExtra("bookID");
        // In this path book stays null until refresh runs, so jump gestures are ignored until
        // then; the loading dialog is hidden again in refresh.
        if (bookID != null) {
            presenter = new BookDetailPresenter();
            presenter.attachView(this);
            Log.e("", "bookID:" + bookID);
            showLoadingDialog();
            // Assumes a logged-in user; getLoginUser() must not return null here.
            presenter.getData(bookID, App.getLoginUser().getUser_id());
        } else {
            book = (Book.DataBean) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.bookcover;
    }

    /**
     * Each page is a new ImageView stretched with FIT_XY. instantiateItem returns the view itself
     * as the page key, which is why isViewFromObject compares by identity and destroyItem casts
     * the key back to a View.
     */
    class MyAdapter extends PagerAdapter {
        private List<String> urls;

        public MyAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(BookCoverActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(iv);
            LoadImgUtil.getImg(urls.get(position), iv, R.mipmap.default_head);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 启动书籍封面界面
     */
    public static void startActivity(Context context, CollBookBean collBook, boolean isCollected, Book.DataBean data, String url, String zUrl) {
        context.startActivity(new Intent(context, BookCoverActivity.class)
                .putExtra("extra_is_collected", isCollected)
                .putExtra("extra_coll_book", collBook)
                .putExtra("data", data)
                .putExtra("url", url)
                .putExtra("zUrl", zUrl));
    }

    public static void startActivity(Context context, CollBookBean collBook, boolean isCollected, String bookID, String url, String zUrl) {
        context.startActivity(new Intent(context, BookCoverActivity.class)
                .putExtra("extra_is_collected", isCollected)
                .putExtra("extra_coll_book", collBook)
                .putExtra("bookID", bookID)
                .putExtra("url", url)
                .putExtra("zUrl", zUrl));
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        // Expects a non-empty list; only the first entry is used.
        book = ((List<Book.DataBean>) data).get(0);
        //当加入收藏时
        if (isStore) {
            //判断有没有收藏，没有则存入数据库
            if (BookRepository.getInstance().getCollBook(book.getNovel_id())==null){
                CollBookBean collBook = new CollBookBean();
                // hasCp is true only when lang_id is Chinese (LANGID_HZ).
                collBook.setHasCp(Constants.LANGID_HZ.equals(book.getLang_id()));
                collBook.setLocal(false);
                collBook.set_id(book.getNovel_id());
                collBook.setTitle(book.getTitle());
                collBook.setLastChapter("开始阅读");
                collBook.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                List<BookChapterBean> bookChapters = new ArrayList<>();
                List<Book.DataBean.BookChapterBean> oldBookChapters = book.getBook_chapter();
                if (oldBookChapters != null)
                    for (int i = 0; i < oldBookChapters.size(); i++) {
                        // The first character of each chapter's text is dropped, and the chapter's
                        // position becomes its id string, e.g. the third chapter gets "2". Pay
                        // status and price are read from the same index of book's own chapter
                        // list.
                        bookChapters.add(new BookChapterBean(oldBookChapters.get(i).getText().substring(1), oldBookChapters.get(i).getC_title(),
                                i + "", oldBookChapters.get(i).getNovel_id(), false, Constants.isNeedPay(book.getBook_chapter().get(i)), book.getBook_chapter().get(i).getZ_price(), oldBookChapters.get(i).getChapter_id()));
                    }
                collBook.setBookChapters(bookChapters);
                // Saved asynchronously, so refresh returns without waiting for the write.
                BookRepository.getInstance().saveCollBookWithAsync(collBook);
            }
        }
    }

    @Override
    public void loadMore(Object data) {

    }
}
