/*
 * Models one response about novels as plain mutable data: a success code and a count around a list
 * of DataBean entries, each of which can carry BookChapterBean chapters, each of which can carry
 * TuWenImgBean images. No method computes anything; getters return the stored value or reference
 * as is and setters overwrite it. Almost every field, prices and counts included, is a String, so
 * callers parse numbers themselves and must expect null for anything never set. The three nested
 * classes implement Serializable, so one book with its chapters and images travels as one object
 * graph, while the outer Book does not.
 */
package com.selsator.yuedu.bean;

import java.io.Serializable;
import java.util.List;

public class Book {

    /**
     * A primitive int reads 0 when never set, so a caller cannot tell a missing success value from
     * an explicit 0.
     */
    private int success;
    /**
     * num is stored apart from data and nothing here ties it to data.size(); a list of 20 entries
     * can sit beside any num value.
     */
    private int num;
    /**
     * Stays null until setData is called, so code iterating it must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this Book.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up here
     * too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializing an entry also writes every chapter and image below it; no serialVersionUID is
     * declared, so Java derives one from the class shape, and adding, removing or retyping a field
     * makes streams written before that change unreadable.
     */
    public static class DataBean implements Serializable {

        private String novel_id;
        private String lang_id;
        private String type_id;
        private String b_id;
        private String z_id;
        private String user_id;
        private String title;
        private String to_title;
        /**
         * Typed Object, so whatever value is stored is kept as is; if its runtime type is not
         * Serializable, writing the whole entry fails with NotSerializableException.
         */
        private Object property;
        private String keyword;
        private String author;
        private String img;
        private String qr_code;
        private String novel_type;
        private String not_to_charge;
        /**
         * price and z_price are text, so arithmetic needs a parse first, and parsing fails on null
         * or non-numeric text.
         */
        private String price;
        private String z_price;
        /**
         * This and the three counters below are numbers held as Strings; comparing them as text
         * orders "100" before "99".
         */
        private String free_z_num;
        private String r_du_num;
        private String r_zhui_num;
        private String r_heat;
        private String synopsis;
        private String commentary_switch;
        /**
         * update_time and addtime are kept as raw strings; no date format is imposed or checked
         * here.
         */
        private String update_time;
        private String novel_xingshi;
        private String type;
        private String publish;
        private String banquan;
        private String update_type;
        private String addtime;
        private String h_count;
        private String s_count;
        private String d_count;
        private String erji_lei;
        /**
         * is_shoucang and is_shifou_fufei are flags stored as Strings rather than booleans, so any
         * check compares text and must handle null before calling equals on the value.
         */
        private String is_shoucang;
        private String pingjunfen;
        private String is_shifou_fufei;
        private String z_img;
        /**
         * Null until set; the chapters in it are the only place TuWenImgBean images are reached
         * from a book.
         */
        private List<BookChapterBean> book_chapter;

        public String getPingjunfen() {
            return pingjunfen;
        }

        public void setPingjunfen(String pingjunfen) {
            this.pingjunfen = pingjunfen;
        }

        public String getIs_shoucang() {
            return is_shoucang;
        }

        public void setIs_shoucang(String is_shoucang) {
            this.is_shoucang = is_shoucang;
        }

        public String getIs_shifou_fufei() {
            return is_shifou_fufei;
        }

        public void setIs_shifou_fufei(String is_shifou_fufei) {
            this.is_shifou_fufei = is_shifou_fufei;
        }

        public String getZ_img() {
            return z_img;
        }

        public void setZ_img(String z_img) {
            this.z_img = z_img;
        }

        public String getNovel_id() {
            return novel_id;
        }

        public void setNovel_id(String novel_id) {
            this.novel_id = novel_id;
        }

        public String getLang_id() {
            return lang_id;
        }

        public void setLang_id(String lang_id) {
            this.lang_id = lang_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getZ_id() {
            return z_id;
        }

        public void setZ_id(String z_id) {
            this.z_id = z_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getB_id() {
            return b_id;
        }

        public void setB_id(String b_id) {
            this.b_id = b_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTo_title() {
            return to_title;
        }

        public void setTo_title(String to_title) {
            this.to_title = to_title;
        }

        /**
         * Returns the untyped value, so callers must check its type before casting.
         */
        public Object getProperty() {
            return property;
        }

        public void setProperty(Object property) {
            this.property = property;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getNovel_type() {
            return novel_type;
        }

        public void setNovel_type(String novel_type) {
            this.novel_type = novel_type;
        }

        public String getNot_to_charge() {
            return not_to_charge;
        }

        public void setNot_to_charge(String not_to_charge) {
            this.not_to_charge = not_to_charge;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getZ_price() {
            return z_price;
        }

        public void setZ_price(String z_price) {
            this.z_price = z_price;
        }

        public String getFree_z_num() {
            return free_z_num;
        }

        public void setFree_z_num(String free_z_num) {
            this.free_z_num = free_z_num;
        }

        public String getR_du_num() {
            return r_du_num;
        }

        public void setR_du_num(String r_du_num) {
            this.r_du_num = r_du_num;
        }

        public String getR_zhui_num() {
            return r_zhui_num;
        }

        public void setR_zhui_num(String r_zhui_num) {
            this.r_zhui_num = r_zhui_num;
        }

        public String getR_heat() {
            return r_heat;
        }

        public void setR_heat(String r_heat) {
            this.r_heat = r_heat;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getCommentary_switch() {
            return commentary_switch;
        }

        public void setCommentary_switch(String commentary_switch) {
            this.commentary_switch = commentary_switch;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getNovel_xingshi() {
            return novel_xingshi;
        }

        public void setNovel_xingshi(String novel_xingshi) {
            this.novel_xingshi = novel_xingshi;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }

        public String getBanquan() {
            return banquan;
        }

        public void setBanquan(String banquan) {
            this.banquan = banquan;
        }

        public String getUpdate_type() {
            return update_type;
        }

        public void setUpdate_type(String update_type) {
            this.update_type = update_type;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getH_count() {
            return h_count;
        }

        public void setH_count(String h_count) {
            this.h_count = h_count;
        }

        public String getS_count() {
            return s_count;
        }

        public void setS_count(String s_count) {
            this.s_count = s_count;
        }

        public String getD_count() {
            return d_count;
        }

        public void setD_count(String d_count) {
            this.d_count = d_count;
        }

        public String getErji_lei() {
            return erji_lei;
        }

        public void setErji_lei(String erji_lei) {
            this.erji_lei = erji_lei;
        }

        /**
         * Returns the live chapter list, not a copy; changes through it alter this entry and
         * whatever is serialized from it later.
         */
        public List<BookChapterBean> getBook_chapter() {
            return book_chapter;
        }

        public void setBook_chapter(List<BookChapterBean> book_chapter) {
            this.book_chapter = book_chapter;
        }

        /**
         * One chapter of a book. Several field names repeat DataBean's, such as b_id, novel_id,
         * z_price, img and is_shifou_fufei; they are separate copies and nothing here keeps them
         * in step with the parent entry.
         */
        public static class BookChapterBean implements Serializable {

            private String chapter_id;
            private String b_id;
            private String novel_id;
            /**
             * sort is a String, so sorting chapters by it compares text: "10" comes before "9"
             * unless the values are parsed to numbers first.
             */
            private String sort;
            private String c_title;
            private String to_c_title;
            private String not_to_charge;
            private String z_price;
            /**
             * The chapter body as a single string, held in memory and serialized along with the
             * rest of the chapter.
             */
            private String text;
            private String addtime;
            private String chapter_download;
            private String is_shifou_fufei;
            private String novel_type;
            private String img;
            /**
             * The only boolean here; it starts false. Its accessors are isChoice and setChoice, so
             * under JavaBeans naming the property is called choice, not isChoice.
             */
            private boolean isChoice;
            /**
             * Null until set; a chapter with no images may hold null or an empty list, and readers
             * must handle both.
             */
            private List<TuWenImgBean> tuwen_img;

            public List<TuWenImgBean> getTuwen_img() {
                return tuwen_img;
            }

            public void setTuwen_img(List<TuWenImgBean> tuwen_img) {
                this.tuwen_img = tuwen_img;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public boolean isChoice() {
                return isChoice;
            }

            public void setChoice(boolean choice) {
                isChoice = choice;
            }

            public String getNot_to_charge() {
                return not_to_charge;
            }

            public void setNot_to_charge(String not_to_charge) {
                this.not_to_charge = not_to_charge;
            }

            public String getNovel_type() {
                return novel_type;
            }

            public void setNovel_type(String novel_type) {
                this.novel_type = novel_type;
            }

            public String getZ_price() {
                return z_price;
            }

            public void setZ_price(String z_price) {
                this.z_price = z_price;
            }

            public String getIs_shifou_fufei() {
                return is_shifou_fufei;
            }

            public void setIs_shifou_fufei(String is_shifou_fufei) {
                this.is_shifou_fufei = is_shifou_fufei;
            }

            public String getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(String chapter_id) {
                this.chapter_id = chapter_id;
            }

            public String getB_id() {
                return b_id;
            }

            public void setB_id(String b_id) {
                this.b_id = b_id;
            }

            public String getNovel_id() {
                return novel_id;
            }

            public void setNovel_id(String novel_id) {
                this.novel_id = novel_id;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getC_title() {
                return c_title;
            }

            public void setC_title(String c_title) {
                this.c_title = c_title;
            }

            public String getTo_c_title() {
                return to_c_title;
            }

            public void setTo_c_title(String to_c_title) {
                this.to_c_title = to_c_title;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getChapter_download() {
                return chapter_download;
            }

            public void setChapter_download(String chapter_download) {
                this.chapter_download = chapter_download;
            }

            /**
             * One image belonging to a chapter; it must stay Serializable, because a chapter
             * holding these in tuwen_img is serialized with them.
             */
            public static class TuWenImgBean implements Serializable {

                private String img_id;
                private String chapter_id;
                /**
                 * Like the chapter's sort, this is text, so it orders by characters rather than by
                 * number.
                 */
                private String sort;
                private String t_name;
                private String url;
                private String addtime;
                private String novel_id;
                /**
                 * position is an int kept apart from the text sort field; it reads 0 when never
                 * set, which looks the same as an image placed at position 0.
                 */
                private int position;

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public String getImg_id() {
                    return img_id;
                }

                public void setImg_id(String img_id) {
                    this.img_id = img_id;
                }

                public String getChapter_id() {
                    return chapter_id;
                }

                public void setChapter_id(String chapter_id) {
                    this.chapter_id = chapter_id;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getT_name() {
                    return t_name;
                }

                public void setT_name(String t_name) {
                    this.t_name = t_name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getAddtime() {
                    return addtime;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public String getNovel_id() {
                    return novel_id;
                }

                public void setNovel_id(String novel_id) {
                    this.novel_id = novel_id;
                }
            }
        }
    }
}
