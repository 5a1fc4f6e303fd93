/*
 * Pairs an int state with a MyPigListBean reference that the accessors store and hand back as is,
 * so it stays null until set.
 */
package com.fenrevan.xiaozhu.android.bean;

import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;

public class BagBean {

    public int state;
    public MyPigListBean myPigListBean;

    public MyPigListBean getMyPigListBean() {
        return myPigListBean;
    }

    public void setMyPigListBean(MyPigListBean myPigListBean) {
        this.myPigListBean = myPigListBean;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


}
