/*
 * Holds shop-level values plus a list of PigConfigListBean entries, all reached through trivial
 * accessors.
 */
package com.fenrevan.xiaozhu.android.bean;

import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;

import java.math.BigDecimal;
import java.util.List;

public class ShopBean {
    public double coinMoney;
    public int currentLevel;
    /**
     * joyNum is a BigDecimal and stays null until set, unlike coinMoney, which reads as 0.0.
     */
    public BigDecimal joyNum;
    public List<PigConfigListBean> pigConfigListBeanList;

    public double getCoinMoney() {
        return coinMoney;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public BigDecimal getJoyNum() {
        return joyNum;
    }

    /**
     * Returns the stored list reference, so callers share it with this bean; it may be null.
     */
    public List<PigConfigListBean> getPigConfigListBeanList() {
        return pigConfigListBeanList;
    }

    public void setCoinMoney(double coinMoney) {
        this.coinMoney = coinMoney;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setJoyNum(BigDecimal joyNum) {
        this.joyNum = joyNum;
    }

    public void setPigConfigListBeanList(List<PigConfigListBean> pigConfigListBeanList) {
        this.pigConfigListBeanList = pigConfigListBeanList;
    }
}
