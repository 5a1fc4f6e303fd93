/*
 * Mutable user record of eighteen public fields, with accessors that do no checking. Its fields
 * overlap LoginBean's: it adds alipayName, appleUserId and likedCount and has no ascStep. The two
 * classes share no type, so values must be copied field by field. Boolean fields use is-prefixed
 * getters, so JavaBean tools see them as firstLogin, loginPwd and payPwd. Unset fields read as
 * null for strings, 0 for ints and false for booleans.
 */
package com.fenrevan.xiaozhu.android.bean;

public class UserInfoBean {

    public String alipayId;
    /**
     * alipayName is a separate field from alipayId, and nothing keeps the two consistent.
     */
    public String alipayName;
    public int authStatus;
    public String email;
    public String faceurl;
    public boolean firstLogin;
    public boolean loginPwd;
    public String mpopenid;
    public String nickname;
    public boolean payPwd;
    public String phone;
    /**
     * recomuserid reads as 0 when unset, which cannot be told apart from an explicit id of 0.
     */
    public int recomuserid;
    /**
     * signkey is stored and returned as given; this class neither creates nor checks it.
     */
    public String signkey;
    public int status;
    public int userid;
    public String wxopenid;
    public String appleUserId;
    /**
     * likedCount accepts any int, and nothing keeps it non-negative.
     */
    public int likedCount;

    public String getAlipayId() {
        return alipayId;
    }

    public String getAlipayName() {
        return alipayName;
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

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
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

    public String getAppleUserId() {
        return appleUserId;
    }

    public void setAppleUserId(String appleUserId) {
        this.appleUserId = appleUserId;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }
}
