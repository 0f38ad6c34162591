package com.alnobex.bmatchtvplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alnobex.bmatchtvplayer.View.FirstActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh API stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = new ApiServer();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Idles the main looper while the network threads work, until the condition holds or 5 s pass. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Turns every section of the stand-in's settings on or off. */
    protected void sections(boolean on) throws JSONException {
        JSONObject home = api.data.getJSONObject("settings").getJSONObject("home");
        for (String section : new String[]{"channel", "series", "movies", "radios", "events"}) {
            home.put(section + "_section", String.valueOf(on));
        }
    }

    /** Starts the app at FirstActivity and returns it once this launch has opened a screen, a dialog or a toast. */
    protected static Activity launch() throws InterruptedException {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Toast toast = ShadowToast.getLatestToast();
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != started || ShadowDialog.getLatestDialog() != dialog
                || ShadowToast.getLatestToast() != toast);
        return first;
    }

    /** Clicks a dialog's button and runs what it posts. */
    protected static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Shows the given tab of a home's pager and returns its page once the page has settled. */
    protected static View page(FragmentActivity home, int position) {
        ((ViewPager2) home.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return home.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    /** Builds the activity that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return next(shadowOf(from).getNextStartedActivity(), type);
    }

    /** Builds the activity that the given intent starts. */
    protected static <T extends Activity> T next(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
