/*
 * Requests splash, banner, feed, full-screen video and reward video ads through TTAdSdk, using
 * slot ids looked up from RootAdDisplayManager by adPlatform and the ad key. Each request method
 * returns early when the id is empty. Otherwise it builds an AdSlot and hands a listener to the
 * SDK loader. Load listeners pass each loaded ad to a static dispatch method, which forwards to a
 * matching bind method. Each bind method attaches interaction listeners first and only then shows
 * or renders the ad. One shared instance lives in InstanceHolder.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.raldevel.fakecall.R;

import java.util.List;

public class UnionAdDisplayManager extends AdProvider {

    /**
     * The JVM initializes this holder on first access to instance and serializes that
     * initialization, so the manager is built once and refresh() finishes before any caller
     * receives it.
     */
    public static class InstanceHolder {
        public static final UnionAdDisplayManager instance = new UnionAdDisplayManager();

        static {
            // This runs inside the static initializer, so an exception thrown by refresh() fails
            // the holder's initialization and every later access to instance.
            instance.refresh();
        }
    }

    private static final String TAG = "UnionAdDisPlayManager";

    /**
     * This mutable static is the platform argument of every getAdInfo lookup in this class, so
     * reassigning it redirects all slot-id lookups here.
     */
    public static AdPlatform adPlatform = AdPlatform.UNION;

    // 加载全屏视频广告
    @Override
    public void loadFullScreenVideoAd2(AdKey key, Activity activity, AdLoadCallback adLoadCallback) {
        // A null or empty slot id drops the request after a warning, and no SDK call is made.
        String adInfo = RootAdDisplayManager.Holder.INSTANCE.getAdInfo(adPlatform, key);
        if (TextUtils.isEmpty(adInfo)) {
            Log.w(TAG, "adSkip: " + key.name() + " 广告位ID为空，跳过广告请求");
            return;
        }
        // The video starts muted with its volume set to 0.5, and the error-detail extra is enabled
        // on every slot this class builds.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setMuted(true)
                        .setExtraObject("show_adn_load_error_detail", true)
                        .setVolume(0.5f)
                        .build())
                .build();
        // TTAdNative：负责加载广告
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // 加载完成
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Display starts only from the cached callback. A failed load is logged.
                dispatchFullScreenVideoAd(UnionAdDisplayManager.this, activity, ttFullScreenVideoAd);
            }

            // A failed load is only logged, and nothing is shown.
            @Override
            public void onError(int code, String message) {
                Logger.info(TAG, "onError: " + code + " " + message);
            }

            // This callback and the no-argument cached callback below are left empty; display
            // waits for the cached overload that receives the ad.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * The dispatch methods take the manager explicitly and forward to the bind methods. This one
     * passes a null callback, so a null ad or activity is a silent no-op in bindFullScreenVideoAd
     * instead of a throw.
     */
    public static void dispatchFullScreenVideoAd(UnionAdDisplayManager mgr, Activity activity, TTFullScreenVideoAd ttFullScreenVideoAd) {
        mgr.bindFullScreenVideoAd(activity, ttFullScreenVideoAd, null);
    }

    /**
     * Forwards a loaded express ad and its container to bindExpressAd with no callback.
     */
    public static void dispatchExpressAd(UnionAdDisplayManager mgr, Activity activity, TTNativeExpressAd ttNativeExpressAd, ViewGroup adContainer) {
        mgr.bindExpressAd(activity, ttNativeExpressAd, adContainer, null);
    }

    /**
     * Forwards the first loaded feed ad to bindFeedAd, which renders it only if it is an express
     * ad.
     */
    public static void dispatchFeedAd(UnionAdDisplayManager mgr, Activity activity, ViewGroup adContainer, TTFeedAd ttFeedAd) {
        mgr.bindFeedAd(activity, adContainer, ttFeedAd);
    }

    /**
     * Forwards a cached reward video to bindRewardVideoAd, which shows it at once.
     */
    public static void dispatchRewardVideoAd(UnionAdDisplayManager mgr, Activity activity, TTRewardVideoAd ttRewardVideoAd) {
        mgr.bindRewardVideoAd(activity, ttRewardVideoAd);
    }

    /**
     * Forwards a loaded splash ad, its container, skip view and callback to bindSplashAd.
     */
    public static void dispatchSplashAd(UnionAdDisplayManager mgr, CSJSplashAd splashAd, FrameLayout adContainer, TextView tvSkip, AdCallback adCallback) {
        mgr.bindSplashAd(splashAd, adContainer, tvSkip, adCallback);
    }

    // 展示开屏广告
    @Override
    public void showSplashAd(AdKey key, ViewGroup container, View view, TextView skipView, AdCallback adCallback, String title, String message, AdLoadCallback adLoadCallback) {
        // A container that is not a FrameLayout returns before any setup, and adCallback gets no
        // notification.
        if (!(container instanceof FrameLayout)) {
            return;
        }
        FrameLayout frameLayout = (FrameLayout) container;
        // The skip view is wired before the slot-id check, so it is visible and clickable even
        // when no ad is requested. A click empties the container and reports onSkipClicked.
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.info(TAG, "skipView clicked, close splash ad");
                    frameLayout.removeAllViews();
                    if (adCallback != null) {
                        adCallback.onSkipClicked();
                    }
                }
            });
        }
        // The cast requires the container's context to be an Activity itself; a wrapped context
        // throws ClassCastException here.
        Activity activity = (Activity) container.getContext();
        String adInfo = RootAdDisplayManager.Holder.INSTANCE.getAdInfo(adPlatform, key);
        // Unlike the other request methods, the splash path reports an empty slot id through
        // onAdSkipped, so the caller can move on without waiting for an ad.
        if (TextUtils.isEmpty(adInfo)) {
            Log.w(TAG, "adSkip: " + key.name() + " 广告位ID为空，跳过广告请求");
            if (adCallback != null) {
                adCallback.onAdSkipped();
            }
            return;
        }
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative adNative;
        adNative = adManager.createAdNative(activity);
        String codeId = RootAdDisplayManager.Holder.INSTANCE.getAdInfo(adPlatform, key);
        // The screen size in pixels is converted to dp for the express size: 1080 × 2400 px at
        // density 3.0 gives 360 × 800 dp.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float widthPx = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        float widthDp = widthPx / density;
        float heightDp = displayMetrics.heightPixels / density;
        // The accepted image size is fixed at 1080 × 1920 whatever the screen, while the express
        // view size follows the screen in dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(1080, 1920)
                // 宽高单位dp
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setExtraObject("show_adn_load_error_detail", true)
                        .setMediationSplashRequestInfo(new SplashRequestInfo(this, "pangle", "YOUR_SLOT_ID", "YOUR_APP_ID", "YOUR_APP_KEY"))
                        .build())
                .build();
        // The splash load gets 3500 ms. SplashAdListener receives this manager, the callback, the
        // FrameLayout and the skip view.
        int timeoutMills = 3500;
        adNative.loadSplashAd(adSlot, new SplashAdListener(this, adCallback, frameLayout, skipView), timeoutMills);
    }

    /**
     * A null ad or container is logged and returns without telling adCallback. The listener is
     * attached before showSplashView, so the show, click and close events that follow reach it.
     */
    public final void bindSplashAd(final CSJSplashAd splashAd, FrameLayout container, TextView skipView, AdCallback adCallback) {
        if (splashAd == null || container == null) {
            Logger.info(TAG, "showSplashAd container is null return");
            return;
        }
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Logger.info(TAG, "showSplashAd onSplashAdShow");
                // bringToFront reorders the skip view within its own parent, which keeps it drawn
                // above the ad if both share that parent.
                if (skipView != null) {
                    skipView.setVisibility(View.VISIBLE);
                    skipView.bringToFront();
                }
                // 获取展示广告的ecpm信息
                MediationBaseManager mediationManager = splashAd.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    showEcpm.getEcpm();
                    showEcpm.getSdkName();
                    showEcpm.getSlotId();
                }
                if (adCallback != null) {
                    adCallback.onAdShown();
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Logger.info(TAG, "showSplashAd onSplashAdClick");
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Logger.info(TAG, "showSplashAd onSplashAdClose");
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }
        });
        splashAd.showSplashView(container);
    }

    /**
     * Detaches a view from its ViewGroup parent so it can be added elsewhere, since Android
     * rejects adding a view that still has a parent. A null view or a non-ViewGroup parent is a
     * no-op.
     */
    public static void removeFromParent(View v) {
        if (v != null) {
            ViewParent parent = v.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(v);
            }
        }
    }

    // 加载 Feed 流广告
    @Override
    public void loadFeedAd2(AdKey key, Activity activity, ViewGroup adContainer, AdLoadCallback adLoadCallback) {
        // A null or empty slot id skips the feed request after a warning.
        String sCodeId = RootAdDisplayManager.Holder.INSTANCE.getAdInfo(adPlatform, key);
        if (TextUtils.isEmpty(sCodeId)) {
            Log.w(TAG, "adSkip: " + key.name() + " 广告位ID为空，跳过广告请求");
            return;
        }
        float screenWidthPx = FakeCallUtils.getScreenWidth(activity);
        float marginPx = activity == null ? 0 : activity.getResources().getDimensionPixelSize(R.dimen.lenovo_base_margin);
        // The image width is the screen width minus the base margin on both sides: 1080 px with a
        // 48 px margin gives 984 px. The margin counts as 0 when activity is null.
        float imgWidthPx = screenWidthPx - marginPx * 2;
        float imgHeightPx = FakeCallUtils.dpToPx(activity, 340f);
        // Requests a single muted ad, sized from the width and the 340 dp height computed above.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sCodeId)
                .setImageAcceptedSize((int) imgWidthPx, (int) imgHeightPx)
                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setMuted(true)
                        .setExtraObject("show_adn_load_error_detail", true)
                        .build())
                .setAdCount(1)
                .build();

        // Only the error message is logged; the code is dropped, and nothing is shown.
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.info(TAG, "onError:" + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Only the first ad is used. A null or empty list leaves the container as it is.
                if (ads != null && ads.size() > 0) {
                    TTFeedAd feedAd = ads.get(0);
                    ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
                    if (complianceInfo != null) {
                        complianceInfo.getAppName();
                        complianceInfo.getAppVersion();
                        complianceInfo.getDeveloperName();
                        complianceInfo.getPrivacyUrl();
                        complianceInfo.getPermissionsMap();
                        complianceInfo.getPermissionUrl();
                        complianceInfo.getFunctionDescUrl();
                    }
                    dispatchFeedAd(UnionAdDisplayManager.this, activity, adContainer, feedAd);
                }
            }
        });
    }

    @Override
    public void showBannerAd(AdKey key, final Activity activity, ViewGroup container, AdLoadCallback adLoadCallback) {
        String adInfo = RootAdDisplayManager.Holder.INSTANCE.getAdInfo(adPlatform, key);
        if (TextUtils.isEmpty(adInfo)) {
            Log.w(TAG, "adSkip: " + key.name() + " 广告位ID为空，跳过广告请求");
            return;
        }
        // A container that has not been measured reports 0, so the width falls back to the screen
        // width minus 50 dp on each side.
        float containerWidth = container.getMeasuredWidth();
        if (containerWidth <= 0) {
            containerWidth = FakeCallUtils.getScreenWidth(activity) - FakeCallUtils.dpToPx(activity, 50f) * 2;
        }
        float marginPx = activity == null ? 0 : activity.getResources().getDimensionPixelSize(R.dimen.lenovo_base_margin);
        // The base margin is subtracted on both sides as well: a measured width of 1000 px with a
        // 40 px margin gives 920 px, with a height of 100 dp.
        float imgWidthPx = containerWidth - marginPx * 2;
        float imgHeightPx = FakeCallUtils.dpToPx(activity, 100f);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo)
                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setMuted(true)
                        .setExtraObject("show_adn_load_error_detail", true)
                        .setVolume(0.5f)
                        .build())
                .setImageAcceptedSize((int) imgWidthPx, (int) imgHeightPx)
                .build();
        // Banner loading goes to BannerLoadListener, which gets this manager, the activity and the
        // container.
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadBannerExpressAd(adSlot, new BannerLoadListener(this, activity, container));
    }

    @Override
    public void showRewardVideoAd(final Activity activity, AdKey key, ViewGroup container, AdLoadCallback adLoadCallback) {
        final String adInfo = RootAdDisplayManager.Holder.INSTANCE.getAdInfo(adPlatform, key);
        // A null or empty slot id skips the reward request after a warning.
        if (TextUtils.isEmpty(adInfo)) {
            Log.w(TAG, "adSkip: " + key.name() + " 广告位ID为空，跳过广告请求");
            return;
        }
        // Requests a muted reward video with the same orientation value the full-screen path uses.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setMuted(true)
                        .setExtraObject("show_adn_load_error_detail", true)
                        .build())
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failed load is only logged, and the ad is never shown.
                Logger.info(TAG, "onError: " + code + " " + message);
            }

            // 激励视频广告加载回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Loading alone does not show the ad; display waits for the cached overload that
                // carries the ad.
                Logger.info(TAG, "onRewardVideoAdLoad");
            }

            // 广告物料缓存完成的回调
            @Override
            public void onRewardVideoCached() {
                // The no-argument cached overload only logs.
                Logger.info(TAG, "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardAd) {
                Logger.info(TAG, "onRewardVideoCached");
                dispatchRewardVideoAd(UnionAdDisplayManager.this, activity, rewardAd);
            }
        });
    }

    /**
     * Interstitials reuse the full-screen video request for the given key, so both share the same
     * slot lookup and display path.
     */
    @Override
    public void showInterstitialAd(AdKey key, Activity activity, AdLoadCallback adLoadCallback) {
        loadFullScreenVideoAd2(key, activity, adLoadCallback);
    }

    /**
     * A null activity or ad throws only when a callback is given. With no callback it does
     * nothing, which is what the dispatch path gets.
     */
    public final void bindFullScreenVideoAd(final Activity activity, final TTFullScreenVideoAd ad, AdLoadCallback callback) {
        if (activity == null || ad == null) {
            if (callback != null) {
                // 存在回调时直接抛出空指针异常
                throw null;
            }
        } else {
            // Listeners are attached before showFullScreenVideoAd, so the show and close events of
            // this showing reach them.
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClose() {
                    Logger.info(TAG, "onAdClose");
                    // The ad's mediation resources are freed once it is no longer shown.
                    if (ad != null && ad.getMediationManager() != null) {
                        ad.getMediationManager().destroy();
                    }
                }

                @Override
                public void onAdShow() {
                    // 获取展示广告的ecpm信息
                    MediationBaseManager mediationManager = ad.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        Logger.info(TAG, "onAdShow ecpm:" + showEcpm.getEcpm()
                                + ",sdkName:" + showEcpm.getSdkName()
                                + ",slotId:" + showEcpm.getSlotId());
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    Logger.info(TAG, "onAdVideoBarClick");
                }

                @Override
                public void onSkippedVideo() {
                    Logger.info(TAG, "onSkippedVideo");
                }

                @Override
                public void onVideoComplete() {
                    Logger.info(TAG, "onVideoComplete");
                }
            });
            ad.showFullScreenVideoAd(activity);
        }
    }

    /**
     * A null ad or container is only logged and nothing is shown; the activity is used just for
     * the dislike dialog.
     */
    public final void bindExpressAd(final Activity activity, final TTNativeExpressAd ad, final ViewGroup container, AdLoadCallback callback) {
        if (ad != null && container != null) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdShow(View view, int type) {
                    // 获取展示广告的ecpm信息
                    MediationBaseManager mediationManager = ad.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        Logger.info(TAG, "onAdShow ecpm:" + showEcpm.getEcpm()
                                + ",sdkName:" + showEcpm.getSdkName()
                                + ",slotId:" + showEcpm.getSlotId());
                    }
                }

                @Override
                public void onRenderFail(View view, String message, int code) {
                    Logger.info(TAG, "onAdShow onRenderFail");
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Logger.info(TAG, "onAdShow onRenderSuccess");
                }

                @Override
                public void onAdClicked(View view, int type) {
                }
            });
            // Choosing a dislike reason empties the container and sets it to GONE, so it no longer
            // takes layout space; cancel and show do nothing.
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String s, boolean enforce) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
            // The container's children are replaced only when the SDK returns a view; otherwise
            // the old content stays.
            View expressAdView = ad.getExpressAdView();
            if (expressAdView != null) {
                container.removeAllViews();
                container.addView(expressAdView);
            }
        } else {
            Logger.info(TAG, "showBannerView error");
        }
    }

    /**
     * A null ad logs an error. The dislike listener is attached before any rendering and gets this
     * manager and the container.
     */
    public final void bindFeedAd(final Activity activity, ViewGroup adContainer, TTFeedAd ad) {
        if (ad == null) {
            Logger.error(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
        } else {
            // 设置不感兴趣回调
            ad.setDislikeCallback(activity, new FeedDislikeListener(this, adContainer));
            MediationNativeManager mediationManager = ad.getMediationManager();
            // Only express (template) feed ads are rendered, with FeedRenderListener attached
            // before render(); for any other feed ad nothing is added to the container.
            if (mediationManager != null && mediationManager.isExpress()) {
                // 模板广告：渲染
                ad.setExpressRenderListener(new FeedRenderListener(this, ad, adContainer));
                ad.render();
            }
        }
    }

    /**
     * A null activity or ad shows nothing and produces no log.
     */
    public final void bindRewardVideoAd(final Activity activity, final TTRewardVideoAd ad) {
        if (activity != null && ad != null) {
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClose() {
                    // Closing only logs; RootAdDisplayManager is notified only through
                    // onVideoComplete below.
                    Logger.info(TAG, "onAdClose");
                }

                @Override
                public void onAdShow() {
                    // 获取展示广告的ecpm信息
                    MediationBaseManager mediationManager = ad.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        Logger.info(TAG, "onAdShow ecpm:" + showEcpm.getEcpm()
                                + ",sdkName:" + showEcpm.getSdkName()
                                + ",slotid:" + showEcpm.getSlotId());
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    Logger.info(TAG, "onAdVideoBarClick");
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    Logger.info(TAG, "onRewardArrived");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    Logger.info(TAG, "onRewardVerify");
                }

                @Override
                public void onSkippedVideo() {
                    Logger.info(TAG, "onSkippedVideo");
                }

                @Override
                public void onVideoComplete() {
                    Logger.info(TAG, "onVideoComplete");
                    // RootAdDisplayManager is notified on video completion, not in onRewardVerify or
                    // onRewardArrived.
                    RootAdDisplayManager.Holder.INSTANCE.onRewardVideoComplete();
                }

                @Override
                public void onVideoError() {
                    // A video error is only logged, so RootAdDisplayManager is not told the reward
                    // video ended.
                    Logger.info(TAG, "onVideoError");
                }
            });
            // The ad is shown only after its interaction listener is set, so the completion event
            // reaches RootAdDisplayManager.
            ad.showRewardVideoAd(activity);
        }
    }
}
