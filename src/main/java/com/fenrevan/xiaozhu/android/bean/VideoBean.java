/*
 * Holds six fields with trivial accessors. got is an int rather than a boolean and gotTime is
 * separate text, so nothing keeps the two consistent.
 */
package com.fenrevan.xiaozhu.android.bean;

public class VideoBean {
    public int got;
    public String gotTime;
    public int id;
    public String insTime;
    public int userId;
    /**
     * vType reads as 0 until set, and no setter limits the values it can take.
     */
    public int vType;

    public int getGot() {
        return got;
    }

    public String getGotTime() {
        return gotTime;
    }

    public int getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The getter is named getVType, so java.beans introspection names this property VType, because
     * the first two letters after the prefix are uppercase.
     */
    public int getVType() {
        return vType;
    }

    public void setGot(int got) {
        this.got = got;
    }

    public void setGotTime(String gotTime) {
        this.gotTime = gotTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVType(int vType) {
        this.vType = vType;
    }
}
