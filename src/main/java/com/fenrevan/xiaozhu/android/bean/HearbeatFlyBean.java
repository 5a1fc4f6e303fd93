/*
 * Holds four values with plain accessors. The double expSeconds and the text expTime are separate
 * fields, and nothing keeps them in agreement.
 */
package com.fenrevan.xiaozhu.android.bean;

import java.math.BigDecimal;

public class HearbeatFlyBean {

    public double expSeconds;
    public String expTime;
    /**
     * BigDecimal keeps the exact decimal value it is given; the field stays null until it is set.
     */
    public BigDecimal point;
    public String uuid;

    public double getExpSeconds() {
        return expSeconds;
    }

    public String getExpTime() {
        return expTime;
    }

    public BigDecimal getPoint() {
        return point;
    }

    public String getUuid() {
        return uuid;
    }

    public void setExpSeconds(double expSeconds) {
        this.expSeconds = expSeconds;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public void setPoint(BigDecimal point) {
        this.point = point;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
