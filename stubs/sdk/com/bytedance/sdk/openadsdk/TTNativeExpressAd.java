// Stand-in for the Pangle ad SDK's template (express) ad com.bytedance.sdk.openadsdk.TTNativeExpressAd: renders a plain "广告" view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * render posts to the main thread. It builds the centred 广告 view, sized at least width and height
 * times screen density (300 dp at density 2 gives 600 px), and reports render success. Show is
 * reported on window attach and each click, both as browser interactions. Set the interaction
 * listener before render, since each callback calls it directly.
 */
public class TTNativeExpressAd {

    private final Context context;
    private final Handler handler;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTNativeExpressAd(Context context, Handler handler, float width, float height) {
        this.context = context;
        this.handler = handler;
        this.width = width;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Builds the ad view at the accepted size (dp) and reports render success on the main thread.
     * Show is reported when the view is attached to a window, click when it is clicked.
     */
    public void render() {
        handler.post(() -> {
            FrameLayout view = adView(context);
            float density = context.getResources().getDisplayMetrics().density;
            view.setMinimumWidth((int) (width * density));
            view.setMinimumHeight((int) (height * density));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_BROWSER);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view.setOnClickListener(v -> listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_BROWSER));
            listener.onRenderSuccess(view, width, height);
        });
    }

    /**
     * 广告的view：居中写着"广告"的FrameLayout
     */
    static FrameLayout adView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText("广告");
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
