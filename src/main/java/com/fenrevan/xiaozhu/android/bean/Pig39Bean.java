/*
 * Holds six fields with trivial accessors. Its fields and methods match Pig38Bean one for one, but
 * the two classes are unrelated types, so one cannot be assigned to the other without copying each
 * field.
 */
package com.fenrevan.xiaozhu.android.bean;

public class Pig39Bean {
    /**
     * colorIndex has no bounds check; any int, including a negative one, is kept as given.
     */
    public int colorIndex;
    public int id;
    public String insTime;
    /**
     * live is an int, not a boolean, so any value can be stored; it reads as 0 until set.
     */
    public int live;
    public double redMoney;
    public int userId;

    public int getColorIndex() {
        return colorIndex;
    }

    public int getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public int getLive() {
        return live;
    }

    public double getRedMoney() {
        return redMoney;
    }

    public int getUserId() {
        return userId;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setRedMoney(double redMoney) {
        this.redMoney = redMoney;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
