/*
 * Starts the app as the launcher would, follows the first activity to the screen it opens, and
 * prints that screen's class and texts. It prints one line per tab with the texts on that tab's
 * page, or the whole window's texts if the screen has no tab layout. It asserts nothing, so its
 * printed output is what counts.
 */
package com.alnobex.bmatchtvplayer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the app in Robolectric as the manifest declares it, against the API
 * stand-in, and prints the screen it opens, its tabs and their items.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity first = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // The first activity may start the next screen later; peek waits without consuming the
        // intent, which getNextStartedActivity then takes.
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        Activity screen = open(shadowOf(first).getNextStartedActivity());
        System.out.println("Screen: " + screen.getClass().getName());
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        if (tabs == null) {
            System.out.println(texts(screen.getWindow().getDecorView()));
            return;
        }
        waitFor(() -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + texts(tabs.getTabAt(i).getCustomView()) + ": " + texts(page((FragmentActivity) screen, i)));
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The target class is read from the intent's component, so an intent without a component
        // would throw here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return next(intent, type);
    }

    /**
     * Collects depth-first every TextView's text, each followed by " | "; views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
