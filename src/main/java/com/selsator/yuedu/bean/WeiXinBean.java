/*
 * All six Strings are set once in the constructor and only read afterwards. Being Serializable,
 * the whole object can travel in an Intent extra.
 */
package com.selsator.yuedu.bean;

import java.io.Serializable;

/**
 * The WeChat profile from the UMeng sign-in, kept to bind or register the user; it travels to
 * RegisterActivity in an Intent.
 */
public class WeiXinBean implements Serializable {

    private String name;
    private String img;
    private String age;
    private String gender;
    private String city;
    private String openid;

    /**
     * The arguments are all Strings in the order name, img, age, gender, city, openid. A swapped
     * pair would still compile, so callers must keep this order.
     */
    public WeiXinBean(String name, String img, String age, String gender, String city, String openid) {
        this.name = name;
        this.img = img;
        this.age = age;
        this.gender = gender;
        this.city = city;
        this.openid = openid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getOpenid() {
        return openid;
    }
}
