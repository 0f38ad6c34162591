/*
 * Shows banner and interstitial ads from the network named in Config.adNetwork ("admob", "fan" or
 * "applovin"), and does nothing when Config.adStatus is false or the name matches no case. The
 * constructor initializes that network's SDK. showBanner adds a banner to the given container.
 * loadInterstitial starts a load whose handle is kept in that network's field, isLoaded checks the
 * handle, and showInterstitial shows the ad only when isLoaded is true. So loadInterstitial must
 * run, and its load must complete, before showInterstitial has any effect. The config is read
 * again on every call, so changing the network between load and show makes the check look at a
 * different field.
 */
package com.alnobex.bmatchtvplayer.player.Util;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alnobex.bmatchtvplayer.Util.Config;

public class vAdsManager {

    /**
     * The activity serves as the context for SDK setup and ad views, and the AdMob interstitial's
     * show call needs it as an Activity.
     */
    Activity context;
    /**
     * Set by the AdMob load callback and cleared on load failure, show failure or dismissal; a
     * non-null value is what isLoaded treats as ready.
     */
    private InterstitialAd adMobInterstitialAd;
    private MaxInterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd fanInterstitialAd;

    public vAdsManager(Activity context) {
        this.context = context;
        initAds();
    }

    /**
     * Config.adNetwork must not be null while ads are on, because a switch on a null String throws
     * NullPointerException.
     */
    public void initAds(){
        if (Config.adStatus){
            switch (Config.adNetwork){
                case "admob":
                    MobileAds.initialize(context);
                    break;
                case "fan":
                    AudienceNetworkAds.initialize(context);
                    break;
                case "applovin":
                    // The mediation provider is set on the SDK instance before initializeSdk runs.
                    AppLovinSdk.getInstance( context ).setMediationProvider( "max");
                    AppLovinSdk.initializeSdk( context );
                    break;
            }
        }
    }

    /**
     * Every call creates and adds a new ad view, so calling it again on the same container stacks
     * another banner.
     */
    public void showBanner(LinearLayout adcontainer){
        if (Config.adStatus){
            switch (Config.adNetwork){
                case "admob":
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(Config.admobBanner);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adcontainer.addView(adView);
                    break;
                case "applovin":
                    MaxAdView applovinadView = new MaxAdView( Config.applovinBanner, context);
                    int width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Converts the adaptive banner height from dp to pixels; the width fills the
                    // parent.
                    int heightPx = AppLovinSdkUtils.dpToPx( context, MaxAdFormat.BANNER.getAdaptiveSize( context ).getHeight() );
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, heightPx);

                    applovinadView.setLayoutParams( params );
                    // Marks the banner as adaptive to match the adaptive height set above.
                    applovinadView.setExtraParameter( "adaptive_banner", "true");
                    adcontainer.addView(applovinadView);
                    applovinadView.loadAd();
                    break;
                case "fan":
                    com.facebook.ads.AdView fanadView = new com.facebook.ads.AdView(context, Config.fanBanner,AdSize.BANNER_HEIGHT_50);
                    adcontainer.addView(fanadView);
                    fanadView.loadAd();
                    break;
            }

        }
    }

    /**
     * Each call starts a new load and, for "fan" and "applovin", replaces the previously held ad
     * object; the AdMob result arrives later through the callback.
     */
    public void loadInterstitial(){
        if (Config.adStatus){
            switch (Config.adNetwork){
                case "admob":
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(context, Config.admobInterstitial, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The ad is stored before its full-screen callback is set, so a
                                // later dismissal or show failure clears this same field.
                                adMobInterstitialAd = interstitialAd;
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Clear the reference so the ad is not shown a second time.
                                        adMobInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clear the reference so the ad is not shown a second time.
                                        adMobInterstitialAd = null;
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Kept null so isLoaded reports false until a later load succeeds.
                                adMobInterstitialAd = null;
                            }
                        });
                    break;
                case "fan":
                    fanInterstitialAd = new com.facebook.ads.InterstitialAd(context, Config.fanInterstitial);
                    fanInterstitialAd.loadAd();
                    break;
                case "applovin":
                    interstitialAd = new MaxInterstitialAd(Config.applovinInterstitial, context);
                    interstitialAd.loadAd();
                    break;
            }
        }
    }

    /**
     * For admob, any held reference counts as loaded. Fan also needs isAdLoaded(). For applovin,
     * interstitialAd stays null until loadInterstitial runs.
     */
    public boolean isLoaded(){
        // When ads are disabled or the network matches no case, control falls through to the final
        // false.
        if (Config.adStatus){
            switch (Config.adNetwork){
                case "admob":
                    if (adMobInterstitialAd != null){
                        return true;
                    }else {
                        return false;
                    }
                case "fan":
                    if (fanInterstitialAd != null && fanInterstitialAd.isAdLoaded()){
                        return true;
                    }else {
                        return false;
                    }
                case "applovin":
                    if (interstitialAd != null && interstitialAd.isReady()){
                        return true;
                    }else {
                        return false;
                    }
            }
        }
        return false;
    }

    public void showInterstitial(){
        // Going through isLoaded first ensures that the current network's field is non-null before
        // its show call runs.
        if (isLoaded()){
            switch (Config.adNetwork){
                case "admob":
                    adMobInterstitialAd.show(context);
                    break;
                case "fan":
                    fanInterstitialAd.show();
                    break;
                case "applovin":
                    interstitialAd.showAd();
                    break;
            }
        }
    }
}
