package com.alnobex.bmatchtvplayer;

import android.app.Activity;
import android.content.Intent;

import com.alnobex.bmatchtvplayer.View.FirstActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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

    /** Starts the app at FirstActivity and returns it once it has opened another screen or 5 s pass. */
    protected static Activity launch() throws InterruptedException {
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        return first;
    }

    /** Builds the activity that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
