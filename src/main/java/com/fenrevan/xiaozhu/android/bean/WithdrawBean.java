/*
 * Describes one withdrawal option: a BigDecimal amount, a point count, a new-user-only flag and a
 * selection flag, all public fields with pass-through accessors.
 */
package com.fenrevan.xiaozhu.android.bean;

import java.math.BigDecimal;

public class WithdrawBean {

    public BigDecimal money;
    public boolean newUserOnly;
    public int point;
    public boolean isChecked;

    public BigDecimal getMoney() {
        return money;
    }

    public int getPoint() {
        return point;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isNewUserOnly() {
        return newUserOnly;
    }

    /**
     * Writes the field named isChecked; the boolean getter shares that name, so both sides of the
     * pair act on one field.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setNewUserOnly(boolean newUserOnly) {
        this.newUserOnly = newUserOnly;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
