/*
 * Wraps one public boolean, isShowOffline, taken from the constructor's argument.
 */
package com.fenrevan.xiaozhu.android.bean.eb;

public class OfflineMsgEvent {

    public boolean isShowOffline;

    public OfflineMsgEvent(boolean show) {
        isShowOffline = show;
    }
}
