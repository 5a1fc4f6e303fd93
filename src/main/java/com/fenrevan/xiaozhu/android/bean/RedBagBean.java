/*
 * Holds three double amounts and two int counters with trivial accessors. Nothing derives one
 * value from another, so myMoneyToday is not kept at or below myMoneyTotal.
 */
package com.fenrevan.xiaozhu.android.bean;

public class RedBagBean {
    public double moneyEachToday;
    public double myMoneyToday;
    public double myMoneyTotal;
    /**
     * pigCount reads as 0 until set and accepts negative values.
     */
    public int pigCount;
    /**
     * progress accepts any int, negative or large, with no clamping.
     */
    public int progress;

    public double getMoneyEachToday() {
        return moneyEachToday;
    }

    public double getMyMoneyToday() {
        return myMoneyToday;
    }

    public double getMyMoneyTotal() {
        return myMoneyTotal;
    }

    public int getPigCount() {
        return pigCount;
    }

    public int getProgress() {
        return progress;
    }

    public void setMoneyEachToday(double moneyEachToday) {
        this.moneyEachToday = moneyEachToday;
    }

    public void setMyMoneyToday(double myMoneyToday) {
        this.myMoneyToday = myMoneyToday;
    }

    public void setMyMoneyTotal(double myMoneyTotal) {
        this.myMoneyTotal = myMoneyTotal;
    }

    public void setPigCount(int pigCount) {
        this.pigCount = pigCount;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
