package com.rallevio.earth3d.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.rallevio.earth3d.MainActivity;
import com.rallevio.earth3d.R;
import com.rallevio.earth3d.ui.SubscribeDialog;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * All state is static and shared by every activity. Each entry point checks
 * BillingHelper.isPurchase first.
 */
public class ADHelper {
    private static int limitBannerQ = 1;
    private static Queue<AdView>                            bannerQ      = new LinkedList<>();
    private static boolean isLoadedADRectagleView = false;
    public static boolean isLoadedOpenAd = false;
    public static AppOpenAd appOpenAd = null;
    private static int limitFullAdQ = 1;

    private static Queue<InterstitialAd> fullAdQ = new LinkedList<>();
    private static RewardedInterstitialAd rewardedInterstitialAd;
    private static RewardedAd rewardedAd;

    private static AdView adRectangleView = null;
    private static boolean isFirstInit = true;

    private static void goToActivity(Activity activity, final Class activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void init(Context context) {
        try{
            if(isFirstInit){
                // The flag is cleared before the thread starts, so later calls never initialize
                // again, even if the first attempt fails. The listener only logs adapter status.
                isFirstInit = false;
                new Thread() {
                    @Override
                    public void run() {
                        MobileAds.initialize(context, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                                for (String adapterClass : statusMap.keySet()) {
                                    AdapterStatus status = statusMap.get(adapterClass);
                                    Log.d("JDK", String.format(
                                            "Adapter name: %s, Description: %s, Latency: %d",
                                            adapterClass, status.getDescription(), status.getLatency()));
                                }
                            }
                        });
                    }
                }.start();
            }
        } catch (Exception e){
            Log.e("ERR", Log.getStackTraceString(e));
        }
    }

    public static void loadAd(Activity activity) {
        if (BillingHelper.isPurchase(activity))
            return;

        // Counts only banners that have finished loading, so a call made while a request is still
        // pending starts another request.
        for (int i = bannerQ.size(); i < limitBannerQ; i++) {
            // Built on the application context: the static queue and the next screen keep it.
            final AdView admobAdView = new AdView(activity.getApplicationContext());
            admobAdView.setAdUnitId(activity.getString(R.string.admob_banner_id));
            admobAdView.setAdSize(getAdSize(activity));
            admobAdView.setBackgroundResource(R.drawable.ad_shape);
            admobAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    admobAdView.setTag(true);

                    // A banner already placed in a layout can report a load again. The parent
                    // check keeps it from being queued a second time.
                    if (admobAdView.getParent() == null) {
                        bannerQ.offer(admobAdView);
                        Log.d("JDK", "ADD Queue(" +bannerQ.size()+")");
                    }
                    else Log.d("JDK", "SKIP Queue(" +bannerQ.size()+")");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    admobAdView.setTag(false);
                }
            });
            admobAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void settingAd(Activity act) {
        if (BillingHelper.isPurchase(act))
            return;

        final FrameLayout flBanner = act.findViewById(R.id.fl_banner);
        if(flBanner==null) return;

        final ImageView ivNoAds = act.findViewById(R.id.iv_no_ads);
        if (ivNoAds != null) {
            ivNoAds.setVisibility(View.GONE);
            ivNoAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SubscribeDialog dialog = new SubscribeDialog(act);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog1) {
                            // The purchase flow starts only if the dialog reports that the user
                            // chose to start it.
                            if(dialog.isStart()) BillingHelper.launchBillingFlow(act);
                        }
                    });
                    dialog.show();
                }
            });
        }

        settingAd(act, flBanner, ivNoAds);
    }

    /**
     * flBanner must not be null, because it is used directly below. The failure handler empties
     * the container and hides ivNoAds.
     */
    public static void settingAd(final Activity act, final FrameLayout flBanner, final ImageView ivNoAds) {
        if (BillingHelper.isPurchase(act))
            return;

        // Prefers a banner preloaded by loadAd. Otherwise it builds one that is shown at once
        // while its request is still running.
        AdView admobAdView = bannerQ.poll();
        if (admobAdView == null) {
            admobAdView = new AdView(act);
            admobAdView.setAdUnitId(act.getString(R.string.admob_banner_id));
            admobAdView.setAdSize(getAdSize(act));
            admobAdView.setBackgroundResource(R.drawable.ad_shape);

            final View bannerView = admobAdView;
            admobAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerView.setTag(true);

                    if (BillingHelper.isPurchase(act))
                        return;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    bannerView.setTag(false);
                    if(flBanner!=null) {
                        // Walks backwards so each removal does not shift the children still to
                        // visit. AdViews are destroyed before removal, and other children are only
                        // removed.
                        for (int i = flBanner.getChildCount()-1; i >= 0; i--) {
                            View view = flBanner.getChildAt(i);
                            if (view instanceof AdView) {
                                Log.d("JDK", "Remove AdView!!");
                                ((AdView) view).destroy();
                            }
                            flBanner.removeView(view);
                        }
                    }

                    if (BillingHelper.isPurchase(act))
                        return;

                    if (ivNoAds != null) ivNoAds.setVisibility(View.GONE);
                }
            });

            admobAdView.loadAd(new AdRequest.Builder().build());
        }

        // A view that still has a parent cannot be added to another layout. Clearing the old
        // parent also drops any siblings it held.
        if (admobAdView.getParent()!=null)
            ((ViewGroup)admobAdView.getParent()).removeAllViews();

        // A banner set earlier on this screen is destroyed before it is dropped.
        for (int i = 0; i < flBanner.getChildCount(); i++)
            if (flBanner.getChildAt(i) instanceof AdView) ((AdView) flBanner.getChildAt(i)).destroy();
        flBanner.removeAllViews();
        flBanner.setVisibility(View.VISIBLE);
        flBanner.addView(admobAdView);

        if (ivNoAds != null) ivNoAds.setVisibility(View.GONE);
        Log.d("JDK", "Show Queue Size(" + bannerQ.size()+")");
        // Tops the queue back up so the next screen can take a loaded banner.
        loadAd(act);
    }

    /**
     * Only hides the ad views. Banners stay in their containers and in the queue.
     */
    public static void removeAd(Activity activity) {
        try{
            ImageView ivNoAds = activity.findViewById(R.id.iv_no_ads);
            if(ivNoAds != null) ivNoAds.setVisibility(View.GONE);

            ImageView ivRewardNoAds = activity.findViewById(R.id.iv_reward);
            if(ivRewardNoAds != null) ivRewardNoAds.setVisibility(View.GONE);

            FrameLayout flBanner = activity.findViewById(R.id.fl_banner);
            if(flBanner != null){
                flBanner.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("JDK", Log.getStackTraceString(e));
        }
    }


    private static AdSize getAdSize(Activity act) {
        Display display = act.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float heightPixels = outMetrics.heightPixels;
        float density = outMetrics.density;
        Log.d("JDK", "Width : " + widthPixels + ", Height : " + heightPixels);
        // Banner size is the screen width in dp, with a height bucket from the screen height in
        // dp. For example, 1080 x 2340 px at density 2.75 gives 392 x 850.9 dp, so the banner is
        // 392 x 80. Below 600 dp the height is 50, and from 900 dp it is 90.
        int adWidth = (int) (widthPixels/density);
        int adHeight = 50;
        float dpHeight = heightPixels/density;
        if(dpHeight >= 600) adHeight = 80;
        if(dpHeight >= 900) adHeight = 90;
        Log.d("JDK", "Width : " + adWidth + ", Height : " + adHeight);
        return AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight);
    }


    /*

        Rectangle AD

    */
    public static void initRectangleAd(final Activity activity) {
        getRectangleAd(activity);
    }


    public static AdView getRectangleAd(final Activity activity) {
        if(BillingHelper.isPurchase(activity)) return null;

        // One medium rectangle is shared by every screen. It is detached from its previous parent
        // so the caller can add it, and it may still be loading. It is built on the application
        // context, so it keeps no screen alive.
        if(adRectangleView != null){
            if(adRectangleView.getParent() != null)
                ((ViewGroup)adRectangleView.getParent()).removeView(adRectangleView);

            return adRectangleView;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adRectangleView = new AdView(activity.getApplicationContext());
        adRectangleView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        adRectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adRectangleView.setBackgroundResource(R.drawable.ad_shape);
        adRectangleView.loadAd(adRequest);
        return adRectangleView;
    }


    /*

        App Open AD

     */
    public static void showLoadingAppOpenAd(final Activity act) {
        int id = act.getResources().getIdentifier("admob_open_id", "string", act.getPackageName());
        // getIdentifier returns 0 when the resource is absent. In that case, or for paying users,
        // the splash goes straight to MainActivity.
        if (id == 0 || BillingHelper.isPurchase(act)) {
            act.startActivity(new Intent(act, MainActivity.class));
            act.finish();
            return;
        }

        new Thread() {// 30초간 기다리고 광고 안뜨면
            @Override
            public void run() {
                try {
                    Thread.sleep(30000);
                    // Watchdog for the splash screen: after 30 seconds with no app open ad loaded,
                    // move on to MainActivity if this activity is still alive.
                    if (!isLoadedOpenAd && !act.isDestroyed() && !act.isFinishing()) {
                        Intent intent = new Intent(act, MainActivity.class);
                        act.startActivity(intent);
                        act.finish();
                    }
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                }
            }
        }.start();

        // 3000ms, Prepare Request
        AdRequest adRequest = new AdRequest.Builder()
                .setHttpTimeoutMillis(3000)
                .build();

        AppOpenAd.load(act, act.getString(id), adRequest, new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // The splash may already have moved on, so the ad is dropped rather than shown
                // over a finished activity.
                if (act.isDestroyed() || act.isFinishing()) return;
                // Set before showing so the watchdog does not navigate away while the ad is on
                // screen.
                isLoadedOpenAd = true;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // Waits one second after dismissal before opening
                                    // MainActivity. A fresh ad is then preloaded for
                                    // showAppOpenAd.
                                    Thread.sleep(1000);
                                    Intent intent = new Intent(act, MainActivity.class);
                                    act.startActivity(intent);
                                    act.finish();
                                } catch (Exception e) {
                                    Log.e("ERR", Log.getStackTraceString(e));
                                }
                            }
                        }.start();
                        loadAppOpenAd(act);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Intent intent = new Intent(act, MainActivity.class);
                        act.startActivity(intent);
                        act.finish();
                    }
                });

                ad.show(act);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Returns early when the splash is already gone, so MainActivity is not started
                // twice.
                if (act.isDestroyed() || act.isFinishing()) return;
                Intent intent = new Intent(act, MainActivity.class);
                act.startActivity(intent);
                act.finish();
            }
        });
    }




    /*

        Open AD

     */
    private static void loadAppOpenAd(final Activity act) {
        if (BillingHelper.isPurchase(act)) return;
        int id = act.getResources().getIdentifier("admob_open_id", "string", act.getPackageName());
        if (id == 0) return;

        // Clears the previous ad first, so an ad that was already shown cannot be shown again
        // while the new one loads.
        appOpenAd = null;

        // 3000ms, Prepare Request
        AdRequest adRequest = new AdRequest.Builder()
                .setHttpTimeoutMillis(3000)
                .build();

        AppOpenAd.load(act, act.getString(id), adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                appOpenAd = null;
            }
        });
    }

    public static void showAppOpenAd(final Activity act){
        if (BillingHelper.isPurchase(act)) return;

        try {
            // If no ad has loaded yet (the splash's failed or was dropped), one is requested for
            // the next call. Otherwise the next ad is requested after a dismissal.
            if (appOpenAd == null) { loadAppOpenAd(act); return; }
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    loadAppOpenAd(act);
                }
            });

            appOpenAd.show(act);
        }catch(Exception e){
            Log.e("ERR", Log.getStackTraceString(e));
        }
    }


















    /*

        Full AD

     */
    public static boolean isLoadedInterstitialAd() {
        return fullAdQ.size()>0;
    }

    public static void loadAdmobInterstitialAd(final Activity act) {
        // Paying users have any preloaded interstitials discarded.
        if (BillingHelper.isPurchase(act)) {
            fullAdQ.clear();
            return;
        }

        int id = act.getResources().getIdentifier("admob_full_id", "string", act.getPackageName());
        if (id == 0) { return;}

        // Tops up to limitFullAdQ, counting only ads that have finished loading. A failed load is
        // ignored and retried on the next display.
        for (int i = fullAdQ.size(); i < limitFullAdQ; i++) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(act, act.getString(id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            fullAdQ.add(interstitialAd);
                            Log.d("JDK", "ADD Full AD Queue(" +fullAdQ.size()+")");

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }
                    });
        }
    }

    public static void displayInterstitial(final Activity act) {
        if (BillingHelper.isPurchase(act)) {
            fullAdQ.clear();
            return;
        }

        // poll removes the ad, so each interstitial is shown at most once. A replacement is
        // requested right after.
        InterstitialAd qAd = fullAdQ.poll();
        if (qAd != null) {
            qAd.show(act);
            Log.d("JDK", "Show Full AD Queue Size(" + fullAdQ.size()+")");
        }
        loadAdmobInterstitialAd(act);
    }




    /*

        RewardInterstitial

    */
    public static void loadAdmobRewardInterstitialAd(final Activity act) {
        if (BillingHelper.isPurchase(act)) return;
        int id = act.getResources().getIdentifier("admob_reward_full_id", "string", act.getPackageName());
        if (id == 0) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(act, act.getString(id), adRequest,
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        Log.d("DK", "Ad was loaded.");
                        rewardedInterstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("DK", loadAdError.toString());
                        rewardedInterstitialAd = null;
                    }
                });
    }

    public static RewardedInterstitialAd getRewardInterstitialAd(final Activity act) {
        if (BillingHelper.isPurchase(act)) return null;

        // Hands the ad to the caller and clears the slot so it is never returned twice. Nothing is
        // reloaded here.
        RewardedInterstitialAd reward = rewardedInterstitialAd;
        rewardedInterstitialAd = null;
        return reward;
    }


    /*

        Reward AD

     */
    public static void loadAdmobRewardAd(final Activity act) {
        if (BillingHelper.isPurchase(act)) return;
        int id = act.getResources().getIdentifier("admob_reward_id", "string", act.getPackageName());
        if (id == 0) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(act, act.getString(id), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        Log.d("DK", "Ad was loaded.");
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("DK", loadAdError.toString());
                        rewardedAd = null;
                    }
                });
    }

    public static RewardedAd getRewardAd(final Activity act) {
        if (BillingHelper.isPurchase(act)) return null;

        // Hands the ad to the caller and clears the slot so it is never returned twice.
        RewardedAd reward = rewardedAd;
        rewardedAd = null;
        return reward;
    }

    public static void showRewardAd(final Activity act) {
        if (BillingHelper.isPurchase(act)) return;

        if (rewardedAd != null) {
            // No reward listener is passed, so nothing is granted here. The field is cleared so
            // this ad is never shown twice; the reload below fills it again.
            rewardedAd.show(act, null);
            rewardedAd = null;
        }

        loadAdmobRewardAd(act);
    }

    /**
     * Always ends by opening targetClass: for paying users, when no ad is loaded, after dismissal,
     * or when the ad fails to show.
     */
    public static void showRewardAd(final Activity act, final Class targetClass) {
        if (BillingHelper.isPurchase(act)) {
            goToActivity(act, targetClass);
            return;
        }

        if (rewardedAd == null) {
            goToActivity(act, targetClass);
        } else {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Navigation after dismissal runs on a separate thread after 100
                                // ms.
                                Thread.sleep(100);
                                goToActivity(act, targetClass);
                            } catch (Exception e) {
                                Log.e("JDK", Log.getStackTraceString(e));
                            }
                        }
                    }.start();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    goToActivity(act, targetClass);
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                }
            });
            rewardedAd.show(act, null);
            rewardedAd = null;

        }

        loadAdmobRewardAd(act);
    }

    private static boolean isNativeAdLoading = false;
    private static NativeAd nativeAd = null;
    public static void initNaitiveAD(Context context) {
        if(BillingHelper.isPurchase(context)) return;
        ADHelper.init(context);
        // At most one native request is in flight, and none is made while an ad is waiting to be
        // taken.
        if(nativeAd != null || isNativeAdLoading) return;
        isNativeAdLoading = true;

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .build();

        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.admob_native_id))
            .forNativeAd(currentNativeAd -> {
                // Destroys the ad this one replaces before storing it.
                if(nativeAd != null) nativeAd.destroy();
                nativeAd = currentNativeAd;
                isNativeAdLoading = false;
            })
            .withNativeAdOptions(nativeAdOptions)
            .withAdListener(new AdListener() {
                @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clears the flag so a later call can retry.
                    isNativeAdLoading = false;
                    Log.w("JDK", "Native ad failed to load: " + loadAdError.getMessage());
                }
            }).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * The caller owns the returned ad, which may be null if none has loaded, and must destroy it.
     * The next one starts loading immediately.
     */
    public static NativeAd takeNativeAd(Context context) {
        if(BillingHelper.isPurchase(context)) return null;
        NativeAd adNative = nativeAd;
        nativeAd = null;
        initNaitiveAD(context);
        return adNative;
    }

    /**
     * Affects only the cached ad. An ad already taken by a caller is untouched.
     */
    public static void destroyNativeAd() {
        if(nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }



    private static void unmuteSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Unmutes the device-wide media stream, not just this app.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    private static void muteSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Mutes the device-wide media stream, not just this app.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    private static void setTestDevice(){
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("E35A96EA34ED9C8138F56CDC65943FB7",
                        "25F0AB62665B35E3B830529A479717D2",
                        "7522B9837C92CC5BDB43B28A02DFF4C9"
                ))
                .build();
        // Only requests made after this call treat the listed devices as test devices.
        MobileAds.setRequestConfiguration(requestConfiguration);
    }


}
