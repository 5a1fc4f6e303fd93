/*
 * Holds one record of thirteen public fields behind pass-through accessors that neither validate
 * nor convert. Two accessor names differ from their fields, so code going through accessors must
 * follow the method names rather than the field names.
 */
package com.fenrevan.xiaozhu.android.bean;

public class AccountBean {

    public int id;
    /**
     * A long here, while FeedbackBean keeps its instime as a String, so the two cannot be compared
     * without converting one of them.
     */
    public long instime;
    public double mfrom;
    public double money;
    public int month;
    public double mto;
    public int roundid;
    public String tips;
    public String tipsmore;
    public int ttype;
    public int userid;
    public int year;
    public boolean isMonth;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getInstime() {
        return instime;
    }

    public void setInstime(long instime) {
        this.instime = instime;
    }

    public double getMfrom() {
        return mfrom;
    }

    public void setMfrom(double mfrom) {
        this.mfrom = mfrom;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public double getMto() {
        return mto;
    }

    public void setMto(double mto) {
        this.mto = mto;
    }

    public int getRoundid() {
        return roundid;
    }

    public void setRoundid(int roundid) {
        this.roundid = roundid;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTipsmore() {
        return tipsmore;
    }

    public void setTipsmore(String tipsmore) {
        this.tipsmore = tipsmore;
    }

    /**
     * Reads the field ttype; there is no getTtype, so accessor-based code sees this value under
     * the name type.
     */
    public int getType() {
        return ttype;
    }

    public void setType(int ttype) {
        this.ttype = ttype;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isMonth() {
        return isMonth;
    }

    /**
     * Overloads setMonth(int): an int argument writes month and a boolean argument writes isMonth,
     * so the argument type alone decides which field changes.
     */
    public void setMonth(boolean month) {
        isMonth = month;
    }

}
