/*
 * Shows a bookshelf three books per list row. getThreeBook regroups a flat book list into
 * ThreeBook rows, and convert draws the three slots of one row, hiding empty ones. A cover tap
 * builds a CollBookBean and opens BookCoverActivity. setHuangDong switches all rows into an edit
 * mode where covers shake and delete icons show, and a delete tap reports the book's flat index
 * through OnDelClickListener. getThreeBook refills the list passed to it without notifying the
 * adapter.
 */
package com.selsator.yuedu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.readbar.model.bean.CollBookBean;
import com.selsator.readbar.utils.StringUtils;
import com.selsator.yuedu.R;
import com.selsator.yuedu.activity.BookCoverActivity;
import com.selsator.yuedu.bean.Book;
import com.selsator.yuedu.bean.ThreeBook;
import com.selsator.yuedu.util.Constants;
import com.selsator.yuedu.util.Util;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends CommonAdapter<ThreeBook> {
    /**
     * The same list instance handed to the superclass as its data.
     */
    private List<ThreeBook> datas;
    /**
     * Edit mode flag; while true every shown cover shakes and has a visible delete icon.
     */
    private boolean isStartHD = false;
    private OnDelClickListener onDelClickListener;

    private List<Book.DataBean> books;

    public BookListAdapter(Context context, int layoutId, List<Book.DataBean> books, List<ThreeBook> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.books = books;
    }


    @Override
    protected void convert(ViewHolder holder, final ThreeBook item, final int position) {
        // Each row is expected to hold exactly three entries, as getThreeBook builds them, and a
        // null entry is an empty trailing slot. Its animation is cleared before hiding because row
        // views can be reused and may still be shaking from an earlier row.
        if (item.getBooks().get(0) == null) {
            stopViewHD(holder.getView(R.id.img_ll1));
            holder.getView(R.id.img_ll1).setVisibility(View.INVISIBLE);
        } else {
            // Set to VISIBLE explicitly, since a reused view may have been hidden as an empty
            // slot.
            holder.getView(R.id.img_ll1).setVisibility(View.VISIBLE);
            if (isStartHD) {
                holder.getView(R.id.img_del1).setVisibility(View.VISIBLE);
                startViewHD(holder.getView(R.id.img_ll1));
            } else {
                holder.getView(R.id.img_del1).setVisibility(View.INVISIBLE);
                stopViewHD(holder.getView(R.id.img_ll1));
            }

            // Listeners are set again on every bind so they capture this row's item and position,
            // not those of an earlier row.
            holder.setOnClickListener(R.id.img1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollBookBean collBookBean = new CollBookBean();
                    collBookBean.setLocal(false);
                    // A Chinese lang_id (LANGID_HZ) sets hasCp. The book is marked not local, and its last read
                    // time is set to now.
                    collBookBean.setHasCp(Constants.LANGID_HZ.equals(item.getBooks().get(0).getLang_id()));
                    collBookBean.set_id(item.getBooks().get(0).getNovel_id());
                    collBookBean.setTitle(item.getBooks().get(0).getTitle());
                    collBookBean.setLastChapter("开始阅读");
                    // Last-read time is the current moment formatted as yyyy-MM-dd'T'HH:mm:ss.
                    collBookBean.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                    BookCoverActivity.startActivity(mContext, collBookBean, true, item.getBooks().get(0).getNovel_id(), item.getBooks().get(0).getImg(), item.getBooks().get(0).getZ_img());
                }
            });

            holder.setOnClickListener(R.id.img_del1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDelClickListener != null) {
                        // Maps the slot back to the flat book index: row 2, slot 0 gives 2 * 3 + 0
                        // = 6, the seventh book.
                        onDelClickListener.onDelClick(position * 3 + 0);
                    }
                }
            });

            LoadImgUtil.getImg(item.getBooks().get(0).getImg(), holder.getView(R.id.img1), R.mipmap.default_head);
        }
        // Slots 1 and 2 repeat slot 0's steps with list indexes 1 and 2; only the view ids and the
        // offset added to position * 3 differ.
        if (item.getBooks().get(1) == null) {
            Log.e("TAG", ">>>>>看不见2");
            stopViewHD(holder.getView(R.id.img_ll2));
            holder.getView(R.id.img_ll2).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.img_ll2).setVisibility(View.VISIBLE);
            if (isStartHD) {
                holder.getView(R.id.img_del2).setVisibility(View.VISIBLE);
                startViewHD(holder.getView(R.id.img_ll2));
            } else {
                holder.getView(R.id.img_del2).setVisibility(View.INVISIBLE);
                stopViewHD(holder.getView(R.id.img_ll2));
            }
            holder.setOnClickListener(R.id.img2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollBookBean collBookBean = new CollBookBean();
                    collBookBean.setHasCp(Constants.LANGID_HZ.equals(item.getBooks().get(1).getLang_id()));
                    collBookBean.setLocal(false);
                    collBookBean.set_id(item.getBooks().get(1).getNovel_id());
                    collBookBean.setTitle(item.getBooks().get(1).getTitle());
                    collBookBean.setLastChapter("开始阅读");
                    collBookBean.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                    BookCoverActivity.startActivity(mContext, collBookBean, true, item.getBooks().get(1).getNovel_id(), item.getBooks().get(1).getImg(), item.getBooks().get(1).getZ_img());
                }
            });
            holder.setOnClickListener(R.id.img_del2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDelClickListener != null) {
                        // Row 2, slot 1 reports 2 * 3 + 1 = 7.
                        onDelClickListener.onDelClick(position * 3 + 1);
                    }
                }
            });
            LoadImgUtil.getImg(item.getBooks().get(1).getImg(), holder.getView(R.id.img2), R.mipmap.default_head);

        }
        if (item.getBooks().get(2) == null) {
            Log.e("TAG", ">>>>>看不见3");
            stopViewHD(holder.getView(R.id.img_ll3));
            holder.getView(R.id.img_ll3).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.img_ll3).setVisibility(View.VISIBLE);
            if (isStartHD) {
                holder.getView(R.id.img_del3).setVisibility(View.VISIBLE);
                startViewHD(holder.getView(R.id.img_ll3));
            } else {
                holder.getView(R.id.img_del3).setVisibility(View.INVISIBLE);
                stopViewHD(holder.getView(R.id.img_ll3));
            }

            holder.setOnClickListener(R.id.img3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollBookBean collBookBean = new CollBookBean();
                    collBookBean.setHasCp(Constants.LANGID_HZ.equals(item.getBooks().get(2).getLang_id()));
                    collBookBean.setLocal(false);
                    collBookBean.set_id(item.getBooks().get(2).getNovel_id());
                    collBookBean.setTitle(item.getBooks().get(2).getTitle());
                    collBookBean.setLastChapter("开始阅读");
                    collBookBean.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                    BookCoverActivity.startActivity(mContext, collBookBean, true, item.getBooks().get(2).getNovel_id(), item.getBooks().get(2).getImg(), item.getBooks().get(2).getZ_img());
                }
            });

            holder.setOnClickListener(R.id.img_del3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDelClickListener != null) {
                        // Row 2, slot 2 reports 8, the last index that row can cover.
                        onDelClickListener.onDelClick(position * 3 + 2);
                    }
                }
            });

            LoadImgUtil.getImg(item.getBooks().get(2).getImg(), holder.getView(R.id.img3), R.mipmap.default_head);

        }
    }

    // Groups the books into rows of three; missing slots in the last row are filled with null
    public void getThreeBook(List<Book.DataBean> books, List<ThreeBook> threeBooks) {
        // Clearing first makes each call a full rebuild rather than an append; an empty book list
        // leaves threeBooks empty.
        threeBooks.clear();
        // The remainder tells whether a partial last row is needed. count rounds up, so 7 books
        // give 7 % 3 = 1 and 7 / 3 + 1 = 3 rows.
        int lastMaxIndex = books.size() % 3;
        int count = books.size() / 3 + (lastMaxIndex == 0 ? 0 : 1);
        for (int i = 0; i < count; i++) {
            List<Book.DataBean> books2 = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                int index = i * 3 + j;
                // Indexes past the end make get throw, and the catch adds null instead; with 7
                // books, indexes 7 and 8 in the third row become null slots.
                try {
                    books2.add(books.get(index));
                } catch (Exception e) {
                    Log.e("TAG", ">>>>>i:" + i);
                    books2.add(null);
                }
            }
            ThreeBook threeBook = new ThreeBook();
            threeBook.setBooks(books2);
            threeBooks.add(threeBook);
        }
    }


    public void setHuangDong(boolean isStartHD) {
        // notifyDataSetChanged rebinds every row so convert picks up the new mode; turning the
        // mode off clears each running shake.
        this.isStartHD = isStartHD;
        notifyDataSetChanged();
    }

    String getFilePath(String networkUrl) {
        // Joins the app storage directory, the fixed YueDu/File folder and the given URL string
        // into one path.
        return Util.getStorageDirectory(mContext) + "/YueDu/File//" + networkUrl;
    }

    public void startViewHD(View v) {
        // The doudong animation is loaded for each view, and startAnimation replaces any animation
        // already on it.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.doudong);
        v.startAnimation(animation);
    }

    public void stopViewHD(View v) {
        // Stops the shake on this view.
        v.clearAnimation();
    }

    public interface OnDelClickListener {
        /**
         * Receives the flat index row * 3 + slot, not the list row position.
         */
        void onDelClick(int position);
    }

    /**
     * With no listener set, the delete icons still show in edit mode but taps on them do nothing.
     */
    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }
}
