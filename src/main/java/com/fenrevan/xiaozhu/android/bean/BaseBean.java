/*
 * Holds the reply envelope; isSuccess checks only code, and getData and getData2 return the same
 * data field.
 */
package com.fenrevan.xiaozhu.android.bean;

/**
 * 接口返回的外层数据：{"code":200,"msg":"...","data":...}，code 为 200 表示成功。
 */
public class BaseBean {
    public int code;
    public String msg;
    public Object data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public Object getData2() {
        return data;
    }
}
