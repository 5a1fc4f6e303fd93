/*
 * Holds the configuration for one level: begin, gift and price amounts in money and points as
 * BigDecimal, several counts, the level, a model string and a name. Setters store values
 * unchanged. Only the point-side getters (beginPoint, growPoint, pricePoint) strip trailing zeros,
 * while the money-side ones return the stored scale.
 */
package com.fenrevan.xiaozhu.android.bean.game;

import java.math.BigDecimal;

public class PigConfigListBean {

    public BigDecimal beginMoney;
    public BigDecimal beginPoint;
    public BigDecimal giftMoney;
    public BigDecimal growPoint;
    public int level;
    public String model;
    public int moneyCount;
    public String name;
    public int pointCount;
    public int pointRiseRemains;
    public BigDecimal priceMoney;
    public BigDecimal pricePoint;
    public int userId;

    public BigDecimal getBeginMoney() {
        return beginMoney;
    }

    /**
     * Strips on read, so 20.0 comes back as 2E+1 with scale -1, and toPlainString is needed to
     * show 20. Throws NullPointerException if beginPoint was never set.
     */
    public BigDecimal getBeginPoint() {
        return beginPoint.stripTrailingZeros();
    }

    public BigDecimal getGiftMoney() {
        return giftMoney;
    }

    public BigDecimal getGrowPoint() {
        return growPoint.stripTrailingZeros();
    }

    public int getLevel() {
        return level;
    }

    public String getModel() {
        return model;
    }

    public int getMoneyCount() {
        return moneyCount;
    }

    public String getName() {
        return name;
    }

    public int getPointCount() {
        return pointCount;
    }

    public int getPointRiseRemains() {
        return pointRiseRemains;
    }

    /**
     * Returned as stored, unlike getPricePoint, so money values keep their scale, such as 9.90.
     */
    public BigDecimal getPriceMoney() {
        return priceMoney;
    }

    /**
     * Uses the same stripping as getBeginPoint: a price of 0.00 strips to 0, and a null field
     * throws NullPointerException.
     */
    public BigDecimal getPricePoint() {
        return pricePoint.stripTrailingZeros();
    }

    public int getUserId() {
        return userId;
    }

    public void setBeginMoney(BigDecimal beginMoney) {
        this.beginMoney = beginMoney;
    }

    public void setBeginPoint(BigDecimal beginPoint) {
        this.beginPoint = beginPoint;
    }

    public void setGiftMoney(BigDecimal giftMoney) {
        this.giftMoney = giftMoney;
    }

    public void setGrowPoint(BigDecimal growPoint) {
        this.growPoint = growPoint;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMoneyCount(int moneyCount) {
        this.moneyCount = moneyCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setPointRiseRemains(int pointRiseRemains) {
        this.pointRiseRemains = pointRiseRemains;
    }

    public void setPriceMoney(BigDecimal priceMoney) {
        this.priceMoney = priceMoney;
    }

    public void setPricePoint(BigDecimal pricePoint) {
        this.pricePoint = pricePoint;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
