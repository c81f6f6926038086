/*
 * Shows one book's detail page. init attaches the presenter and builds the list adapters, and each
 * onResume requests the book by its bookID extra, adding the logged-in user's id when there is
 * one. The presenter answers through the DoubleView callbacks: refresh takes either the book list
 * or a reply set, loadMore takes comments, the list asked for by getSixBooks, or a message, and
 * showEmpty only hides the loading dialog. When the book arrives, loadData fills the views, builds
 * the share target, may save a collected book to the local shelf, and fills the chapters list that
 * the drawer's item clicks download from. Clicks that need the book do nothing until it is set,
 * and results from other screens trigger a reload.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.readbar.model.bean.BookChapterBean;
import com.selsator.readbar.model.bean.CollBookBean;
import com.selsator.readbar.model.local.BookRepository;
import com.selsator.readbar.model.remote.RemoteRepository;
import com.selsator.readbar.ui.adapter.CategoryAdapter;
import com.selsator.readbar.utils.BookManager;
import com.selsator.readbar.utils.LogUtils;
import com.selsator.readbar.utils.RxUtils;
import com.selsator.readbar.utils.SharedPreUtils;
import com.selsator.readbar.utils.StringUtils;
import com.selsator.readbar.widget.page.TxtChapter;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.adapter.CommentAdapter;
import com.selsator.yuedu.adapter.HuiFuAdapter;
import com.selsator.yuedu.adapter.SixBooksAdapter;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.bean.Comment;
import com.selsator.yuedu.bean.HuiFu;
import com.selsator.yuedu.presenter.BookDetailPresenter;
import com.selsator.yuedu.util.Constants;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class BookDetailActivity extends BaseActivity implements DoubleView {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.fen)
    TextView fen;
    @BindView(R.id.bookName)
    TextView bookName;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.bookType)
    TextView bookType;
    @BindView(R.id.bookState)
    TextView bookState;
    @BindView(R.id.bookNum)
    TextView bookNum;
    @BindView(R.id.readNum)
    TextView readNum;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.descripte)
    TextView descripte;
    @BindView(R.id.pinglun_diver)
    TextView pinglunDiver;
    @BindView(R.id.evaluateMore)
    TextView evaluateMore;
    @BindView(R.id.lately_comment)
    RecyclerView latelyComment;
    @BindView(R.id.chapter_list)
    ListView chapterList;
    @BindView(R.id.chapter_slide)
    DrawerLayout chapterSlide;
    @BindView(R.id.pinglun_title_diver)
    View pinglunTitleDiver;
    @BindView(R.id.zuozhe_comment)
    RecyclerView zuozheComment;
    @BindView(R.id.pinglun_diver2)
    View pinglunDiver2;
    @BindView(R.id.pinglun_title)
    RelativeLayout pinglunTitle;
    @BindView(R.id.ImageCode)
    ImageView ImageCode;
    @BindView(R.id.six_books_list)
    RecyclerView sixBooksList;

    /**
     * Adapter for the chapter drawer; it gets chapters through refreshItems and is redrawn after a
     * chapter is saved or found in the cache.
     */
    private CategoryAdapter mCategoryAdapter;

    /**
     * Starts as the intent extra and is overwritten in loadData with the loaded book's novel id;
     * every presenter request, chapter cache check and local-shelf lookup uses it.
     */
    private String bookID;
    private BookDetailPresenter presenter;
    private SixBooksAdapter sixBooksAdapter;
    private HuiFuAdapter huiFuAdapter;
    /**
     * Each of these lists is created once in setUpAdapter and given to its adapter, and later
     * updates clear and refill the same list object.
     */
    private List<Book.DataBean> sixBookList;
    private List<Comment.DataBean> comments;
    private List<HuiFu.DataBean> huiFus;
    private HuiFu huiFu;
    private CommentAdapter commentAdapter;
    /**
     * Null until the first refresh that carries book data, and click handlers check it before use.
     */
    private Book.DataBean book;
    /**
     * Share target built in loadData; it is still null before the book has loaded.
     */
    private UMWeb umWeb;
    /**
     * Holds a per-book flag under "boolean_" plus the novel id, which decides whether the cover
     * screen is shown before reading.
     */
    SharedPreUtils sharedPreUtils;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_bookdetail;
    }

    @Override
    protected void init() {
        // The presenter is attached before any request can answer, and the adapters exist before
        // refresh or loadMore touch their lists. bookID is only read here, and the request itself
        // is made in onResume.
        sharedPreUtils = SharedPreUtils.getInstance();
        setStatusBar(R.color.colorPrimaryDark);
        presenter = new BookDetailPresenter();
        presenter.attachView(this);
        initView();
        setUpAdapter();
        bookID = getIntent().getStringExtra("bookID");
    }

    /**
     * Makes only the first onResume show the loading dialog; later resumes, such as returning from
     * another screen, reload without it.
     */
    private boolean isFirstIn = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstIn) {
            showLoadingDialog();
            isFirstIn = false;
        }
        // Both request variants answer through refresh.
        if (App.getLoginUser() != null) {
            presenter.getData(bookID, App.getLoginUser().getUser_id());
        } else {
            presenter.getDataWithoutUser(bookID);
        }

    }

    private void setUpAdapter() {
        mCategoryAdapter = new CategoryAdapter();
        chapterList.setAdapter(mCategoryAdapter);
        chapterList.setFastScrollEnabled(true);
        sixBookList = new ArrayList<>();
        sixBooksAdapter = new SixBooksAdapter(this, R.layout.item_six_book, sixBookList);
        // The six-books row scrolls horizontally, while the comment and reply lists scroll
        // vertically.
        sixBooksList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sixBooksList.setAdapter(sixBooksAdapter);
        comments = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, R.layout.item_comment, comments);
        latelyComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        latelyComment.setAdapter(commentAdapter);

        huiFus = new ArrayList<>();
        huiFuAdapter = new HuiFuAdapter(this, R.layout.item_huifu, huiFus);
        zuozheComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        zuozheComment.setAdapter(huiFuAdapter);

    }

    private void initView() {
        // position indexes the chapters field, the same list loadData hands to mCategoryAdapter,
        // so clicks and rows follow one order. Chapters flagged as needing payment only show a
        // toast and are not downloaded.
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chapters.get(position).isNeedPay()) {
                    ToastUtils.showMessage("请先购买本章节再阅读");
                } else {
                    downLoadChapter(position);
                }
            }
        });
    }

    /**
     * Subscription of the latest chapter download; a new download cancels it first, so only one
     * stream saves chapters at a time.
     */
    private Subscription mChapterSub;
    List<TxtChapter> chapters = new ArrayList<>();

    /**
     * The loop runs once, for the chapter at position. An uncached chapter adds its remote request
     * and its title to two parallel collections so each response can be paired with its title. A
     * cached chapter only redraws the list and leaves both empty, so the concatenated stream
     * completes without emitting anything.
     */
    private void downLoadChapter(final int position) {
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }
        List<Single<ResponseBody>> chapterInfos = new ArrayList<>(1);
        final ArrayDeque<String> titles = new ArrayDeque<>(1);

        for (int i = 0; i < 1; i++) {
            TxtChapter bookChapter = chapters.get(position);
            if (!BookManager.isChapterCached(bookID, bookChapter.getTitle())) {
                Single<ResponseBody> chapterInfoSingle = RemoteRepository.getInstance()
                        .getChapterInfo(bookChapter.getLink());

                chapterInfos.add(chapterInfoSingle);
                titles.add(bookChapter.getTitle());
            } else {
                //如果是已经下载好的
                // 则不去请求更新数据
                if (i == 0) {
                    // 刷新目录
                    mCategoryAdapter.notifyDataSetChanged();
                }
            }
        }

        Single.concat(chapterInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // The field initializer takes the first title when the subscriber is created,
                    // and onNext saves each body under it before polling the next. With two
                    // requests, response one goes with title one and response two with title two,
                    // in request order.
                    String title = titles.poll();

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for an effectively unbounded number of items and keeps the
                        // subscription so the next download can cancel this one.
                        s.request(Integer.MAX_VALUE);
                        mChapterSub = s;
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole body; if it throws IOException, a
                            // toast is shown and title is not advanced.
                            BookRepository.getInstance()
                                    .saveChapterInfo(bookID, title, body.string());
                            mCategoryAdapter.notifyDataSetChanged();
                            title = titles.poll();
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showMessage("下载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showMessage("下载失败");
                        LogUtils.e(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * download and showlist both open the chapter drawer from the right.
     */
    @OnClick({R.id.back, R.id.share, R.id.ImageCode, R.id.showlist
            , R.id.evaluateMore, R.id.zzhf, R.id.tv_startreat
            , R.id.collect, R.id.download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download:
            case R.id.showlist:
                chapterSlide.openDrawer(Gravity.RIGHT);
                break;
            case R.id.zzhf:
                HuiFuListActivity.startActivity(BookDetailActivity.this, bookID);
                break;
            case R.id.evaluateMore:
                // Until the book has loaded, the buttons that need it do nothing.
                if (book == null) break;
                CommentListActivity.startActivity(BookDetailActivity.this, book.getNovel_id(), "开".equals(book.getCommentary_switch()));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // umWeb is the share target that loadData builds from the book.
                new ShareAction(this)
                        .withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.tv_startreat:
                // Without a login, the login screen opens with request code 111 and the click
                // ends; what comes back is handled in onActivityResult, which looks at resultCode.
                if (App.getLoginUser() == null) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 111);
                    return;
                }
                if (book == null) break;
                // A whole book that is charged and not yet paid opens the purchase screen instead.
                // For example, not_to_charge "收费", novel_type "整本" and is_shifou_fufei "未付费" give
                // the toast and the purchase screen; change any one of them and reading starts.
                if ("收费".equals(book.getNot_to_charge()) && "整本".equals(book.getNovel_type())
                        && "未付费".equals(book.getIs_shifou_fufei())) {
                    ToastUtils.showMessage("小说整本收费，请先购买后阅读");
                    GouMaiZhengActivity.startActivityForResult(this, book);
                } else {
                    CollBookBean collBook = new CollBookBean();
                    collBook.setHasCp(Constants.LANGID_HZ.equals(book.getLang_id()));
                    collBook.setLocal(false);
                    collBook.set_id(bookID);
                    collBook.setTitle(book.getTitle());
                    collBook.setLastChapter("开始阅读");
                    collBook.setLastRead(StringUtils.
                            dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                    // The first open of each book goes through the cover screen and sets the flag,
                    // so later opens go straight to reading. Books whose form is "图文" open
                    // TuWenActivity2, and all others open ReadActivity with the book's chapters.
                    if (!sharedPreUtils.getBoolean("boolean_" + book.getNovel_id(), false)) {
                        sharedPreUtils.putBoolean("boolean_" + book.getNovel_id(), true);
                        BookCoverActivity.startActivity(
                                this, collBook, Constants.isStore(book.getIs_shoucang()), book
                                , book.getImg(), book.getZ_img());
                    } else {
                        if ("图文".equals(book.getNovel_xingshi())) {
                            TuWenActivity2.startActivity(this, book);
                        } else {
                            ReadActivity.startActivity(this, collBook, Constants.isStore(book.getIs_shoucang()),
                                    book.getBook_chapter());
                        }
                    }
                }
                break;
            case R.id.ImageCode:
                if (book == null) break;
                ImagesDetailActivity.startActivity(this, ImageCode, book.getQr_code());
                break;
            case R.id.collect:
                if (App.getLoginUser() == null) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 111);
                    return;
                }
                // Same paid-whole-book check as for reading; otherwise the presenter's store
                // request runs while the loading dialog is shown.
                if (book == null) break;
                if ("收费".equals(book.getNot_to_charge()) && "整本".equals(book.getNovel_type())
                        && "未付费".equals(book.getIs_shifou_fufei())) {
                    ToastUtils.showMessage("小说整本收费，请先购买后收藏");
                    GouMaiZhengActivity.startActivityForResult(this, book);
                } else {
                    showLoadingDialog();
                    presenter.store(bookID, App.getLoginUser().getUser_id());
                }
                break;
        }
    }

    /**
     * Entry point; the id it passes is read back as the bookID extra in init.
     */
    public static void startActivity(Context context, String bookID) {
        context.startActivity(new Intent(context, BookDetailActivity.class)
                .putExtra("bookID", bookID));
    }

    /**
     * Reply data keeps only the last element of its list as the single reply shown, so with three
     * replies the third is shown. Any other data is cast to the book list, and its first element
     * becomes book.
     */
    @Override
    public void refresh(Object data) {
        if (data instanceof HuiFu) {
            huiFu = (HuiFu) data;
            huiFus.clear();
            huiFus.add(huiFu.getData().get(huiFu.getData().size() - 1));
            huiFuAdapter.notifyDataSetChanged();
        } else {
            hideLoadingDialog();
            book = ((List<Book.DataBean>) data).get(0);
            loadData();
        }
    }

    /**
     * Starts three follow-up requests whose answers come back through loadMore and refresh, then
     * fills the header views from book.
     */
    private void loadData() {
        presenter.getSixBooks(book.getAuthor(), book.getType_id());
        presenter.getComments(book.getNovel_id(), "1", "5");
        presenter.getHuiFu(book.getNovel_id());
        // pingjunfen is parsed as an integer and halved for the rating bar, so "8" gives 4 stars;
        // a null score is treated as "0".
        ratingBar.setRating(Integer.parseInt(book.getPingjunfen() == null ? "0" : book.getPingjunfen()) / 2.0f);
        fen.setText(book.getPingjunfen() + "分");
        // From here bookID follows the loaded book's id, which the local-shelf checks below and
        // later chapter downloads use.
        bookID = book.getNovel_id();
        LoadImgUtil.getImg(book.getImg(), head, R.mipmap.default_head);
        bookName.setText(book.getTitle());
        author.setText(book.getAuthor());
        // Charged books show their price with the 阅币 unit, and all others show 免费.
        money.setText("收费".equals(book.getNot_to_charge()) ? book.getPrice() + "阅币" : "免费");
        bookType.setText(book.getNovel_xingshi());
        bookState.setText(book.getNovel_type());
        bookNum.setText(book.getR_zhui_num() + "人追");
        readNum.setText(book.getR_du_num() + "人读过");
        descripte.setText(book.getSynopsis());
        // The share page takes the QR code and the novel id as query parameters, while the title,
        // thumbnail and synopsis come from the book.
        umWeb = new UMWeb("http://share.example/JK/fenxiang.php?imgurl=" + book.getQr_code() + "&novel_id=" + book.getNovel_id());
        umWeb.setTitle(book.getTitle());
        umWeb.setThumb(new UMImage(this, book.getImg()));
        umWeb.setDescription(book.getSynopsis());
        // 已收藏但本地还没有这本书时，先保存到本地书架
        if (Constants.isStore(book.getIs_shoucang())
                && BookRepository.getInstance().getCollBook(book.getNovel_id()) == null) {
            CollBookBean collBook = new CollBookBean();
            collBook.setHasCp(Constants.LANGID_HZ.equals(book.getLang_id()));
            collBook.setLocal(false);
            collBook.set_id(book.getNovel_id());
            collBook.setTitle(book.getTitle());
            collBook.setLastChapter("开始阅读");
            collBook.setLastRead(StringUtils.
                    dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
            List<BookChapterBean> bookChapters = new ArrayList<>();

            List<Book.DataBean.BookChapterBean> oldBookChapters = book.getBook_chapter();
            if (oldBookChapters != null) {

                // Each chapter's text loses its first character, and a null text becomes empty. i
                // + "" gives a zero-based order string, such as "2" for the third chapter, and
                // paid status comes from Constants.isNeedPay.
                for (int i = 0; i < oldBookChapters.size(); i++) {
                    bookChapters.add(new BookChapterBean(oldBookChapters.get(i).getText() == null ? ""
                            : oldBookChapters.get(i).getText().substring(1), oldBookChapters.get(i).getC_title(),
                            i + "", oldBookChapters.get(i).getNovel_id(),
                            false, Constants.isNeedPay(book.getBook_chapter().get(i)), book.getBook_chapter().get(i).getZ_price(),
                            oldBookChapters.get(i).getChapter_id()));
                }
            }
            collBook.setBookChapters(bookChapters);

            BookRepository.getInstance().saveCollBookWithAsync(collBook);
        }
        // With a local copy, chapters are read from the repository through an Rx single; otherwise
        // they are built straight from the book's chapter list. Either way, chapters is cleared,
        // refilled and handed to mCategoryAdapter.
        if (BookRepository.getInstance().getCollBook(bookID) != null) {
            Disposable disposable = RxUtils.toSimpleSingle(BookRepository.getInstance().getBookChaptersInRx(bookID))
                    .subscribe(new Consumer<List<BookChapterBean>>() {
                        @Override
                        public void accept(List<BookChapterBean> bookChapterBeen) throws Exception {
                            chapters.clear();
                            for (BookChapterBean bookChapterBean : bookChapterBeen) {
                                chapters.add(new TxtChapter(bookChapterBean.getBookId(), bookChapterBean.getLink()
                                        , bookChapterBean.getTitle(), bookChapterBean.isNeedMoney()
                                        , bookChapterBean.getMoney(), 0L, 0L));
                            }
                            mCategoryAdapter.refreshItems(chapters);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.e(throwable);
                        }
                    });
            CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(disposable);
        } else {
            List<Book.DataBean.BookChapterBean> list = book.getBook_chapter();
            if (list != null) {
                chapters.clear();
                for (int i = 0; i < list.size(); i++) {
                    chapters.add(new TxtChapter(bookID, list.get(i).getText() == null ? ""
                            : list.get(i).getText().substring(1), list.get(i).getC_title()
                            , Constants.isNeedPay(list.get(i)), list.get(i).getZ_price(), 0L, 0L));
                }
                mCategoryAdapter.refreshItems(chapters);
            }
        }
    }

    /**
     * A successful share shows a toast and, for a logged-in user, asks the presenter for getJiFen
     * with the loading dialog shown. onStart and onError do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showMessage("分享成功");
            if (App.getLoginUser() != null) {
                showLoadingDialog();
                presenter.getJiFen(App.getLoginUser().getUser_id());
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showMessage("取消了分享");
        }
    };

    /**
     * Hides any loading dialog, then shows a String as a toast. A list is routed by the type of
     * its first element: comments replace the comment list, and any other list replaces the
     * six-books list.
     */
    @Override
    public void loadMore(Object data) {
        hideLoadingDialog();
        if (data instanceof String) {
            ToastUtils.showMessage((String) data);
        } else {
            if (((List) data).get(0) instanceof Comment.DataBean) {
                comments.clear();
                comments.addAll((List<Comment.DataBean>) data);
                commentAdapter.notifyDataSetChanged();
            } else {
                sixBookList.clear();
                sixBookList.addAll((List<Book.DataBean>) data);
                sixBooksAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only hides the dialog, and the views keep whatever they were already showing.
     */
    @Override
    public void showEmpty(String msg) {
        hideLoadingDialog();
    }

    /**
     * Back closes an open chapter drawer first and leaves the screen only once the drawer is
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (chapterSlide.isDrawerOpen(Gravity.RIGHT)) {
            chapterSlide.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dispatches on resultCode, not requestCode, so results are told apart only by the code the
     * other screen returns. Code 113 saves the book to the local shelf with every chapter marked
     * as not needing payment and then reloads, while 112 only reloads. Both reloads read book and
     * the logged-in user's id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 113:
                CollBookBean collBook = new CollBookBean();
                collBook.setHasCp(Constants.LANGID_HZ.equals(book.getLang_id()));
                collBook.setLocal(false);
                collBook.set_id(book.getNovel_id());
                collBook.setTitle(book.getTitle());
                collBook.setLastChapter("开始阅读");
                collBook.setLastRead(StringUtils.
                        dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                List<BookChapterBean> bookChapters = new ArrayList<>();

                List<Book.DataBean.BookChapterBean> oldBookChapters = book.getBook_chapter();
                if (oldBookChapters != null) {

                    for (int i = 0; i < oldBookChapters.size(); i++) {
                        bookChapters.add(new BookChapterBean(oldBookChapters.get(i).getText() == null ? ""
                                : oldBookChapters.get(i).getText().substring(1), oldBookChapters.get(i).getC_title(),
                                i + "", oldBookChapters.get(i).getNovel_id(),
                                false, false, book.getBook_chapter().get(i).getZ_price(),
                                oldBookChapters.get(i).getChapter_id()));
                    }
                }
                collBook.setBookChapters(bookChapters);

                BookRepository.getInstance().saveCollBookWithAsync(collBook);
                showLoadingDialog();
                presenter.getData(bookID, App.getLoginUser().getUser_id());
                break;
            case 112:
                showLoadingDialog();
                presenter.getData(bookID, App.getLoginUser().getUser_id());
                break;
        }
    }


}
