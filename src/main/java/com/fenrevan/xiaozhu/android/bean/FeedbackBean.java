/*
 * Holds nine public fields behind pass-through accessors; apart from the ints id and userid, every
 * field is a String that starts null and is stored unparsed, times included.
 */
package com.fenrevan.xiaozhu.android.bean;

public class FeedbackBean {

    public String appName;
    public String bundleid;
    public String cont;
    public int id;
    /**
     * A String here but a long in AccountBean, so the two instime values need converting before
     * they can be compared.
     */
    public String instime;
    /**
     * Stored as given; no format or length check happens here.
     */
    public String phone;
    public String reply;
    public String replyTime;
    public int userid;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBundleid() {
        return bundleid;
    }

    public void setBundleid(String bundleid) {
        this.bundleid = bundleid;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInstime() {
        return instime;
    }

    public void setInstime(String instime) {
        this.instime = instime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns null until setReply is called, so callers must check for null before using it.
     */
    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
