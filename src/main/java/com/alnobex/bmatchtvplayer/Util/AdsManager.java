/*
 * Puts three ad SDKs (AdMob, AppLovin MAX, Audience Network) behind one set of calls, picking one
 * by the Config.adNetwork string and doing nothing unless Config.adStatus is true. The constructor
 * initializes the chosen SDK, showBanner adds a banner view to a layout the caller gives, and
 * loadInterstitial starts loading a full-screen ad into that network's field. isLoaded reads that
 * field and showInterstitial shows the ad only when isLoaded agrees, so loadInterstitial must come
 * first. A network string matching none of "admob", "applovin" or "fan" falls through every
 * switch: nothing loads or shows and isLoaded returns false.
 */
package com.alnobex.bmatchtvplayer.Util;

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
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsManager {

    /**
     * The Activity passed to every SDK call: initialization, banner and interstitial creation, and
     * AdMob's show.
     */
    Activity context;
    /**
     * One interstitial field per network, each null until loadInterstitial runs for that network.
     * Only the field for the current Config.adNetwork is ever read.
     */
    private InterstitialAd adMobInterstitialAd;
    private com.facebook.ads.InterstitialAd fanInterstitialAd;
    private MaxInterstitialAd interstitialAd;

    public AdsManager(Activity context) {
        this.context = context;
        // Initialize ads
        initAds();
    }

    /**
     * The constructor calls this, so the SDK is set up before any banner or interstitial call on
     * the same instance.
     */
    public void initAds() {
        if (Config.adStatus) {
            // If enable ads
            switch (Config.adNetwork) {
                case "admob":
                    // Initialize AdMob SDK
                    MobileAds.initialize(context);
                    break;
                case "applovin":
                    // Initialize AppLovin SDK
                    AppLovinSdk.getInstance(context).setMediationProvider("max");
                    AppLovinSdk.initializeSdk(context);
                    break;
                case "fan":
                    // Initialize Facebook Audience Network SDK
                    AudienceNetworkAds.initialize(context);
                    break;
            }
        }
    }

    /**
     * Each case builds its network's banner and appends it to the given layout. AdMob loads before
     * adding the view, while AppLovin and Audience Network add the view first and load afterwards.
     */
    public void showBanner(LinearLayout linearLayout) {
        if (Config.adStatus) {
            // If enable ads
            switch (Config.adNetwork) {
                case "admob":
                    // Create AdMob Banner
                    com.google.android.gms.ads.AdView adMobBanner = new com.google.android.gms.ads.AdView(context);
                    adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adMobBanner.setAdUnitId(Config.admobBanner);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adMobBanner.loadAd(adRequest);
                    linearLayout.addView(adMobBanner);
                    break;

                case "applovin":
                    // Create AppLovin Max Banner
                    MaxAdView maxAdView = new MaxAdView(Config.applovinBanner,context);
                    // For the AppLovin case, the height is the adaptive banner height in dp
                    // converted to pixels for this screen. For example, 50 dp at a density of 2.0
                    // gives 100 px, and the width fills the parent.
                    int height = MaxAdFormat.BANNER.getAdaptiveSize(context).getHeight();
                    int heightInPixels = AppLovinSdkUtils.dpToPx(context, height);
                    maxAdView.setLayoutParams(new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, heightInPixels));
                    maxAdView.setExtraParameter( "adaptive_banner", "true" );
                    linearLayout.addView(maxAdView);
                    maxAdView.loadAd();
                    break;

                case "fan":
                    // Create Facebook Audience Network Banner
                    AdView fanBanner = new AdView(context, Config.fanBanner, AdSize.BANNER_HEIGHT_50);
                    linearLayout.addView(fanBanner);
                    fanBanner.loadAd();
                    break;

            }
        }
    }

    /**
     * Each call replaces that network's previous interstitial object. AdMob fills its field only
     * later, in the load callback. AppLovin and Audience Network set their field at once to an ad
     * that is not yet ready, which is why isLoaded also asks the ad itself.
     */
    public void loadInterstitial() {
        if (Config.adStatus) {
            // If enable ads
            switch (Config.adNetwork) {
                case "admob":
                    // Create AdMob Interstitial
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(context, Config.admobInterstitial, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The adMobInterstitialAd reference will be null until
                            // an ad is loaded.
                            adMobInterstitialAd = interstitialAd;
                            // Both callbacks set the field back to null, so after one show, or one
                            // failed show, isLoaded turns false until loadInterstitial runs again.
                            adMobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    adMobInterstitialAd = null;
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    adMobInterstitialAd = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            adMobInterstitialAd = null;
                        }
                    });
                    break;

                case "applovin":
                    // Create AppLovin Max Interstitial
                    interstitialAd = new MaxInterstitialAd(Config.applovinInterstitial, context);
                    interstitialAd.loadAd();
                    break;

                case "fan":
                    // Create Facebook Audience Network Interstitial
                    fanInterstitialAd = new com.facebook.ads.InterstitialAd(context, Config.fanInterstitial);
                    fanInterstitialAd.loadAd();
                    break;


            }
        }
    }

    /**
     * Returns false whenever ads are off. For AdMob a non-null field counts as loaded, because
     * only a successful load callback sets it.
     */
    public boolean isLoaded() {
        if (Config.adStatus) {
            // If enable ads
            switch (Config.adNetwork) {
                case "admob":
                    // Check if AdMob interstitial is loaded
                    return adMobInterstitialAd != null;

                // interstitialAd is only created by loadInterstitial, so before that it is null.
                case "applovin":
                    // Check if AppLovin max interstitial is loaded
                    return (interstitialAd != null && interstitialAd.isReady());

                case "fan":
                    // Check if Facebook Audience Network interstitial is loaded
                    return (fanInterstitialAd != null && fanInterstitialAd.isAdLoaded());

            }
        }
        return false;
    }

    /**
     * The isLoaded check guarantees the field for the current network is non-null, so each branch
     * can dereference it directly.
     */
    public void showInterstitial() {
        if (isLoaded()) {
            switch (Config.adNetwork) {
                case "admob":
                    // Show AdMob Interstitial
                    adMobInterstitialAd.show(context);
                    break;

                case "applovin":
                    // Show AppLovin Max Interstitial
                    interstitialAd.showAd();
                    break;

                case "fan":
                    // Show Facebook Audience Network Interstitial
                    fanInterstitialAd.show();
                    break;

            }
        }
    }
}
