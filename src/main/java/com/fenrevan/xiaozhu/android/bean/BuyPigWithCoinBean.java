/*
 * Holds six public fields behind pass-through accessors: four double amounts, one String and an
 * int userid, all stored as given with no rounding or checks.
 */
package com.fenrevan.xiaozhu.android.bean;

public class BuyPigWithCoinBean {

    public double money;
    /**
     * Kept separately from money; nothing here keeps the two in step.
     */
    public double moneycash;
    /**
     * A String, unlike the two pph totals beside it, so it is stored unparsed and stays null until
     * set, while the doubles start at 0.0.
     */
    public String pphRewardLastDay;
    public double pphRewardLastDayTotal;
    public double pphRewardTotal;
    public int userid;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getMoneycash() {
        return moneycash;
    }

    public void setMoneycash(double moneycash) {
        this.moneycash = moneycash;
    }

    public String getPphRewardLastDay() {
        return pphRewardLastDay;
    }

    public void setPphRewardLastDay(String pphRewardLastDay) {
        this.pphRewardLastDay = pphRewardLastDay;
    }

    public double getPphRewardLastDayTotal() {
        return pphRewardLastDayTotal;
    }

    public void setPphRewardLastDayTotal(double pphRewardLastDayTotal) {
        this.pphRewardLastDayTotal = pphRewardLastDayTotal;
    }

    public double getPphRewardTotal() {
        return pphRewardTotal;
    }

    public void setPphRewardTotal(double pphRewardTotal) {
        this.pphRewardTotal = pphRewardTotal;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
