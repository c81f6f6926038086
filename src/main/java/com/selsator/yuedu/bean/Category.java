/*
 * Models a three-level category tree as plain mutable data: a success code and top-level DataBean
 * entries, each holding ErJiBean children in er_ji, each holding SanJiBean children in san_ji.
 * Only the third level carries books, as Book.DataBean entries alongside a book_num field. The
 * three levels declare the same eleven string fields separately, so a field added to one level
 * must be added to the others by hand. Getters return the stored lists themselves and setters keep
 * the caller's references, so edits through either side show up in the tree.
 */
package com.selsator.yuedu.bean;

import java.io.Serializable;
import java.util.List;

public class Category {

    /**
     * An int that reads 0 when never set, so a missing success value looks the same as an explicit
     * 0.
     */
    private int success;
    /**
     * Null until set; er_ji, san_ji and book also start null, so code walking the tree has to
     * check at every level.
     */
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Neither this class nor ErJiBean implements Serializable, so a whole top-level entry cannot
     * go through Java serialization; only a SanJiBean on its own can.
     */
    public static class DataBean {

        private String id;
        private String lang_id;
        private String name;
        /**
         * f_id and id are both Strings, so matching them needs equals; == compares references and
         * can be false for equal text.
         */
        private String f_id;
        private String to_name;
        private String synopsis;
        private String addtime;
        private String lm_img;
        private String type;
        private String VIP1;
        private String VIP2;
        /**
         * Second-level entries; the getter below returns this list itself, not a copy.
         */
        private List<ErJiBean> er_ji;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLang_id() {
            return lang_id;
        }

        public void setLang_id(String lang_id) {
            this.lang_id = lang_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getF_id() {
            return f_id;
        }

        public void setF_id(String f_id) {
            this.f_id = f_id;
        }

        public String getTo_name() {
            return to_name;
        }

        public void setTo_name(String to_name) {
            this.to_name = to_name;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getLm_img() {
            return lm_img;
        }

        public void setLm_img(String lm_img) {
            this.lm_img = lm_img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVIP1() {
            return VIP1;
        }

        public void setVIP1(String VIP1) {
            this.VIP1 = VIP1;
        }

        public String getVIP2() {
            return VIP2;
        }

        public void setVIP2(String VIP2) {
            this.VIP2 = VIP2;
        }

        public List<ErJiBean> getEr_ji() {
            return er_ji;
        }

        public void setEr_ji(List<ErJiBean> er_ji) {
            this.er_ji = er_ji;
        }

        /**
         * Second level of the tree, with the same string fields as DataBean; its san_ji list leads
         * to the third level, where the books are.
         */
        public static class ErJiBean {

            private String id;
            private String lang_id;
            private String name;
            private String f_id;
            private String to_name;
            private String synopsis;
            private String addtime;
            private String lm_img;
            private String type;
            private String VIP1;
            private String VIP2;
            /**
             * Third-level entries; null until set, and returned as the live list by getSan_ji.
             */
            private List<SanJiBean> san_ji;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLang_id() {
                return lang_id;
            }

            public void setLang_id(String lang_id) {
                this.lang_id = lang_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getF_id() {
                return f_id;
            }

            public void setF_id(String f_id) {
                this.f_id = f_id;
            }

            public String getTo_name() {
                return to_name;
            }

            public void setTo_name(String to_name) {
                this.to_name = to_name;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public void setSynopsis(String synopsis) {
                this.synopsis = synopsis;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getLm_img() {
                return lm_img;
            }

            public void setLm_img(String lm_img) {
                this.lm_img = lm_img;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVIP1() {
                return VIP1;
            }

            public void setVIP1(String VIP1) {
                this.VIP1 = VIP1;
            }

            public String getVIP2() {
                return VIP2;
            }

            public void setVIP2(String VIP2) {
                this.VIP2 = VIP2;
            }

            public List<SanJiBean> getSan_ji() {
                return san_ji;
            }

            public void setSan_ji(List<SanJiBean> san_ji) {
                this.san_ji = san_ji;
            }

            /**
             * Serializing one of these also writes each Book.DataBean in book, which works only
             * because that class is Serializable too; no serialVersionUID is declared, so changing
             * the fields here makes streams written earlier unreadable.
             */
            public static class SanJiBean implements Serializable{

                private String id;
                private String lang_id;
                private String name;
                private String f_id;
                private String to_name;
                private String synopsis;
                private String addtime;
                private String lm_img;
                private String type;
                private String VIP1;
                private String VIP2;
                /**
                 * Kept apart from the book list and never checked against it: a level holding 3
                 * entries in book may report any book_num, and it reads 0 if never set.
                 */
                private int book_num;
                /**
                 * Reuses Book.DataBean, so each book here carries the full entry, chapters
                 * included, and fields added there appear here as well.
                 */
                private List<Book.DataBean> book;

                /**
                 * Returns the stored list itself, not a copy; edits through it change this level.
                 */
                public List<Book.DataBean> getBook() {
                    return book;
                }

                public void setBook(List<Book.DataBean> book) {
                    this.book = book;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLang_id() {
                    return lang_id;
                }

                public void setLang_id(String lang_id) {
                    this.lang_id = lang_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getF_id() {
                    return f_id;
                }

                public void setF_id(String f_id) {
                    this.f_id = f_id;
                }

                public String getTo_name() {
                    return to_name;
                }

                public void setTo_name(String to_name) {
                    this.to_name = to_name;
                }

                public String getSynopsis() {
                    return synopsis;
                }

                public void setSynopsis(String synopsis) {
                    this.synopsis = synopsis;
                }

                public String getAddtime() {
                    return addtime;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public String getLm_img() {
                    return lm_img;
                }

                public void setLm_img(String lm_img) {
                    this.lm_img = lm_img;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getVIP1() {
                    return VIP1;
                }

                public void setVIP1(String VIP1) {
                    this.VIP1 = VIP1;
                }

                public String getVIP2() {
                    return VIP2;
                }

                public void setVIP2(String VIP2) {
                    this.VIP2 = VIP2;
                }

                /**
                 * Returns the stored count, not the size of book.
                 */
                public int getBook_num() {
                    return book_num;
                }

                public void setBook_num(int book_num) {
                    this.book_num = book_num;
                }
            }
        }
    }
}
