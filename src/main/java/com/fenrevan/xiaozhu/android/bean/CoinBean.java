/*
 * Holds eighteen public fields behind accessors that store values as given. It repeats every field
 * of BaseCoinInfoBean without extending it and adds videoId, openTime, title, objectId, serIsToday
 * and expTime; gotMoney is a double here rather than an int. Its five time values are unparsed
 * Strings, so ordering or comparing them is left to callers.
 */
package com.fenrevan.xiaozhu.android.bean;

public class CoinBean {

    /**
     * videoId and objectId default to 0, so an unset id cannot be told apart from a real id of 0.
     */
    public int videoId;
    public String doubleTime;
    public String openTime;
    public int mType;
    public String title;
    public int got;
    public int doubled;
    public String gotTime;
    public double money;
    public int videoRemains;
    public int userId;
    public int id;
    public int level;
    public String insTime;
    public double gotMoney;
    public int objectId;
    /**
     * An int rather than a boolean, so any integer is accepted; nothing here limits it to 0 or 1.
     */
    public int serIsToday;
    public String expTime;

    /**
     * expTime has no counterpart in BaseCoinInfoBean and is null until set, since no default is
     * assigned.
     */
    public String getExpTime() {
        return expTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getDoubleTime() {
        return doubleTime;
    }

    public void setDoubleTime(String doubleTime) {
        this.doubleTime = doubleTime;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * The accessor capitalises the M of mType, so callers use getMType and setMType.
     */
    public int getMType() {
        return mType;
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGot() {
        return got;
    }

    public void setGot(int got) {
        this.got = got;
    }

    public int getDoubled() {
        return doubled;
    }

    public void setDoubled(int doubled) {
        this.doubled = doubled;
    }

    public String getGotTime() {
        return gotTime;
    }

    public void setGotTime(String gotTime) {
        this.gotTime = gotTime;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getVideoRemains() {
        return videoRemains;
    }

    public void setVideoRemains(int videoRemains) {
        this.videoRemains = videoRemains;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getInsTime() {
        return insTime;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public double getGotMoney() {
        return gotMoney;
    }

    /**
     * A double here, so copying it into BaseCoinInfoBean's int gotMoney needs a cast that
     * truncates, e.g. 3.9 to 3.
     */
    public void setGotMoney(double gotMoney) {
        this.gotMoney = gotMoney;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getSerIsToday() {
        return serIsToday;
    }

    public void setSerIsToday(int serIsToday) {
        this.serIsToday = serIsToday;
    }
}
