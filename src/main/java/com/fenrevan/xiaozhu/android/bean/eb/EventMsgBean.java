/*
 * Wraps one public boolean, isFront, set by its only constructor.
 */
package com.fenrevan.xiaozhu.android.bean.eb;

public class EventMsgBean {

    public boolean isFront;

    public EventMsgBean(boolean front) {
        isFront = front;
    }
}
