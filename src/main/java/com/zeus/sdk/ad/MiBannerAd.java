/*
 * Wraps a Xiaomi mediation banner. The constructor builds a FrameLayout inside the given ViewGroup
 * and creates the SDK banner object, and loadAd asks the SDK to fill that frame. Each SDK event is
 * forwarded through ChannelCallbackHelper as a XIAOMI_AD banner callback, tagged with the event
 * type and reward flag set by setParams, and most events also go to analytics. After the user
 * dismisses a banner, loadAd refuses further requests for 60 seconds. destroyAd releases the SDK
 * object, after which loadAd does nothing.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.plugin.AdAnalyticsInfo;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.tool.DimensUtils;
import com.zeus.sdk.ad.tool.PluginTools;

public class MiBannerAd {

    private static final String TAG = MiBannerAd.class.getName();

    /**
     * 广告容器
     */
    private FrameLayout mBannerContainer;
    private MMAdBanner mMiBannerAd;
    private Activity mActivity;
    private String mEventType;
    private boolean mIsReward;

    private String mPosId;

    /**
     * Time in milliseconds of the last dismissal. Because it starts at 0, the first loadAd is
     * never throttled: the current time minus 0 far exceeds 60000.
     */
    private long mCloseBannerTime = 0;

    public MiBannerAd(Activity activity, ViewGroup viewGroup, String posId) {
        init(activity, viewGroup, posId);
    }

    /**
     * The listener reads these fields each time a callback fires, so the values apply to every
     * later event until they are changed; set them before loadAd.
     */
    public void setParams(String eventType, boolean isReward) {
        mEventType = eventType;
        mIsReward = isReward;
    }

    /**
     * Empties both the frame and the host ViewGroup before attaching, so any views already in the
     * host are discarded. Any exception is only printed, which can leave mMiBannerAd null so that
     * loadAd later returns early.
     */
    private void init(Activity activity, ViewGroup viewGroup, String id) {
        mPosId = id;
        mActivity = activity;
        try {
            if (mBannerContainer == null) {
                mBannerContainer = new FrameLayout(activity);
            }
            mBannerContainer.removeAllViews();
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.VISIBLE);
            boolean isLand = PluginTools.isLandscape();
            if (isLand) {
                // In landscape the frame takes half the screen width, e.g. a 1920 px wide screen
                // gives 960 px. Height is 64 dp in both orientations, and in portrait the width
                // wraps the content.
                int width = viewGroup.getResources().getDisplayMetrics().widthPixels / 2;
                int height = DimensUtils.dip2px(viewGroup.getContext(), 64);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
                viewGroup.addView(mBannerContainer, layoutParams);
            } else {
                int width = FrameLayout.LayoutParams.WRAP_CONTENT;
                int height = DimensUtils.dip2px(viewGroup.getContext(), 64);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
                viewGroup.addView(mBannerContainer, layoutParams);
            }
            mMiBannerAd = new MMAdBanner(activity.getApplication(), mPosId);
            mMiBannerAd.onCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAd() {
        // Example: a banner dismissed at 100000 ms blocks every call before 160000 ms. A call at
        // 130000 ms logs an error and returns without making a request.
        if (System.currentTimeMillis() - mCloseBannerTime < 60000) {
            LogUtils.e(TAG, "show next banner must more than 60 s");
            return;
        }
        // destroyAd sets mMiBannerAd to null, so calls made after it stop here.
        if (mMiBannerAd == null || mPosId == null || mBannerContainer == null) {
            LogUtils.d(TAG, "check banner id or something is null");
            return;
        }
        // The request is reported to the callback helper and to analytics before the SDK call, so
        // a REQUEST_AD event is sent even if the load then fails.
        ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.REQUEST_AD, 0, "banner ad request.", AdType.BANNER, mEventType, mIsReward);
        LogUtils.d(TAG, "[xiaomi ad current banner id] " + mPosId);
        analytics(AdChannel.XIAOMI_AD, AdCallbackType.REQUEST_AD, AdType.BANNER, mEventType, mIsReward, mPosId);
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageWidth = 640;
        config.imageHeight = 320;
        config.viewWidth = 600;
        config.viewHeight = 90;
        //必传容器，广告请求成功后，SDK自动填充广告
        config.setBannerContainer(mBannerContainer);
        config.setBannerActivity(mActivity);
        mMiBannerAd.loadAndShow(config, new MMAdBanner.BannerAdInteractionListener() {
            @Override
            public void onAdLoad() {
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.READY_AD, 0, "banner ad ready.", AdType.BANNER, mEventType, mIsReward);
                analytics(AdChannel.XIAOMI_AD, AdCallbackType.READY_AD, AdType.BANNER, mEventType, mIsReward, mPosId);
            }

            @Override
            public void onError(MMAdError mmAdError) {
                // Errors are reported with code 1302 and the SDK error code appended to the
                // message, but unlike the other events they are not sent to analytics.
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.ERROR_AD, 1302, "banner ad error." + "code = " + mmAdError.errorCode, AdType.BANNER, mEventType, mIsReward);
            }

            @Override
            public void onAdShow() {
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.SHOW_AD, 0, "banner ad show.", AdType.BANNER, mEventType, mIsReward);
                analytics(AdChannel.XIAOMI_AD, AdCallbackType.SHOW_AD, AdType.BANNER, mEventType, mIsReward, mPosId);
            }

            @Override
            public void onAdClicked() {
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.CLICK_AD, 0, "banner ad click.", AdType.BANNER, mEventType, mIsReward);
                analytics(AdChannel.XIAOMI_AD, AdCallbackType.CLICK_AD, AdType.BANNER, mEventType, mIsReward, mPosId);
            }

            @Override
            public void onAdDismissed() {
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.XIAOMI_AD, AdCallbackType.CLOSE_AD, 0, "banner ad close.", AdType.BANNER, mEventType, mIsReward);
                // Recording the dismissal time here is what arms the 60-second check at the top of
                // loadAd. Dismissals are reported to the callback helper but not to analytics.
                mCloseBannerTime = System.currentTimeMillis();
            }
        });
    }

    public void destroyAd() {
        if (mMiBannerAd != null) {
            try{
                // A failure in the SDK's destroy is only printed, and the reference is still
                // cleared, so the object is not used again.
                mMiBannerAd.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
            mMiBannerAd = null;
        }
    }

    /**
     * 事件分析
     *
     * @param adChannel    广告渠道
     * @param callbackType 回调类型
     * @param adType       广告类型
     * @param eventType    事件类型
     * @param isReward     是否是奖励视频
     * @param posId        广告id
     */
    private void analytics(AdChannel adChannel, AdCallbackType callbackType, AdType adType, String eventType, boolean isReward, String posId) {
        AdAnalyticsInfo adAnalyticsInfo = new AdAnalyticsInfo();
        adAnalyticsInfo.adChannel = adChannel;
        adAnalyticsInfo.callbackType = callbackType;
        adAnalyticsInfo.adType = adType;
        adAnalyticsInfo.eventType = eventType;
        adAnalyticsInfo.isReward = isReward;
        adAnalyticsInfo.posId = posId;
        ChannelAdAnalytics.analytics(adAnalyticsInfo);
    }
}
