/*
 * Holds a share URL and a list of posters. Each poster is a nested PostersBean with one image URL
 * field.
 */
package com.fenrevan.xiaozhu.android.bean;

import java.util.List;

public class ShareInfoBean {
    public List<PostersBean> posters;

    public String shareUrl;


    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
     * is null until set.
     */
    public List<PostersBean> getPosters() {
        return posters;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setPosters(List<PostersBean> posters) {
        this.posters = posters;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public static class PostersBean {
        public String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
