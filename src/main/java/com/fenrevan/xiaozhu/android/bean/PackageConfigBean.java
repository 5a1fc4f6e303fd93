/*
 * Flat settings record: twelve int switches named is_open_*, two int countdowns and several
 * strings, each with an accessor pair that only reads or writes the field. The switches are ints
 * rather than booleans, so what each value means is decided by the code that reads them, and an
 * unset switch reads as 0. Field and accessor names keep their underscores, so a getter such as
 * getIs_open_red matches the field is_open_red exactly.
 */
package com.fenrevan.xiaozhu.android.bean;

public class PackageConfigBean {

    /**
     * cool_countdown has no unit or range enforced, and a negative value is stored unchanged.
     */
    public int cool_countdown;
    /**
     * invite_url is kept as text; no URL parsing or validation happens here.
     */
    public String invite_url;
    /**
     * Each is_open_* switch accepts any int, not only 0 and 1; no value is clamped or rejected.
     */
    public int is_open_banner;
    public int is_open_destroy;
    public int is_open_flu;
    public int is_open_free_upgrade;
    public int is_open_invite;
    public int is_open_joy_video;
    public int is_open_mine;
    public int is_open_offline;
    public int is_open_rain;
    public int is_open_red;
    public int is_open_splash;
    public int is_open_wallet;
    /**
     * play and red_pig are raw strings that this class never parses.
     */
    public String play;
    public String red_pig;
    /**
     * video_countdown, like cool_countdown, is an int with no range check.
     */
    public int video_countdown;
    public String withdraw_tip;
    /**
     * wx_appid is stored as given and is null until set.
     */
    public String wx_appid;

    public int getCool_countdown() {
        return cool_countdown;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public int getIs_open_banner() {
        return is_open_banner;
    }

    public int getIs_open_destroy() {
        return is_open_destroy;
    }

    public int getIs_open_flu() {
        return is_open_flu;
    }

    public int getIs_open_free_upgrade() {
        return is_open_free_upgrade;
    }

    public int getIs_open_invite() {
        return is_open_invite;
    }

    public int getIs_open_joy_video() {
        return is_open_joy_video;
    }

    public int getIs_open_mine() {
        return is_open_mine;
    }

    public int getIs_open_offline() {
        return is_open_offline;
    }

    public int getIs_open_rain() {
        return is_open_rain;
    }

    public int getIs_open_red() {
        return is_open_red;
    }

    public int getIs_open_splash() {
        return is_open_splash;
    }

    public int getIs_open_wallet() {
        return is_open_wallet;
    }

    public String getPlay() {
        return play;
    }

    public String getRed_pig() {
        return red_pig;
    }

    public int getVideo_countdown() {
        return video_countdown;
    }

    public String getWithdraw_tip() {
        return withdraw_tip;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setCool_countdown(int cool_countdown) {
        this.cool_countdown = cool_countdown;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public void setIs_open_banner(int is_open_banner) {
        this.is_open_banner = is_open_banner;
    }

    public void setIs_open_destroy(int is_open_destroy) {
        this.is_open_destroy = is_open_destroy;
    }

    public void setIs_open_flu(int is_open_flu) {
        this.is_open_flu = is_open_flu;
    }

    public void setIs_open_free_upgrade(int is_open_free_upgrade) {
        this.is_open_free_upgrade = is_open_free_upgrade;
    }

    public void setIs_open_invite(int is_open_invite) {
        this.is_open_invite = is_open_invite;
    }

    public void setIs_open_joy_video(int is_open_joy_video) {
        this.is_open_joy_video = is_open_joy_video;
    }

    public void setIs_open_mine(int is_open_mine) {
        this.is_open_mine = is_open_mine;
    }

    public void setIs_open_offline(int is_open_offline) {
        this.is_open_offline = is_open_offline;
    }

    public void setIs_open_rain(int is_open_rain) {
        this.is_open_rain = is_open_rain;
    }

    public void setIs_open_red(int is_open_red) {
        this.is_open_red = is_open_red;
    }

    public void setIs_open_splash(int is_open_splash) {
        this.is_open_splash = is_open_splash;
    }

    public void setIs_open_wallet(int is_open_wallet) {
        this.is_open_wallet = is_open_wallet;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public void setRed_pig(String red_pig) {
        this.red_pig = red_pig;
    }

    public void setVideo_countdown(int video_countdown) {
        this.video_countdown = video_countdown;
    }

    public void setWithdraw_tip(String withdraw_tip) {
        this.withdraw_tip = withdraw_tip;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }
}
