/*
 * Describes one owned item: growth points as a BigDecimal, a long insert time, int flags and ids,
 * level, location and owner user id. It implements Serializable, and its field types, BigDecimal
 * and primitives, are all serialisable as well.
 */
package com.fenrevan.xiaozhu.android.bean.game;

import java.io.Serializable;
import java.math.BigDecimal;

public class MyPigListBean implements Serializable {

    public BigDecimal growPoint;
    public long insTime;
    public int isBag;
    public int l38ColorIndex;
    public int l38Id;
    public int l39Id;
    public int level;
    public int location;
    public int userId;

    /**
     * Only this getter strips trailing zeros, because setGrowPoint stores the value as given. For
     * example, 5.00 is held as 5.00 but read back as 5. A null growPoint makes this call throw
     * NullPointerException.
     */
    public BigDecimal getGrowPoint() {
        return growPoint.stripTrailingZeros();
    }

    public long getInsTime() {
        return insTime;
    }

    public int getIsBag() {
        return isBag;
    }

    public int getL38ColorIndex() {
        return l38ColorIndex;
    }

    public int getL38Id() {
        return l38Id;
    }

    public int getL39Id() {
        return l39Id;
    }

    public int getLevel() {
        return level;
    }

    public int getLocation() {
        return location;
    }

    public int getUserId() {
        return userId;
    }

    public void setGrowPoint(BigDecimal growPoint) {
        this.growPoint = growPoint;
    }

    public void setInsTime(long insTime) {
        this.insTime = insTime;
    }

    public void setIsBag(int isBag) {
        this.isBag = isBag;
    }

    public void setL38ColorIndex(int l38ColorIndex) {
        this.l38ColorIndex = l38ColorIndex;
    }

    public void setL38Id(int l38Id) {
        this.l38Id = l38Id;
    }

    public void setL39Id(int l39Id) {
        this.l39Id = l39Id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
