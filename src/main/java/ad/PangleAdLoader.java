/*
 * Loads and wires the ad SDK's banner, splash, reward video and single flow ad formats for one
 * activity. A caller builds the loader through PangleAdLoaderBuilder and calls initAds to get the
 * manager, native loader and tracker. It then registers the listener for each format it uses and
 * calls the matching load method; initSdk is a separate static step that configures the SDK
 * itself. Each load method requests an ad with a fixed code id and turns SDK callbacks into
 * tracker events, log lines and calls on the caller's listener. The instance fields hold the
 * objects that these asynchronous callbacks share.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.callback.RequestHelper;
import app.util.AppUtils;
import app.util.LogUtils;
import app.util.ToastUtils;

import java.util.List;

/**
 * 穿山甲广告的加载（banner、开屏、激励视频、流量广告）
 */
public class PangleAdLoader {

    /**
     * Passed in milliseconds as the last argument of loadSplashAd; once that time has passed, the
     * SDK reports onTimeout, which closes the splash through the listener.
     */
    public static final int SPLASH_TIMEOUT_MS = 3000;

    /**
     * Used for ad loading, tracker events and toasts, and passed to requestPermissionIfNecessary
     * and showRewardVideoAd.
     */
    public Activity activity;
    /**
     * Set by initAds, which must run before requestPermission.
     */
    public TTAdManager adManager;
    /**
     * Set by initAds; every load method calls it, so initAds must come first.
     */
    public TTAdNative adNative;//广告加载类
    /**
     * Holds the ad from the latest successful loadFlowAd, replacing any earlier one.
     */
    public TTNativeExpressAd nativeExpressAd;//流量广告对象
    /**
     * Set in onRewardVideoAdLoad and shown later in onRewardVideoCached, which relies on the load
     * callback having run first.
     */
    public TTRewardVideoAd rewardVideoAd;//激励广告对象
    /**
     * Created by initAds; receives one requestWithContext call per reported event, with the slot's
     * code id and an event name such as try, show or click.
     */
    public RequestHelper tracker;
    /**
     * This listener and the next three are called by the callbacks without null checks, so each
     * must be set through its setter before the matching load method runs.
     */
    public RewardVideoListener rewardListener;//激励广告的回调接口
    public SplashAdListener splashListener;//开屏广告的回调接口
    public AdListener bannerListener;//banner广告的回调接口
    public FlowAdListener flowListener;//流量广告（单条）

    /**
     * builder模式
     */
    public PangleAdLoader(PangleAdLoaderBuilder builder) {
        // Only the activity is copied; the manager, loader and tracker stay null until initAds
        // runs.
        activity = builder.getActivity(builder);
    }

    /**
     * Holds just the activity; build passes the builder itself to the constructor.
     */
    public static class PangleAdLoaderBuilder {
        public Activity activity;

        public PangleAdLoaderBuilder(Activity activity) {
            this.activity = activity;
        }

        public static Activity getActivity(PangleAdLoaderBuilder builder) {
            return builder.activity;
        }

        public PangleAdLoader build() {
            return new PangleAdLoader(this);
        }
    }

    /**
     * Delegates to the SDK manager, so initAds must have run first.
     */
    public void requestPermission() {
        adManager.requestPermissionIfNecessary(activity);
    }

    /**
     * banner广告
     */
    public void loadBannerAd() {
        // The attempt is reported before the request is made, so it is counted before any outcome
        // arrives.
        tracker.requestWithContext(activity, false, "YOUR_BANNER_CODE_ID", "0", "try", "chuanshanjia");
        // Asks for one banner with a 320 by 210 express view.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID") // 广告位Id
                .setSupportDeepLink(true) // 是否支持 DeepLink
                .setAdCount(1) // 请求广告数量
                .setExpressViewAcceptedSize(320f, 210f) // 期望模板广告view的size
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The caller's listener hears of the failure before the event is logged and
                // reported.
                bannerListener.onError();
                LogUtils.log("adv++++loadBanner", "onError" + message);
                tracker.requestWithContext(activity, false, "YOUR_BANNER_CODE_ID", "0", "error", "chuanshanjia");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Every returned ad gets its own listeners and is rendered, so if more than one
                // arrives, bannerListener can receive more than one view.
                for (final TTNativeExpressAd ttExpressAd : ads) {
                    ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            LogUtils.log("adv++++loadBanner", "onAdClicked");
                            tracker.requestWithContext(activity, false, "YOUR_BANNER_CODE_ID", "0", "click", "chuanshanjia");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            LogUtils.log("adv++++loadBanner", "onAdShow");
                            tracker.requestWithContext(activity, false, "YOUR_BANNER_CODE_ID", "0", "show", "chuanshanjia");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure is only logged; bannerListener gets no call here.
                            LogUtils.log("adv++++loadBanner", "onRenderFail");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtils.log("adv++++loadBanner", "onRenderSuccess");
                            // The view reaches the caller only after rendering succeeds, not when
                            // the ad loads.
                            bannerListener.onSuccess(view);
                        }
                    });

                    // The progress callbacks only log; finish and install are also reported to the
                    // tracker.
                    ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            LogUtils.log("adv++++loadBanner", "onIdle");

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.log("adv++++loadBanner", "onDownloadActive");

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.log("adv++++loadBanner", "onDownloadPaused");

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.log("adv++++loadBanner", "onDownloadFailed");

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.log("adv++++loadBanner", "onDownloadFinished");
                            tracker.requestWithContext(activity, false, "YOUR_BANNER_CODE_ID", "0", "downloadFinish", "chuanshanjia");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.log("adv++++loadBanner", "onInstalled");
                            tracker.requestWithContext(activity, false, "YOUR_BANNER_CODE_ID", "0", "install", "chuanshanjia");
                        }
                    });
                    // Starts rendering; the outcome arrives in onRenderSuccess or onRenderFail
                    // above.
                    ttExpressAd.render();
                }
            }
        });
    }

    public void loadSplashAd() {
        tracker.requestWithContext(activity, false, "YOUR_SPLASH_CODE_ID", "0", "try", "chuanshanjia");
        // The splash request is sized for a 1080 by 1920 image and sets no ad count.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_SPLASH_CODE_ID") // 广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                // A load failure goes to onError, while a timeout below goes to onClose, so the
                // caller can tell a failed load from one that ran out of time.
                splashListener.onError();
                LogUtils.log("adv++++loadSplash", "onError" + message);
                tracker.requestWithContext(activity, false, "YOUR_SPLASH_CODE_ID", "0", "error", "chuanshanjia");
            }

            @Override
            public void onTimeout() {
                // A timeout after SPLASH_TIMEOUT_MS is treated as a close, not an error, and is
                // reported as timeOver.
                splashListener.onClose();
                LogUtils.log("adv++++loadSplash", "onTimeout");
                tracker.requestWithContext(activity, false, "YOUR_SPLASH_CODE_ID", "0", "timeOver", "chuanshanjia");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.log("adv++++loadSplash", "onSplashAdLoad");
                // A null ad ends the callback without any listener call.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                // The view is handed to the caller before the interaction listener is attached;
                // when getSplashView returns null, the caller gets no onShow at all.
                if (splashView != null) {
                    splashListener.onShow(splashView);
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.log("adv++++loadSplash", "onAdClicked");
                        tracker.requestWithContext(activity, false, "YOUR_SPLASH_CODE_ID", "0", "click", "chuanshanjia");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.log("adv++++loadSplash", "onAdShow");
                        tracker.requestWithContext(activity, false, "YOUR_SPLASH_CODE_ID", "0", "show", "chuanshanjia");
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping and the natural end of play both close the splash through the
                        // listener, but they are reported as skip and complete.
                        splashListener.onClose();
                        LogUtils.log("adv++++loadSplash", "onAdSkip");
                        tracker.requestWithContext(activity, false, "YOUR_SPLASH_CODE_ID", "0", "skip", "chuanshanjia");
                    }

                    @Override
                    public void onAdTimeOver() {
                        splashListener.onClose();
                        LogUtils.log("adv++++loadSplash", "onAdTimeOver");
                        tracker.requestWithContext(activity, false, "YOUR_SPLASH_CODE_ID", "0", "complete", "chuanshanjia");
                    }
                });
                // Download tracking is attached only for download-type ads; other splash ads get
                // no download listener.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            LogUtils.log("adv++++loadSplash", "onIdle");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.log("adv++++loadSplash", "onDownloadActive");

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.log("adv++++loadSplash", "onDownloadPaused");

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.log("adv++++loadSplash", "onDownloadFailed");

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.log("adv++++loadSplash", "onDownloadFinished");
                            tracker.requestWithContext(activity, false, "YOUR_SPLASH_CODE_ID", "0", "downloadFinish", "chuanshanjia");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.log("adv++++loadSplash", "onInstalled");
                            tracker.requestWithContext(activity, false, "YOUR_SPLASH_CODE_ID", "0", "install", "chuanshanjia");
                        }
                    });
                }
            }
        }, SPLASH_TIMEOUT_MS);
    }

    public void loadRewardVideoAd() {
        // As with banner and splash, the attempt is reported before the request.
        tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "try", "chuanshanjia");
        //激励视频
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID") // 广告位Id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920) // 期望模板广告view的size
                .setUserID("123456")
                .setOrientation(TTAdConstant.VERTICAL) // 期望视频播放的方向
                .setMediaExtra("media_extra") // 用户透传的信息
                .build();
        // Requests a vertical reward video with a 1080 by 1920 express view, a fixed user id and a
        // media extra string.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure notifies the caller, reports an error and shows a short retry
                // toast.
                rewardListener.onError();
                LogUtils.log("adv++++loadVideo", "onError" + message);
                tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "error", "chuanshanjia");
                ToastUtils.showShort(activity, "视频加载失败，请重试");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //加载成功
                rewardVideoAd = ad;
                // Listeners are attached as soon as the ad object arrives, before the cached
                // callback shows it.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.log("adv++++loadVideo", "onAdShow");
                        tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "show", "chuanshanjia");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.log("adv++++loadVideo", "onAdVideoBarClick");
                        tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "click", "chuanshanjia");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.log("adv++++loadVideo", "onAdClose");
                        tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "close", "chuanshanjia");
                        // The caller is told of the close only after the close event has been
                        // reported.
                        rewardListener.onClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.log("adv++++loadVideo", "onVideoComplete");
                        tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "complete", "chuanshanjia");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.log("adv++++loadVideo", "onVideoError");
                        tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "error", "chuanshanjia");
                        // A playback error takes the same steps as a load error: report, then the
                        // caller's onError, then the toast.
                        rewardListener.onError();
                        ToastUtils.showShort(activity, "视频加载失败，请重试");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogUtils.log("adv++++loadVideo", "onRewardVerify");
                        // Reported as reward; rewardVerify, rewardAmount and rewardName are not
                        // passed on to the tracker or the caller.
                        tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "reward", "chuanshanjia");
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.log("adv++++loadVideo", "onSkippedVideo");
                        tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "skip", "chuanshanjia");
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        LogUtils.log("adv++++loadVideo", "onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.log("adv++++loadVideo", "onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.log("adv++++loadVideo", "onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.log("adv++++loadVideo", "onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.log("adv++++loadVideo", "onDownloadFinished");
                        tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "downloadFinish", "chuanshanjia");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.log("adv++++loadVideo", "onInstalled");
                        tracker.requestWithContext(activity, false, "YOUR_REWARD_CODE_ID", "0", "install", "chuanshanjia");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Showing waits until the video is cached, so the ad plays as soon as loading
                // completes, and the caller's start follows the show call.
                rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                rewardListener.start();
            }
        });
    }

    /**
     * Splash results: onShow carries the splash view, and onClose covers timeout, skip and end of
     * play.
     */
    public interface SplashAdListener {
        void onError();

        void onShow(View bannerView);

        void onClose();
    }

    /**
     * Banner results; onSuccess receives the rendered express view.
     */
    public interface AdListener {
        void onError();

        void onSuccess(View bannerView);

        void onClose();
    }

    /**
     * Flow ad results, used by loadFlowAd and by FlowAdManager's show path; onSuccess receives the
     * rendered view.
     */
    public interface FlowAdListener {
        void onError();

        void onSuccess(View bannerView);

        void onClose();
    }


    /**
     * Reward video results: start follows the show call, onClose follows the close report, and
     * onError covers both load and playback failures.
     */
    public interface RewardVideoListener {
        void onError();

        void onClose();

        void start();
    }

    /**
     * The callbacks read these listener fields when they fire, so replacing a listener also
     * affects a load that is already in progress.
     */
    public void setSplashListener(SplashAdListener splashListener) {
        this.splashListener = splashListener;
    }

    public void setRewardListener(RewardVideoListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void setBannerListener(AdListener listener) {
        this.bannerListener = listener;
    }

    public void setFlowListener(FlowAdListener listener) {
        this.flowListener = listener;
    }

    /**
     * 初始化穿山甲sdk
     */
    static public void initSdk(Context context) {
        // Any exception from init is caught with no action, so the method returns normally either
        // way.
        try {
            // Sets the app id, uses a surface view rather than TextureView, takes the app name
            // from AppUtils, allows notifications and lock-screen pages, turns on debug mode and
            // runs in a single process.
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .useTextureView(false)
                    .appName(AppUtils.getAppName(context))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(true)
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(false)
                    .build());
        } catch (Exception e) {
        }
    }

    public void initAds() {
        // Must run before any load method, requestPermission or tracker use.
        adManager = TTAdSdk.getAdManager();//通过SDK获取 TTAdManager对象
        //创建TTAdNative对象，用于调用广告请求接口
        adNative = adManager.createAdNative(activity);
        // Each call makes a new tracker, so calling initAds again replaces the one used by later
        // callbacks.
        tracker = new RequestHelper();
    }

    /**
     * 流量广告（单条）
     *
     * @param compact true时使用较小的尺寸
     */
    public void loadFlowAd(boolean compact) {
        // The size depends on compact: 258 by 145 when true, 294 by 165 otherwise; both keep a
        // width-to-height ratio of about 1.78.
        int w;
        int h;
        if (compact) {
            w = 258;
            h = 145;
        } else {
            w = 294;
            h = 165;
        }
        // Unlike FlowAdManager's pooled request for ten, this asks for a single ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FLOW_CODE_ID") // 广告位Id
                .setSupportDeepLink(true)
                .setAdCount(1) // 请求广告数量
                .setExpressViewAcceptedSize(w, h) // 期望模板广告view的size
                .build();
        // No try event is reported for this format, unlike the banner, splash and reward loads.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                flowListener.onError();
                LogUtils.log("adv++++loadFlu", "onError" + message);
                tracker.requestWithContext(activity, false, "YOUR_FLOW_CODE_ID", "0", "error", "chuanshanjia");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, and it replaces whatever nativeExpressAd held before.
                nativeExpressAd = ads.get(0);
                if (nativeExpressAd == null) {
                    LogUtils.log("adv++++loadFlu", "null");
                }

                nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.log("adv++++loadFlu", "onAdClicked");
                        tracker.requestWithContext(activity, false, "YOUR_FLOW_CODE_ID", "0", "click", "chuanshanjia");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.log("adv++++loadFlu", "onAdShow");
                        tracker.requestWithContext(activity, false, "YOUR_FLOW_CODE_ID", "0", "show", "chuanshanjia");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is only logged; flowListener gets no call here.
                        LogUtils.log("adv++++loadFlu", "onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtils.log("adv++++loadFlu", "onRenderSuccess");
                        // The rendered view, not the ad object, is what reaches the caller.
                        flowListener.onSuccess(view);
                    }
                });

                nativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        LogUtils.log("adv++++loadFlu", "onIdle");

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.log("adv++++loadFlu", "onDownloadActive");

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.log("adv++++loadFlu", "onDownloadPaused");

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.log("adv++++loadFlu", "onDownloadFailed");

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.log("adv++++loadFlu", "onDownloadFinished");
                        tracker.requestWithContext(activity, false, "YOUR_FLOW_CODE_ID", "0", "downloadFinish", "chuanshanjia");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.log("adv++++loadFlu", "onInstalled");
                        tracker.requestWithContext(activity, false, "YOUR_FLOW_CODE_ID", "0", "install", "chuanshanjia");
                    }
                });
                // Starts rendering; on success the view reaches the caller through
                // flowListener.onSuccess.
                nativeExpressAd.render();
            }
        });
    }
}
