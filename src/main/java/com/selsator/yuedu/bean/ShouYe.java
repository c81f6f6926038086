/*
 * Unlike the other replies, it has no success field. data wraps the banner list, seven
 * Book.DataBean lists and the topic list, each read through its own getter. Any list missing from
 * what filled the object stays null.
 */
package com.selsator.yuedu.bean;

import java.util.List;

/**
 * Reply of index.php with lang_id: everything the store home page shows.
 */
public class ShouYe {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each banner entry carries only the img a slide displays.
         */
        private List<BannerBean> banner;
        /**
         * These seven lists share one type, so a home page section is picked by which getter is
         * called, not by anything inside the books.
         */
        private List<Book.DataBean> tuijian;
        private List<Book.DataBean> jingxuan;
        private List<Book.DataBean> xinshu;
        private List<Book.DataBean> haoping;
        private List<Book.DataBean> shoucang;
        private List<Book.DataBean> dianji;
        private List<Book.DataBean> zuixin;
        /**
         * Topics are tiles with their own title and img, not books, and are linked to the topic
         * list through z_id.
         */
        private List<ZhuanTiBean> zhuanti;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<Book.DataBean> getTuijian() {
            return tuijian;
        }

        public List<Book.DataBean> getJingxuan() {
            return jingxuan;
        }

        public List<Book.DataBean> getXinshu() {
            return xinshu;
        }

        public List<Book.DataBean> getHaoping() {
            return haoping;
        }

        public List<Book.DataBean> getShoucang() {
            return shoucang;
        }

        public List<Book.DataBean> getDianji() {
            return dianji;
        }

        public List<Book.DataBean> getZuixin() {
            return zuixin;
        }

        public List<ZhuanTiBean> getZhuanti() {
            return zhuanti;
        }

        public static class BannerBean {

            private String img;

            public String getImg() {
                return img;
            }
        }

        /**
         * A topic tile; z_id names the topic in project.php.
         */
        public static class ZhuanTiBean {

            private String title;
            private String img;
            private String z_id;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getZ_id() {
                return z_id;
            }
        }
    }
}
