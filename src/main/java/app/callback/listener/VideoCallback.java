/*
 * Receives getVideo's VideoBean for the requested videoType; failures use onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.VideoBean;

public interface VideoCallback extends ErrorCallback {
    void onVideo(VideoBean result);
}
