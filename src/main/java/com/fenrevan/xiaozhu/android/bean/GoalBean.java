/*
 * Mutable record of one goal entry: fifteen public fields, each with a getter and a setter that
 * only read or assign it. There is no validation, no derived value and no shared state. Because
 * the fields are public, code can skip the accessors, and both routes read and write the same
 * storage. Unset numbers read as 0 and unset strings as null, so a reader cannot tell a missing
 * value from a real zero.
 */
package com.fenrevan.xiaozhu.android.bean;

public class GoalBean {
    public int achieve;
    /**
     * Nothing ties finishCount to totalCount, so a count above totalCount or below zero is stored
     * as given.
     */
    public int finishCount;
    public String icon;
    public int id;
    public String insTime;
    /**
     * Held as a binary double, so a decimal amount such as 0.1 is stored as the nearest binary
     * value, and sums can differ in the last digits.
     */
    public double money;
    public int moneyId;
    public int status;
    /**
     * Its getter is named getTType, so java.beans introspection reports the property as TType, not
     * tType, because the first two letters after the prefix are uppercase.
     */
    public int tType;
    public String tips;
    public String title;
    /**
     * Any int is accepted, including 0 and negatives; no setter here checks the range.
     */
    public int totalCount;
    public int userId;
    public int videoRemains;
    public int weight;

    public int getAchieve() {
        return achieve;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getInsTime() {
        return insTime;
    }

    public double getMoney() {
        return money;
    }

    public int getMoneyId() {
        return moneyId;
    }

    public int getStatus() {
        return status;
    }

    public int getTType() {
        return tType;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUserId() {
        return userId;
    }

    public int getVideoRemains() {
        return videoRemains;
    }

    public int getWeight() {
        return weight;
    }

    public void setAchieve(int achieve) {
        this.achieve = achieve;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsTime(String insTime) {
        this.insTime = insTime;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setMoneyId(int moneyId) {
        this.moneyId = moneyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTType(int tType) {
        this.tType = tType;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoRemains(int videoRemains) {
        this.videoRemains = videoRemains;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
