/*
 * Checks what the start activity does with the stored data and the settings the server returns. It
 * opens the sections home, or the player home when every section is off. It asks to update on a
 * newer version or a different application id, and only toasts on bad settings or no server. Each
 * test edits api.data or preferences before launch, because they are read at start. The drawer
 * checks run the link, share and policy items of either home, and the sections home's back press
 * asks before it finishes.
 */
package com.alnobex.bmatchtvplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.alnobex.bmatchtvplayer.Util.Config;
import com.alnobex.bmatchtvplayer.View.BaseActivity;
import com.alnobex.bmatchtvplayer.player.View.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen's choices, and the drawer of both homes. */
public class StartTest extends AppTest {

    @Test
    public void launchLoadsStoredLinksAndSettingsThenOpensTheSectionsHome() throws Exception {
        // commit, unlike apply, writes synchronously, so the stored data is in place before launch
        // reads it into Config.dataArray.
        RuntimeEnvironment.getApplication().getSharedPreferences("json", Context.MODE_PRIVATE).edit()
                .putString("data", "[{\"title\":\"Saved\"}]").commit();
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Saved", Config.dataArray.getJSONObject(0).getString("title"));
        // telegram and interstitialInterval come from the served settings.
        assertEquals("https://t.me/example", Config.telegram);
        assertEquals(3, Config.interstitialInterval);
    }

    @Test
    public void everySectionOffOpensThePlayerHome() throws Exception {
        sections(false);
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newerServerVersionAsksToUpdateAndOpensTheStore() throws Exception {
        api.data.getJSONObject("settings").put("version_name", "1.1");
        Activity first = launch();
        // While the update dialog is up, no next screen starts; its positive button opens the
        // store page and finishes the start activity.
        assertNull(shadowOf(first).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.alnobex.bmatchtvplayer", store.getDataString());
        assertTrue(first.isFinishing());
    }

    @Test
    public void versionsWithMoreThanOneDotComparePartByPart() throws Exception {
        // A served 1.0.1 counts as newer than the installed name and shows the dialog. Then the
        // installed name is 1.0.10 and the served one 1.0.9: compared part by part, 10 > 9, so the
        // home opens, whereas a text comparison would rank 1.0.9 above 1.0.10.
        api.data.getJSONObject("settings").put("version_name", "1.0.1");
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.10";
        api.data.getJSONObject("settings").put("version_name", "1.0.9");
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherApplicationIdAsksToUpdate() throws Exception {
        // A served application_id that differs from the package name also shows the dialog and
        // holds back the next screen.
        api.data.getJSONObject("settings").put("application_id", "com.example.other");
        Activity first = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void badSettingsOrNoServerOnlyToast() throws Exception {
        // Settings without the youtube key end in the Something Wrong! toast and no next screen.
        api.data.getJSONObject("settings").remove("youtube");
        Activity first = launch();
        assertEquals("Something Wrong!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());

        // With the server stopped, the toast is the no_internet string instead; the reset keeps
        // the earlier toast out of this check.
        api.stop();
        ShadowToast.reset();
        Activity offline = launch();
        assertEquals(offline.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void sectionsHomeDrawerOpensLinksSharesShowsPolicyAndBackAsksFirst() throws Exception {
        BaseActivity home = next(launch(), BaseActivity.class);
        checkDrawer(home, R.id.contactus, "mailto:contact@example.com");

        // The first back press only shows a dialog; the activity finishes after its positive
        // button.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void playerHomeDrawerOpensLinksSharesAndShowsPolicy() throws Exception {
        sections(false);
        checkDrawer(next(launch(), MainActivity.class), R.id.youtube, "https://www.youtube.com/@example");
    }

    /**
     * getNextStartedActivity pops one intent per call, so each check must follow its own drawer
     * action. Share goes through a chooser, whose EXTRA_INTENT holds the ACTION_SEND intent with
     * the store link text.
     */
    private static void checkDrawer(Activity home, int linkItem, String link) {
        NavigationView drawer = home.findViewById(R.id.navview);
        drawer.getMenu().performIdentifierAction(linkItem, 0);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());

        drawer.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.alnobex.bmatchtvplayer"));

        // The policy item shows a dialog instead of starting an activity.
        drawer.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
    }
}
