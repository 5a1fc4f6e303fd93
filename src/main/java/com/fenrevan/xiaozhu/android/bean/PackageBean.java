/*
 * Holds seven string fields with trivial accessors. Every field is null until set, and none is
 * parsed or checked, so the URL-named fields can hold any text.
 */
package com.fenrevan.xiaozhu.android.bean;

public class PackageBean {
    /**
     * config is a raw String; this class does not parse it into any structured form.
     */
    public String config;
    public String helpurl;
    public String privacyurl;
    public String serviceqq;
    public String umengkey;
    public String userlicence;
    public String website;

    public String getConfig() {
        return config;
    }

    public String getHelpurl() {
        return helpurl;
    }

    public String getPrivacyurl() {
        return privacyurl;
    }

    /**
     * serviceqq is plain text with no format check.
     */
    public String getServiceqq() {
        return serviceqq;
    }

    public String getUmengkey() {
        return umengkey;
    }

    public String getUserlicence() {
        return userlicence;
    }

    public String getWebsite() {
        return website;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setHelpurl(String helpurl) {
        this.helpurl = helpurl;
    }

    public void setPrivacyurl(String privacyurl) {
        this.privacyurl = privacyurl;
    }

    public void setServiceqq(String serviceqq) {
        this.serviceqq = serviceqq;
    }

    public void setUmengkey(String umengkey) {
        this.umengkey = umengkey;
    }

    public void setUserlicence(String userlicence) {
        this.userlicence = userlicence;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
