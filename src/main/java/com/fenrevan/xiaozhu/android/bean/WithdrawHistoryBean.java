/*
 * Holds one withdrawal history row: id, a long insert time, a double amount, an int status, tip
 * text, and a year, a month and a boolean month flag. Each accessor only copies its value.
 */
package com.fenrevan.xiaozhu.android.bean;

public class WithdrawHistoryBean {

    public int id;
    public long instime;
    public double money;
    public boolean isMonth;
    public int status;
    public String tips;
    public int year;
    public int month;

    public int getId() {
        return id;
    }

    public long getInstime() {
        return instime;
    }

    public double getMoney() {
        return money;
    }

    public int getMonth() {
        return month;
    }

    public int getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public int getYear() {
        return year;
    }

    public boolean isMonth() {
        return isMonth;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstime(long instime) {
        this.instime = instime;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Overloaded with setMonth(int): a boolean argument lands here and writes isMonth, while an
     * int such as setMonth(3) writes month, so the argument's type picks the field.
     */
    public void setMonth(boolean month) {
        isMonth = month;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
