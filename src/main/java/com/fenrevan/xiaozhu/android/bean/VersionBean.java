/*
 * Server version record; UpdateManager treats it as new only when version is strictly greater than
 * the local number.
 */
package com.fenrevan.xiaozhu.android.bean;

/**
 * 新版本信息：version 与 ApiConstants.version 比较，url 为下载地址。
 */
public class VersionBean {
    public int version;
    public String content;
    public String url;

    public int getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
