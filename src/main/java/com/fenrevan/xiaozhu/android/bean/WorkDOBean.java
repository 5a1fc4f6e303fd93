/*
 * Holds a work record: the record and user ids, start and end times kept as strings, a name, and
 * the seconds left as an int. Each accessor passes its value through unchanged.
 */
package com.fenrevan.xiaozhu.android.bean;

public class WorkDOBean {

    public int id;
    public int userId;
    public String insTime;
    public String sName;
    public int leftSeconds;
    public String endTime;

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public String getSName() {
        return sName;
    }

    public int getUserId() {
        return userId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    /**
     * The parameter is spelled SName, but it still writes the lowercase sName field that getSName
     * returns.
     */
    public void setSName(String SName) {
        this.sName = SName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
