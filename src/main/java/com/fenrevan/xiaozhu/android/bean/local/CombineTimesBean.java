/*
 * Holds a user's combo count as an int and the last combo time as a String. Both are public, with
 * plain getters and setters.
 */
package com.fenrevan.xiaozhu.android.bean.local;

/**
 * 描述：存储连点时间的bean
 */
public class CombineTimesBean {
    public int userId;
    public int combineTimes;//连击次数
    /**
     * Kept as text, so callers must do any parsing or time comparison; it stays null until set.
     */
    public String lastTime;//上次连击时间

    public int getCombineTimes() {
        return combineTimes;
    }

    public String getLastTime() {
        return lastTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setCombineTimes(int combineTimes) {
        this.combineTimes = combineTimes;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
