/*
 * Holds twelve public fields behind accessors that store values as given. Every field name
 * reappears in CoinBean, which does not extend this class, so moving data between them means
 * copying each field. The three time values are kept as unparsed Strings.
 */
package com.fenrevan.xiaozhu.android.bean;

public class BaseCoinInfoBean {

    public int doubled;
    public String doubleTime;
    public String gotTime;
    public double money;
    /**
     * Stored as an int, not a boolean, so any integer is accepted; nothing here limits it to 0 or
     * 1.
     */
    public int got;
    public int id;
    public String insTime;
    public int mType;
    public int userId;
    /**
     * An int here but a double in CoinBean, so copying from CoinBean needs an explicit cast that
     * drops any fraction, for example 2.75 becoming 2.
     */
    public int gotMoney;
    public int level;
    public int videoRemains;

    public int getVideoRemains() {
        return videoRemains;
    }

    public void setVideoRemains(int videoRemains) {
        this.videoRemains = videoRemains;
    }

    public int getDoubled() {
        return doubled;
    }

    public void setDoubled(int doubled) {
        this.doubled = doubled;
    }

    public String getDoubleTime() {
        return doubleTime;
    }

    public void setDoubleTime(String doubleTime) {
        this.doubleTime = doubleTime;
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

    public int getGot() {
        return got;
    }

    public void setGot(int got) {
        this.got = got;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInsTime() {
        return insTime;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    /**
     * Capitalises the M of the field mType, so callers look for getMType and setMType.
     */
    public int getMType() {
        return mType;
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGotMoney() {
        return gotMoney;
    }

    public void setGotMoney(int gotMoney) {
        this.gotMoney = gotMoney;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
