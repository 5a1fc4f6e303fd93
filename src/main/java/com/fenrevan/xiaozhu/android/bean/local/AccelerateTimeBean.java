/*
 * Holds a user id and an accelerate time as public int fields. Each has a plain getter and setter,
 * with no checks and a default of zero.
 */
package com.fenrevan.xiaozhu.android.bean.local;

/**
 * 描述：存储加速时间的bean
 */
public class AccelerateTimeBean {
    public int userId;
    public int accelerateTime;//加速的时间

    public int getAccelerateTime() {
        return accelerateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setAccelerateTime(int accelerateTime) {
        this.accelerateTime = accelerateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
