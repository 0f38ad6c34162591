/*
 * Starts the app. onCreate opens the "json" shared preferences, makes sure a "data" entry exists
 * and loads it into Config as a JSON array; then getData fetches the settings from the host. The
 * response fills static Config fields with links, section switches and ad identifiers, and then
 * picks the next screen. With every home section off it goes to the player MainActivity.
 * Otherwise, a newer server version or a different application id brings up a blocking update
 * dialog, and any other case continues to BaseActivity. OneSignal is started with the fetched id
 * before either screen opens.
 */
package com.alnobex.bmatchtvplayer.View;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.Util.Config;
import com.alnobex.bmatchtvplayer.player.View.MainActivity;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstActivity extends AppCompatActivity {

    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        // Config holds the preferences and the editor as static fields, so both are set before
        // anything below reads them.
        Config.sharedpreferences =  getSharedPreferences("json", Context.MODE_PRIVATE);
        Config.editor = Config.sharedpreferences.edit();


        // Ensures a "data" key exists on first run, so getJSONArray below finds an array instead
        // of throwing; commit writes synchronously before the read that follows.
        if (!Config.sharedpreferences.contains("data")){
            Config.editor.putString("data", "[]");
            Config.editor.commit();
        }


        try {
            // getAll().toString() gives a map string such as {data=[]}, and the org.json parser
            // accepts '=' between key and value, so it parses as an object. On a parse failure the
            // error is only printed, and Config.dataObject and Config.dataArray keep their
            // previous values.
            Config.dataObject = new JSONObject(Config.sharedpreferences.getAll().toString());
            Config.dataArray = Config.dataObject.getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        getData();
    }

    private void getData(){
        // The settings URL is the host string resource followed by Config.getSettings.
        String Url = getString(R.string.host_url) + Config.getSettings;
        StringRequest request = new StringRequest(Request.Method.GET, Url, response -> {
            try {
                JSONObject object = new JSONObject(response);
                Config.applicationId = object.getString("application_id");
                Config.versionName = object.getString("version_name");
                // parseBoolean is true only for "true" in any letter case; any other text, such as
                // "1" or "yes", turns the switch off.
                Config.useExternalPlayer = Boolean.parseBoolean(object.getString("external_player"));
                Config.externalPlayerId = object.getString("external_player_id");
                Config.onesignalId = object.getString("onesignal_id");
                Config.privacyPolicy = object.getString("privacy_policy");
                Config.contactUs = object.getString("contact_us");
                Config.telegram = object.getString("telegram");
                Config.youtube = object.getString("youtube");
                Config.offline = object.getString("offline");

                JSONObject home = object.getJSONObject("home");
                Config.enableChannelSection = Boolean.parseBoolean(home.getString("channel_section"));
                Config.enableMoviesSection = Boolean.parseBoolean(home.getString("movies_section"));
                Config.enableSeriesSection = Boolean.parseBoolean(home.getString("series_section"));
                Config.enableRadiosSection = Boolean.parseBoolean(home.getString("radios_section"));
                Config.enableEventsSection = Boolean.parseBoolean(home.getString("events_section"));

                //getting ads data
                JSONObject ads = object.getJSONObject("ads");
                Config.adStatus = Boolean.parseBoolean(ads.getString("status"));
                Config.adNetwork = ads.getString("network");
                // getInt also accepts a numeric string; a non-numeric value throws JSONException,
                // which skips every later step, navigation included.
                Config.interstitialInterval = ads.getInt("interstitial_interval");
                Config.admobBanner = ads.getString("admob_banner");
                Config.admobInterstitial = ads.getString("admob_interstitial");
                Config.admobNative = ads.getString("admob_native");
                Config.fanBanner = ads.getString("fan_banner");
                Config.fanInterstitial = ads.getString("fan_interstitial");
                Config.fanNative = ads.getString("fan_native");
                Config.applovinBanner = ads.getString("applovin_banner");
                Config.applovinInterstitial = ads.getString("applovin_interstitial");
                Config.applovinNative = ads.getString("applovin_native");

                if (!Config.enableChannelSection &&
                    !Config.enableMoviesSection &&
                    !Config.enableSeriesSection &&
                    !Config.enableRadiosSection &&
                    !Config.enableEventsSection) {
                    // If all sections are false, redirect straight to MainActivity
                    playerActivity();
                } else {
                    // If at least one section is true, check updates first
                    String currentVersion = getAppVersion();
                    // Versions compare part by part as whole numbers. Example: server "2.1" against
                    // installed "2.0", or "1.2.10" against "1.2.9", shows the dialog. A server
                    // application id that differs from this package also forces it.
                    if (isNewer(Config.versionName, currentVersion) || !Config.applicationId.equals(getPackageName())) {
                        // The dialog opens the store page of the application id sent by the
                        // server, not of this package.
                        dialogUpdate(Config.applicationId);
                    } else {
                        nextActivity();
                    }
                }

            } catch (JSONException | NumberFormatException e) {
                // A missing key, a bad number or a non-numeric version part ends here, with only a
                // toast and no next screen. An empty installed version, which getAppVersion
                // returns when the package lookup fails, also lands here, because parseInt of ""
                // throws.
                e.printStackTrace();
                Log.e("jsonError", e.toString());
                Toast.makeText(this, "Something Wrong!", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            // A network failure also leaves the user on this screen with a toast; the shown code
            // does not retry.
            Log.e("Error", error.toString());
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        });
        queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    /**
     * Whether version a is newer than version b, comparing their dot-separated parts as whole
     * numbers, a missing part counting as 0: "1.10" is newer than "1.9" and "1.0" equals "1".
     */
    private static boolean isNewer(String a, String b) {
        // split takes a regular expression, so the dot is escaped; "1.2.3" gives three parts.
        String[] aParts = a.split("\\."), bParts = b.split("\\.");
        // Runs to the longer length, and the shorter side pads with 0. Example: a = "2.0.1" and b
        // = "2.0" match on 2 and 0, then 1 against the padded 0 returns true.
        for (int i = 0; i < Math.max(aParts.length, bParts.length); i++) {
            int aPart = i < aParts.length ? Integer.parseInt(aParts[i].trim()) : 0;
            int bPart = i < bParts.length ? Integer.parseInt(bParts[i].trim()) : 0;
            // The first differing part decides, and later parts are never examined.
            if (aPart != bPart) return aPart > bPart;
        }
        // When all parts are equal the version is not newer, so an equal version skips the dialog.
        return false;
    }

    /**
     * Strips letters and hyphens so the name parses as numbers. Example: "1.2-beta" becomes "1.2".
     * Returns "" if the package is not found.
     */
    private String getAppVersion(){
        String version = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
            version = version.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    private void dialogUpdate(String packageName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.update_dialog_title));
        builder.setMessage(getString(R.string.update_dialog_message));
        // Not cancelable, so back or an outside tap cannot dismiss it; the only way on is the
        // button.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.update_dialog_btn), (dialog, which) -> {
            try {
                // The market scheme opens an installed store app. ActivityNotFoundException means
                // no app handles it, so the web store page is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
            // This screen closes after either launch, and nextActivity is not reached from the
            // dialog.
            finish();
        });
        builder.create().show();
    }

    private void nextActivity(){
        // initWithContext comes before setAppId, and both run before the next screen starts.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(Config.onesignalId);
        startActivity(new Intent(getApplicationContext(), BaseActivity.class));
    }

    /**
     * Same OneSignal setup as nextActivity, but it opens the player screen used when every home
     * section is off.
     */
    private void playerActivity(){
        OneSignal.initWithContext(this);
        OneSignal.setAppId(Config.onesignalId);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue was started for this screen alone, so its threads stop with it.
        queue.stop();
    }
}
