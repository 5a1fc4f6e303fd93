/*
 * Holds one string key and one string value, both null until set; the accessors neither trim nor
 * check them.
 */
package com.fenrevan.xiaozhu.android.bean;

public class ConfigBean {
    public String ckey;
    public String cvalue;

    public String getCkey() {
        return ckey;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public String getCvalue() {
        return cvalue;
    }

    public void setCvalue(String cvalue) {
        this.cvalue = cvalue;
    }
}
