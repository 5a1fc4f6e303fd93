/*
 * Mutable record of the data tied to a login: sixteen public fields, each read and written through
 * accessors that do no checking. Boolean fields use is-prefixed getters, so under JavaBean rules
 * they appear as the properties firstLogin, loginPwd and payPwd. Unset booleans read as false and
 * unset ints as 0, and callers cannot tell these from values that were set on purpose.
 * UserInfoBean carries most of the same fields but shares no type with this class, so moving data
 * between them means copying each field.
 */
package com.fenrevan.xiaozhu.android.bean;

public class LoginBean {
    public String alipayId;
    /**
     * ascStep is the one field here that UserInfoBean does not declare.
     */
    public int ascStep;
    public int authStatus;
    public String email;
    public String faceurl;
    public boolean firstLogin;
    /**
     * loginPwd and payPwd are booleans, so they hold only a yes or no flag, never text.
     */
    public boolean loginPwd;
    public String mpopenid;
    public String nickname;
    public boolean payPwd;
    public String phone;
    /**
     * recomuserid reads as 0 when unset, which cannot be told apart from an explicit 0.
     */
    public int recomuserid;
    /**
     * signkey is stored and returned as given; this class neither creates nor checks it.
     */
    public String signkey;
    public int status;
    public int userid;
    public String wxopenid;

    public String getAlipayId() {
        return alipayId;
    }

    public int getAscStep() {
        return ascStep;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public String getMpopenid() {
        return mpopenid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public int getRecomuserid() {
        return recomuserid;
    }

    public String getSignkey() {
        return signkey;
    }

    public int getStatus() {
        return status;
    }

    public int getUserid() {
        return userid;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isLoginPwd() {
        return loginPwd;
    }

    public boolean isPayPwd() {
        return payPwd;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public void setAscStep(int ascStep) {
        this.ascStep = ascStep;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setLoginPwd(boolean loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setMpopenid(String mpopenid) {
        this.mpopenid = mpopenid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPayPwd(boolean payPwd) {
        this.payPwd = payPwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecomuserid(int recomuserid) {
        this.recomuserid = recomuserid;
    }

    public void setSignkey(String signkey) {
        this.signkey = signkey;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }
}
