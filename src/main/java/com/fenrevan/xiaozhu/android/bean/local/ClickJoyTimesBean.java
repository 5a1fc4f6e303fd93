/*
 * Holds per-user click counts as public ints: a total count and the current count. The getters and
 * setters do no validation.
 */
package com.fenrevan.xiaozhu.android.bean.local;

/**
 * 描述：存储点击次数的bean
 */
public class ClickJoyTimesBean {
    public int userId;
    /**
     * The total is kept apart from nowTimes, and nothing here links the two or keeps nowTimes
     * within allTimes.
     */
    public int allTimes;
    public int nowTimes;//当前点了几次

    public int getAllTimes() {
        return allTimes;
    }

    public int getNowTimes() {
        return nowTimes;
    }

    public int getUserId() {
        return userId;
    }

    public void setAllTimes(int allTimes) {
        this.allTimes = allTimes;
    }

    public void setNowTimes(int nowTimes) {
        this.nowTimes = nowTimes;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
