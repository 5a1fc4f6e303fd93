/*
 * Carries one work entry's display and reward data: icon and name strings, a remaining video
 * count, minutes, a double money amount with its id, a got-today flag and a nested WorkDOBean.
 * Each accessor reads or writes its public field and nothing else. Nothing sets a default beyond
 * Java's zero, false and null.
 */
package com.fenrevan.xiaozhu.android.bean;

public class WorkBean {

    public String icon;
    public int videoRemains;
    public int minute;
    public double money;
    public boolean gotToday;
    public int moneyId;
    /**
     * Null unless it is set, so getWorkDO must be null-checked before its fields are read.
     */
    public WorkDOBean workDO;
    public String nameShow;
    public String name;

    public String getIcon() {
        return icon;
    }

    public int getMinute() {
        return minute;
    }

    public double getMoney() {
        return money;
    }

    public int getMoneyId() {
        return moneyId;
    }

    public String getName() {
        return name;
    }

    public String getNameShow() {
        return nameShow;
    }

    public int getVideoRemains() {
        return videoRemains;
    }

    public WorkDOBean getWorkDO() {
        return workDO;
    }

    public boolean isGotToday() {
        return gotToday;
    }

    public void setGotToday(boolean gotToday) {
        this.gotToday = gotToday;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setMoneyId(int moneyId) {
        this.moneyId = moneyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameShow(String nameShow) {
        this.nameShow = nameShow;
    }

    public void setVideoRemains(int videoRemains) {
        this.videoRemains = videoRemains;
    }

    public void setWorkDO(WorkDOBean workDO) {
        this.workDO = workDO;
    }
}
