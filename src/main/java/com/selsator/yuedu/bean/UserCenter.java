/*
 * Only the inner DataBean is Serializable, so the profile, not the outer reply with its success
 * code, is what can go into an Intent extra. Every field is a String, balance and points included,
 * so they need parsing before any arithmetic.
 */
package com.selsator.yuedu.bean;

import java.io.Serializable;

/**
 * Reply of user.php with user_id: the profile, balance (hyb) and points (jifen). The DataBean
 * travels between screens in Intents.
 */
public class UserCenter {

    private int success;
    private DataBean data;

    public int getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Only user_name, age, city and email have setters. The other fields keep whatever they were
     * filled with.
     */
    public static class DataBean implements Serializable {

        private String user_name;
        private String img;
        private String qd_yue_num;
        private String hyb;
        private String jifen;
        private String is_qiandao;
        private String age;
        private String gender;
        private String city;
        private String mobile;
        private String email;

        public String getUser_name() {
            return user_name;
        }

        /**
         * The setters change this object only. Nothing is sent or stored by calling them.
         */
        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getImg() {
            return img;
        }

        public String getQd_yue_num() {
            return qd_yue_num;
        }

        public String getHyb() {
            return hyb;
        }

        public String getJifen() {
            return jifen;
        }

        public String getIs_qiandao() {
            return is_qiandao;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
