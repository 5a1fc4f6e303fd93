/*
 * Keeps a shared pool of express flow ads and shows them one at a time inside a given layout.
 * preloadFlowAds creates the tracker, slot and loader on first use, asks for up to ten ads and
 * stores the returned list in cachedAds; when asked to, it then calls showFlowAd. showFlowAd takes
 * the first cached ad and wires its callbacks to report events and place the rendered view. It
 * then renders the ad, drops it from the pool and starts a refill once the pool is empty. All
 * state is static, so every caller shares one pool.
 */
package ad;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.callback.RequestHelper;

import java.util.List;

/**
 *被应用于流量广告的管理
 */
public class FlowAdManager {
    /**
     * Created on the first preload and reused by every later request.
     */
    static public TTAdNative adNative;
    /**
     * Built once; every refill asks for the same code id, ten ads and a 300 by 200 express view.
     */
    static public AdSlot adSlot;
    /**
     * Created by preloadFlowAds, so getTracker returns null until the first preload has run.
     */
    static public RequestHelper tracker;
    /**
     * Consumed from index 0 by showFlowAd and replaced as a whole, not appended to, on each
     * successful load.
     */
    static public List<TTNativeExpressAd> cachedAds;

    static public RequestHelper getTracker() {
        return tracker;
    }

    /**
     * Swaps in the list handed over by the loader and returns that same list.
     */
    static public List<TTNativeExpressAd> setCachedAds(List<TTNativeExpressAd> ads) {
        cachedAds = ads;
        return cachedAds;
    }

    /**
     * With showLater true, the first cached ad is displayed in flu as soon as the load succeeds;
     * with false, flu is never read, so the refill path can pass null.
     */
    static public void preloadFlowAds(Context context, Boolean showLater, RelativeLayout flu) {
        if (tracker == null) {
            tracker = new RequestHelper();
        }
        if (adSlot == null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_FLOW_CODE_ID") // 广告位Id
                    .setSupportDeepLink(true)
                    .setAdCount(10) // 请求广告数量
                    .setExpressViewAcceptedSize(300f, 200f) // 期望模板广告view的size
                    .build();
        }
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        // The request is asynchronous: the listener runs after this method returns, so cachedAds
        // is not yet filled on return.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the existing pool as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                setCachedAds(ads);
                // Reached from showFlowAd's empty-pool branch, this calls back into showFlowAd,
                // which now finds at least one ad.
                if (showLater) {
                    showFlowAd(context, flu);
                }
            }
        });
    }

    static public void showFlowAd(final Context context, final RelativeLayout layout) {
        // Local adapter that lets the render callbacks below report a failure to the tracker or
        // put a successful view into layout.
        PangleAdLoader.FlowAdListener flowListener = new PangleAdLoader.FlowAdListener() {
            @Override
            public void onError() {
                getTracker().requestWithContext(context, false, "YOUR_FLOW_CODE_ID", "0", "error", "chuanshanjia");
            }

            @Override
            public void onSuccess(View view) {
                // The container is made visible and cleared first, so only the newest ad view is
                // inside it.
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                layout.addView(view);
            }

            @Override
            public void onClose() {

            }
        };
        // On this path nothing is rendered during the call; the ad appears later through the load
        // callback.
        if (cachedAds == null || cachedAds.size() == 0) {//缓存池为空，加载后直接显示
            preloadFlowAds(context, true, layout);
            return;
        }
        // The oldest ad in the pool is shown first.
        TTNativeExpressAd nativeExpressAd = cachedAds.get(0);
        nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                getTracker().requestWithContext(context, false, "YOUR_FLOW_CODE_ID", "0", "click", "chuanshanjia");
            }

            @Override
            public void onAdShow(View view, int type) {
                getTracker().requestWithContext(context, false, "YOUR_FLOW_CODE_ID", "0", "show", "chuanshanjia");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                flowListener.onError();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                flowListener.onSuccess(view);
            }
        });
        nativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                getTracker().requestWithContext(context, false, "YOUR_FLOW_CODE_ID", "0", "downloadFinish", "chuanshanjia");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                getTracker().requestWithContext(context, false, "YOUR_FLOW_CODE_ID", "0", "install", "chuanshanjia");

            }
        });
        // Rendering starts before the ad leaves the pool; its outcome arrives through
        // onRenderSuccess or onRenderFail above.
        nativeExpressAd.render();
        // Each ad is shown once. For example, a load of ten ads serves ten calls, and the tenth
        // call empties the list and starts a refill.
        cachedAds.remove(0);
        if (cachedAds.size() < 1) {//缓存池已空，重新加载到缓存池
            // The refill does not display anything, so the next call finds ads ready.
            preloadFlowAds(context, false, null);
        }
    }
}
