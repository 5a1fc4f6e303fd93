/*
 * Wraps one public boolean, isCombineSuccess, set by its only constructor.
 */
package com.fenrevan.xiaozhu.android.bean.eb;

public class GuideMsgBean {

    public boolean isCombineSuccess;

    public GuideMsgBean(boolean combineSuccess) {
        isCombineSuccess = combineSuccess;
    }
}
