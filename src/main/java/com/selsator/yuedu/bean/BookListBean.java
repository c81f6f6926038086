/*
 * Describes one listed item with string fields plus a nested UpdateTime holding a message and a
 * numeric code, and renders itself as text through toString. Every field is public and also has a
 * getter and setter, so code can read or write fields directly and skip the accessors; the
 * accessors add no checks either way. Unlike the nested classes of Book, neither class here
 * implements Serializable.
 */
package com.selsator.yuedu.bean;

public class BookListBean {

    public String pname;
    public String name;
    public String indexpic;
    public String shop_id;
    public String sells;
    public String clicks;
    public String cid;
    public String id;
    public String type;
    /**
     * Unlike ctime, uptime is an object, so it is null until set, and a call such as
     * getUptime().getMsg() must check for null first.
     */
    public UpdateTime uptime;
    public String ctime;
    public String auth;
    public String cname;
    public String description;

    public String getAuth() {
        return auth;
    }

    public String getCid() {
        return cid;
    }

    public String getClicks() {
        return clicks;
    }

    public String getCname() {
        return cname;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public String getName() {
        return name;
    }

    public String getPname() {
        return pname;
    }

    public String getSells() {
        return sells;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getType() {
        return type;
    }

    public UpdateTime getUptime() {
        return uptime;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndexpic(String indexpic) {
        this.indexpic = indexpic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setSells(String sells) {
        this.sells = sells;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUptime(UpdateTime uptime) {
        this.uptime = uptime;
    }

    @Override
    public String toString() {
        // Joins every field in declaration order, wrapping strings in single quotes; a field never
        // set prints as null, for example name='null', and uptime is printed through
        // UpdateTime.toString or as null.
        return "BookListBean{" +
                "pname='" + pname + '\'' +
                ", name='" + name + '\'' +
                ", indexpic='" + indexpic + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", sells='" + sells + '\'' +
                ", clicks='" + clicks + '\'' +
                ", cid='" + cid + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", uptime=" + uptime +
                ", ctime='" + ctime + '\'' +
                ", auth='" + auth + '\'' +
                ", cname='" + cname + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    /**
     * Pairs a msg string with an int code; code reads 0 until set, the same as an explicit 0.
     */
    public static class UpdateTime{
        public String msg;
        public int code;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public String toString() {
            // With nothing set this yields UpdateTime{msg='null', code=0}.
            return "UpdateTime{" +
                    "msg='" + msg + '\'' +
                    ", code=" + code +
                    '}';
        }
    }

}
