/*
 * Plain data for one sign-in day, with public fields read through getters; only status and
 * isDouble also have setters.
 */
package com.fenrevan.xiaozhu.android.bean;

/**
 * 签到的一天：status 1 已签到，isDouble 1 已翻倍，money 为奖励金额。
 */
public class SignBean {
    public int status;
    public int isDouble;
    /**
     * money is a double, so amounts such as 0.1 are held as binary approximations.
     */
    public double money;
    public String insTime;
    public int videoRemains;
    public int days;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsDouble() {
        return isDouble;
    }

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
    }

    public double getMoney() {
        return money;
    }

    public String getInsTime() {
        return insTime;
    }

    public int getVideoRemains() {
        return videoRemains;
    }

    public int getDays() {
        return days;
    }
}
