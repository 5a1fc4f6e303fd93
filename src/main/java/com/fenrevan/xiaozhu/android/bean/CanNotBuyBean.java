/*
 * Holds two int counts with pass-through accessors, both starting at 0; the same two names and
 * types also appear in BagInfoBean and AccelerateInfoBean.
 */
package com.fenrevan.xiaozhu.android.bean;

public class CanNotBuyBean {
    public int todayRemains;
    public int videoRemains;

    public int getTodayRemains() {
        return todayRemains;
    }

    public void setTodayRemains(int todayRemains) {
        this.todayRemains = todayRemains;
    }

    public int getVideoRemains() {
        return videoRemains;
    }

    public void setVideoRemains(int videoRemains) {
        this.videoRemains = videoRemains;
    }
}
