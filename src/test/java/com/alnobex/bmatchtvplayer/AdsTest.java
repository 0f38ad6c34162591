/*
 * Switches ads on in the server's settings with an interstitial every second tap. For each of
 * three networks it launches the app into the sections home and then into the player home. Both
 * homes must hold one banner view and report no loaded interstitial. In the player home, the
 * second tap on the saved link must start nothing at once, yet reach Iframe after a second of
 * main-looper time.
 */
package com.alnobex.bmatchtvplayer;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alnobex.bmatchtvplayer.Util.AdsManager;
import com.alnobex.bmatchtvplayer.View.BaseActivity;
import com.alnobex.bmatchtvplayer.player.Util.vAdsManager;
import com.alnobex.bmatchtvplayer.player.View.Iframe;
import com.alnobex.bmatchtvplayer.player.View.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** With ads on, each network's banner shows in both homes and every N-th tap still plays. */
public class AdsTest extends AppTest {

    @Test
    public void eachNetworkShowsItsBannerAndEveryNthTapStillPlays() throws Exception {
        // The app reads this settings object on each launch, so every change is made before the
        // launch that needs it.
        JSONObject ads = api.data.getJSONObject("settings").getJSONObject("ads");
        ads.put("status", "true").put("interstitial_interval", 2);
        // One saved WebPlayer link, so the player home has one row and a tap on it opens Iframe.
        RuntimeEnvironment.getApplication().getSharedPreferences("json", 0).edit()
                .putString("data", "[{\"title\":\"Web\",\"url\":\"http://web.example/\",\"ua\":\"\",\"linkType\":\"WebPlayer\","
                        + "\"license\":\"\",\"scheme\":\"\",\"ref\":\"\",\"cookie\":\"\"}]").commit();
        for (String network : new String[]{"admob", "applovin", "fan"}) {
            ads.put("network", network);
            sections(true);
            BaseActivity sectionsHome = next(launch(), BaseActivity.class);
            // The network name is the assertion message, so a failure names the network it
            // happened with.
            assertEquals(network, 1, ((LinearLayout) sectionsHome.findViewById(R.id.adBanner)).getChildCount());
            // A new manager built on the home reports no interstitial loaded.
            assertFalse(network, new AdsManager(sectionsHome).isLoaded());

            sections(false);
            MainActivity playerHome = next(launch(), MainActivity.class);
            assertEquals(network, 1, ((LinearLayout) playerHome.findViewById(R.id.adBanner)).getChildCount());
            assertFalse(network, new vAdsManager(playerHome).isLoaded());
            ListView list = playerHome.findViewById(R.id.dataListView);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertEquals(Iframe.class.getName(), shadowOf(playerHome).getNextStartedActivity().getComponent().getClassName());
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            // getNextStartedActivity consumes intents, so null here means the second tap, matching
            // interval 2, has started nothing yet.
            assertNull(shadowOf(playerHome).getNextStartedActivity());
            // Runs a second of main-looper tasks, after which the held tap starts Iframe.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent played = shadowOf(playerHome).getNextStartedActivity();
            assertEquals(network, Iframe.class.getName(), played.getComponent().getClassName());
        }
    }
}
