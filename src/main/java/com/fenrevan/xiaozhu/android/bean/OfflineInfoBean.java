/*
 * Wraps a single int, videoRemains, which reads as 0 until it is set.
 */
package com.fenrevan.xiaozhu.android.bean;

public class OfflineInfoBean {
    public int videoRemains;

    public int getVideoRemains() {
        return videoRemains;
    }

    public void setVideoRemains(int videoRemains) {
        this.videoRemains = videoRemains;
    }
}
