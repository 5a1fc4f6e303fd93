/*
 * Holds five values as public fields, each paired with a getter and setter that read or write the
 * field directly with no checks, so any value, negatives included, is stored as given.
 */
package com.fenrevan.xiaozhu.android.bean;

public class AccelerateInfoBean {

    public int todayRemains;
    public int videoRemains;
    /**
     * The only double here; the other four fields are ints, so fractions survive only in this
     * field.
     */
    public double money;
    public int videoSeconds;
    public int moneySeconds;

    public int getMoneySeconds() {
        return moneySeconds;
    }

    public void setMoneySeconds(int moneySeconds) {
        this.moneySeconds = moneySeconds;
    }

    public int getVideoSeconds() {
        return videoSeconds;
    }

    public void setVideoSeconds(int videoSeconds) {
        this.videoSeconds = videoSeconds;
    }

    public int getTodayRemains() {
        return todayRemains;
    }

    public void setTodayRemains(int todayRemains) {
        this.todayRemains = todayRemains;
    }

    public int getVideoRemains() {
        return videoRemains;
    }

    public void setVideoRemains(int videoRemains) {
        this.videoRemains = videoRemains;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
