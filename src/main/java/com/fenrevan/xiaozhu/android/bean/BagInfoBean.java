/*
 * Carries the same three fields, with the same names and types, as the first three of
 * AccelerateInfoBean; the two classes share no type, so values must be copied field by field.
 */
package com.fenrevan.xiaozhu.android.bean;

public class BagInfoBean {

    public int todayRemains;
    public int videoRemains;
    public double money;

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
