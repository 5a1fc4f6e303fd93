/*
 * Holds a full game-state snapshot: counts and levels as ints, point balance, speed and offline
 * points as BigDecimal, a remaining-points string, and two lists, one of MyPigListBean entries and
 * one of PigConfigListBean per-level configs. Most accessors pass their field through, but offline
 * points are normalised with stripTrailingZeros both when set and when read. The fields are
 * public, so code that assigns them directly skips the setters.
 */
package com.fenrevan.xiaozhu.android.bean.game;

import java.math.BigDecimal;
import java.util.List;

public class GameBean {
    public int bagCount;
    public int currentLevel;
    public int freeLevel1;
    public int freeLevel2;
    /**
     * This is a field despite its get prefix; its accessors are getGetPointRemains and
     * setGetPointRemains.
     */
    public String getPointRemains;
    public int moneyPercent;
    public List<MyPigListBean> myPigList;
    public int myVersion;
    public BigDecimal offlinePoints;
    public List<PigConfigListBean> pigConfigList;
    public BigDecimal pointBalance;
    public int pointPercent;
    public BigDecimal pointSpeed;
    public int userId;

    public int getBagCount() {
        return bagCount;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getFreeLevel1() {
        return freeLevel1;
    }

    public int getFreeLevel2() {
        return freeLevel2;
    }

    public String getGetPointRemains() {
        return getPointRemains;
    }

    public int getMoneyPercent() {
        return moneyPercent;
    }

    public List<MyPigListBean> getMyPigList() {
        return myPigList;
    }

    public int getMyVersion() {
        return myVersion;
    }

    /**
     * Strips trailing zeros on each read, so a value assigned straight to the public field, such
     * as 12.500, still comes back as 12.5. A null field makes this call throw
     * NullPointerException.
     */
    public BigDecimal getOfflinePoints() {
        return offlinePoints.stripTrailingZeros();
    }

    public List<PigConfigListBean> getPigConfigList() {
        return pigConfigList;
    }

    public BigDecimal getPointBalance() {
        return pointBalance;
    }

    public int getPointPercent() {
        return pointPercent;
    }

    public BigDecimal getPointSpeed() {
        return pointSpeed;
    }

    public int getUserId() {
        return userId;
    }

    public void setBagCount(int bagCount) {
        this.bagCount = bagCount;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setFreeLevel1(int freeLevel1) {
        this.freeLevel1 = freeLevel1;
    }

    public void setFreeLevel2(int freeLevel2) {
        this.freeLevel2 = freeLevel2;
    }

    public void setGetPointRemains(String getPointRemains) {
        this.getPointRemains = getPointRemains;
    }

    public void setMoneyPercent(int moneyPercent) {
        this.moneyPercent = moneyPercent;
    }

    public void setMyPigList(List<MyPigListBean> myPigList) {
        this.myPigList = myPigList;
    }

    public void setMyVersion(int myVersion) {
        this.myVersion = myVersion;
    }

    /**
     * Stores the stripped form, so 100.00 is kept as 1E+2 with scale -2. Compare such values with
     * compareTo, not equals, and use toPlainString to show 100. A null argument throws
     * NullPointerException.
     */
    public void setOfflinePoints(BigDecimal offlinePoints) {
        this.offlinePoints = offlinePoints.stripTrailingZeros();
    }

    public void setPigConfigList(List<PigConfigListBean> pigConfigList) {
        this.pigConfigList = pigConfigList;
    }

    public void setPointBalance(BigDecimal pointBalance) {
        this.pointBalance = pointBalance;
    }

    public void setPointPercent(int pointPercent) {
        this.pointPercent = pointPercent;
    }

    public void setPointSpeed(BigDecimal pointSpeed) {
        this.pointSpeed = pointSpeed;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
