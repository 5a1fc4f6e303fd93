/*
 * Holds four values with trivial accessors. money is a double, the two counters are ints that read
 * as 0 until set, and picUrl is null until set.
 */
package com.fenrevan.xiaozhu.android.bean;

public class PlaygroundInfoBean {
    public double money;
    public String picUrl;
    public int todayRemains;
    /**
     * totalSeconds is an int count of seconds; nothing checks that it is non-negative.
     */
    public int totalSeconds;

    public double getMoney() {
        return money;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getTodayRemains() {
        return todayRemains;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTodayRemains(int todayRemains) {
        this.todayRemains = todayRemains;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }
}
