// Stand-in for the Pangle ad SDK's splash ad com.bytedance.sdk.openadsdk.TTSplashAd: a plain "广告" view with a skip button.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The splash view fills its parent, with a 跳过 label at top-end. Attaching it posts show and
 * schedules time-over SHOW_MS (5000 ms) later, and a skip cancels that timer. The closed flag lets
 * only the first of skip or time-over reach the listener.
 */
public class TTSplashAd {

    /** 开屏广告展示多久后结束(ms) */
    public static final int SHOW_MS = 5000;

    private final Handler handler;
    private final FrameLayout splashView;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean closed;

    private final Runnable timeOver = () -> {
        if (!closed) {
            closed = true;
            listener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context, Handler handler) {
        this.handler = handler;
        splashView = TTNativeExpressAd.adView(context);
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            if (!closed) {
                closed = true;
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            }
        });
        splashView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        splashView.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
        // The caller attaches the view before it sets the listener, so show is posted, and the
        // time-over close follows SHOW_MS later.
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> listener.onAdShow(v, getInteractionType()));
                handler.postDelayed(timeOver, SHOW_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
