/*
 * Holds the app's shared settings as static members, with no instances. Fixed string constants
 * include API path suffixes that callers append to the host URL; BaseActivity appends getAppUrl to
 * the host_url string resource. Mutable statics are set elsewhere and read by other classes:
 * AdsManager reads adStatus, adNetwork and the per-network unit ids, and BaseActivity reads the
 * section flags and the drawer link and privacy policy URLs. Until assigned, they keep Java
 * defaults: false, 0 or null.
 */
package com.alnobex.bmatchtvplayer.Util;

import android.content.SharedPreferences;

import com.alnobex.bmatchtvplayer.Model.LinkModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Config {

    public static final String playerActivity = ".View.PlayerActivity";
    public static final String scheme = "scheme";
    public static final String url = "url";
    public static final String ua = "ua";
    public static final String linkType = "linkType";
    public static final String ref = "ref";
    public static final String cookie = "cookie";
    public static final String license = "license";
    public static final String data = "data";
    public static final String title = "title";

    /**
     * These three paths end in "&id=" so the caller appends a category id. For example, id 5 gives
     * "/api/api.php?get_channels_by_cat&id=5".
     */
    public static final String getChannelsUrl = "/api/api.php?get_channels_by_cat&id=";
    public static final String getMoviesUrl = "/api/api.php?get_movies_by_cat&id=";
    public static final String getSeriesUrl = "/api/api.php?get_series_by_cat&id=";
    public static final String getAppUrl = "/api/api.php?get_app";
    public static final String getSettings = "/api/api.php?get_settings";

    public static String applicationId;
    public static String onesignalId;
    public static final int loadingTime = 1000;
    public static String versionName;
    public static boolean multiUrl;
    public static String channelUrl;
    public static String channelUa;
    public static String channelTitle;
    public static int channelType;
    public static int cid;
    public static String youtube;
    public static String telegram;
    public static String contactUs;
    public static String privacyPolicy;
    /**
     * BaseActivity adds one tab for each flag that is true, always in the order channels, series,
     * movies, radios, events.
     */
    public static boolean enableChannelSection;
    public static boolean enableSeriesSection;
    public static boolean enableMoviesSection;
    public static boolean enableRadiosSection;
    public static boolean enableEventsSection;
    /**
     * AdsManager does nothing when adStatus is false. When it is true, adNetwork must equal
     * "admob", "applovin" or "fan", and the matching unit-id fields below are used.
     */
    public static boolean adStatus;
    public static String adNetwork;
    public static String admobInterstitial;
    public static String admobNative;
    public static String admobBanner;
    public static String applovinInterstitial;
    public static String applovinNative;
    public static String applovinBanner;
    public static String fanInterstitial;
    public static String fanNative;
    public static String fanBanner;
    public static int interstitialInterval;
    public static String externalPlayerId;
    public static boolean useExternalPlayer;
    public static String offline;
    public static JSONObject dataObject;
    public static JSONArray dataArray;
    public static JSONArray matchLinks;
    public static SharedPreferences sharedpreferences;
    public static SharedPreferences.Editor editor;
    public static List<LinkModel> LmatchLinks;
    public static boolean multiLinks;
}
