/*
 * Holds one wallet snapshot as plain data: a user id, today's order count, cash-out and total
 * amounts as doubles, a nested income object and a pay-password flag. Every field is public, and
 * each getter or setter only reads or writes its own field, so callers get the same result from
 * either path.
 */
package com.fenrevan.xiaozhu.android.bean;

public class WalletBean {

    public int userid;
    public int orderformToday;
    public double moneyCanCash;
    public double moneyTotal;
    /**
     * Defaults to null until it is set, so a reader must check it before calling its getters.
     */
    public PphIncomeBean pphIncome;
    public boolean havePayPwd;

    public double getMoneyCanCash() {
        return moneyCanCash;
    }

    public double getMoneyTotal() {
        return moneyTotal;
    }

    public int getOrderformToday() {
        return orderformToday;
    }

    public PphIncomeBean getPphIncome() {
        return pphIncome;
    }

    public int getUserid() {
        return userid;
    }

    public boolean isHavePayPwd() {
        return havePayPwd;
    }

    public void setHavePayPwd(boolean havePayPwd) {
        this.havePayPwd = havePayPwd;
    }

    public void setMoneyCanCash(double moneyCanCash) {
        this.moneyCanCash = moneyCanCash;
    }

    public void setMoneyTotal(double moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public void setOrderformToday(int orderformToday) {
        this.orderformToday = orderformToday;
    }

    public void setPphIncome(PphIncomeBean pphIncome) {
        this.pphIncome = pphIncome;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Static nested, so it is created without an outer WalletBean; it carries two double totals,
     * and no code here ties them to the outer amounts.
     */
    public static class PphIncomeBean {

        public double total;
        public double yesterdayTotal;

        public double getTotal() {
            return total;
        }

        public double getYesterdayTotal() {
            return yesterdayTotal;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setYesterdayTotal(double yesterdayTotal) {
            this.yesterdayTotal = yesterdayTotal;
        }
    }
}
