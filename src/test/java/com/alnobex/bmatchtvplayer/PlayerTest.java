/*
 * Drives the player side of the app through Robolectric: the player home built from links saved
 * under the "json" preferences, its add and edit form, the playlist screen, the ExoPlayer screen
 * and the two WebView screens. Saved links live both in the static Config.dataArray and in the
 * stored "data" string, and several tests check that the two stay equal after a change. Network
 * checks read the request headers the test server records by path, after waitFor lets the app's
 * threads run.
 */
package com.alnobex.bmatchtvplayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnobex.bmatchtvplayer.Model.LinkModel;
import com.alnobex.bmatchtvplayer.Util.Config;
import com.alnobex.bmatchtvplayer.player.View.AddActivity;
import com.alnobex.bmatchtvplayer.player.View.Browser;
import com.alnobex.bmatchtvplayer.player.View.Iframe;
import com.alnobex.bmatchtvplayer.player.View.M3uActivity;
import com.alnobex.bmatchtvplayer.player.View.MainActivity;
import com.alnobex.bmatchtvplayer.player.View.PlayerActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player home, its form, the playlist, the player and the two web screens. */
public class PlayerTest extends AppTest {
    /**
     * Files served by the test server on the loopback address; each fetch is looked up under its
     * path in api.requests.
     */
    private static final String FILES = "http://127.0.0.1:8765/files/";

    /** The player home as the app opens it with every section off, holding the given saved links. */
    private MainActivity playerHome(String... types) throws Exception {
        sections(false);
        JSONArray saved = new JSONArray();
        for (String type : types) {
            // Each link takes its type as both title and linkType; a null type makes put drop
            // those keys, so that entry has neither.
            saved.put(new JSONObject().put("title", type).put("url", FILES + "stream.m3u8").put("ua", "UA").put("linkType", type)
                    .put("license", "").put("scheme", "").put("ref", "").put("cookie", ""));
        }
        // commit writes at once, so the launch that follows reads these links.
        RuntimeEnvironment.getApplication().getSharedPreferences("json", 0).edit().putString("data", saved.toString()).commit();
        return next(launch(), MainActivity.class);
    }

    /**
     * Builds a fresh view for the row at that position; its buttons act on that position's entry.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void playerHomeListsSavedLinksAndOpensEachTypeInItsScreen() throws Exception {
        MainActivity home = playerHome("M3u8", "M3u", "WebBrowser", "WebPlayer");
        // With the interval at 0, each of the four taps below is expected to start its screen at
        // once.
        Config.interstitialInterval = 0;
        ListView list = home.findViewById(R.id.dataListView);
        assertEquals(4, list.getAdapter().getCount());
        // text1 puts "Titre : " before the title, and text4 shows the link type.
        assertEquals("Titre : M3u8", ((TextView) row(list, 0).findViewById(R.id.text1)).getText().toString());
        assertEquals("M3u8", ((TextView) row(list, 0).findViewById(R.id.text4)).getText().toString());
        // In order, M3u8 opens M3uActivity, M3u opens PlayerActivity, WebBrowser opens Browser and
        // WebPlayer opens Iframe; each screen gets the link's URL as the url extra.
        Class<?>[] screens = {M3uActivity.class, PlayerActivity.class, Browser.class, Iframe.class};
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(row(list, i), i, i);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(FILES + "stream.m3u8", intent.getStringExtra("url"));
        }

        home.findViewById(R.id.addBtn).performClick();
        assertEquals(AddActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteRemovesTheRowAndTheStoredEntryTogether() throws Exception {
        MainActivity home = playerHome("M3u", "WebPlayer");
        ListView list = home.findViewById(R.id.dataListView);
        // The row's menu button opens a dialog whose negative button deletes and whose positive
        // button edits.
        row(list, 0).findViewById(R.id.imbPopUp).performClick();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("WebPlayer", Config.dataArray.getJSONObject(0).getString("title"));
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("json", 0).getString("data", "");
        // After the delete, the stored string must equal the in-memory array.
        assertEquals(Config.dataArray.toString(), stored);
    }

    @Test
    public void editAndDeleteReachTheStoredEntryWhenAnEarlierOneIsLeftOut() throws Exception {
        // The stored array is [untitled, M3u, WebPlayer]. The home leaves the untitled entry out,
        // so two rows show and each row position is one less than its stored index.
        MainActivity home = playerHome(null, "M3u", "WebPlayer");
        ListView list = home.findViewById(R.id.dataListView);
        assertEquals(2, list.getAdapter().getCount());
        row(list, 1).findViewById(R.id.imbPopUp).performClick();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Editing row 1 passes id 2, the entry's stored index rather than its row position.
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("id", -1));
        row(list, 0).findViewById(R.id.imbPopUp).performClick();
        // Deleting row 0 removes stored index 1 (M3u), leaving [untitled, WebPlayer].
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("WebPlayer", Config.dataArray.getJSONObject(1).getString("title"));
        row(list, 0).findViewById(R.id.imbPopUp).performClick();
        // Deleting row 0 again removes WebPlayer, leaving only the untitled entry.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, Config.dataArray.length());
        assertFalse(Config.dataArray.getJSONObject(0).has("title"));
    }

    /**
     * Builds the form from the given intent and fills its title and URL fields; a bare intent adds
     * a link, while an edit intent carries the id.
     */
    private static AddActivity form(Intent intent, String title, String url) {
        AddActivity form = next(intent, AddActivity.class);
        ((EditText) form.findViewById(R.id.edtTitle)).setText(title);
        ((EditText) form.findViewById(R.id.edtLien)).setText(url);
        return form;
    }

    /**
     * Taps save, then runs what the tap posts on the main looper.
     */
    private static void save(AddActivity form) {
        form.findViewById(R.id.saveBtn).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void formSavesANewLinkAndEditReplacesOne() throws Exception {
        MainActivity home = playerHome("M3u");
        home.findViewById(R.id.addBtn).performClick();
        // Adds a .m3u URL next to the home's one saved entry.
        AddActivity form = form(shadowOf(home).getNextStartedActivity(), "Playlist", FILES + "playlist.m3u");
        save(form);
        assertTrue(form.isFinishing());
        assertEquals(2, Config.dataArray.length());
        JSONObject added = Config.dataArray.getJSONObject(1);
        // It is appended after the existing entry, and the .m3u URL, saved with the boxes as the
        // form set them, gets type M3u8, which the home opens in M3uActivity.
        assertEquals("M3u8", added.getString("linkType"));
        assertEquals(Config.dataArray.toString(), RuntimeEnvironment.getApplication().getSharedPreferences("json", 0).getString("data", ""));

        ListView list = home.findViewById(R.id.dataListView);
        row(list, 0).findViewById(R.id.imbPopUp).performClick();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        AddActivity edit = form(shadowOf(home).getNextStartedActivity(), "Page", "http://page.example/");
        ((CheckBox) edit.findViewById(R.id.check_web_browser)).setChecked(true);
        // With the web browser box checked, the edit saves as WebBrowser and replaces index 0 in
        // place, so the length stays 2.
        save(edit);
        assertEquals(2, Config.dataArray.length());
        assertEquals("Page", Config.dataArray.getJSONObject(0).getString("title"));
        assertEquals("WebBrowser", Config.dataArray.getJSONObject(0).getString("linkType"));
    }

    @Test
    public void formTypeFollowsTheUrlAndTheBoxes() throws Exception {
        // A bare intent, so the form adds a link; a .m3u8 URL checks only the ExoPlayer box.
        AddActivity form = form(new Intent(), "Stream", FILES + "stream.m3u8");
        CheckBox forceM3u = form.findViewById(R.id.force_m3u);
        CheckBox exoPlayer = form.findViewById(R.id.check_exo_player);
        CheckBox webPlayer = form.findViewById(R.id.check_web_player);
        assertTrue(exoPlayer.isChecked() && !forceM3u.isChecked());
        // The player boxes exclude each other: checking the web player clears ExoPlayer.
        webPlayer.setChecked(true);
        assertTrue(!exoPlayer.isChecked() && !forceM3u.isChecked());
        ((EditText) form.findViewById(R.id.edtLien)).setText(FILES + "list.M3U");
        // A URL ending in .M3U, matched in any case, checks force-M3U and ExoPlayer and clears the
        // web player.
        assertTrue(exoPlayer.isChecked() && forceM3u.isChecked() && !webPlayer.isChecked());
        // Clearing force-M3U clears ExoPlayer with it.
        forceM3u.setChecked(false);
        assertTrue(!exoPlayer.isChecked());
    }

    @Test
    public void formWithoutTitleOrUrlOnlyToasts() throws Exception {
        // Starts empty, so the final length check shows that nothing was saved.
        Config.dataArray = new JSONArray();
        AddActivity form = form(new Intent(), "", FILES);
        save(form);
        // An empty title is reported.
        assertEquals("Please Enter Title", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edtTitle)).setText("Title");
        ((EditText) form.findViewById(R.id.edtLien)).setText("");
        save(form);
        // With a title but an empty URL, the URL message shows; neither attempt saves or closes
        // the form.
        assertEquals("Please Enter Valid Url", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Config.dataArray.length());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void playlistShowsAllAndEachGroupWithCountsAndSearchNarrowsAPage() throws Exception {
        // The playlist loads from the server, so the test waits until tabs appear.
        M3uActivity m3u = next(new Intent().putExtra("url", FILES + "playlist.m3u"), M3uActivity.class);
        TabLayout tabs = m3u.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() > 0);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        }
        // Each tab reads "group (count)"; comparing as a set ignores tab order.
        assertEquals(new HashSet<>(List.of("All (4)", "Sports (2)", "News (1)")), titles);

        RecyclerView page = page(m3u, 0).findViewById(R.id.channel_list_view);
        // Read before the search, since the query changes what page 0's list holds.
        int all = page.getAdapter().getItemCount();
        ((SearchView) m3u.findViewById(R.id.search_view)).setQuery("news", false);
        assertEquals(4, all);
        // The query "news" leaves one of the four channels on page 0.
        assertEquals(1, page.getAdapter().getItemCount());
    }

    @Test
    public void playerFetchesTheUrlWithItsUserAgentAndReferer() throws Exception {
        PlayerActivity player = next(new Intent().putExtra("url", FILES + "stream.m3u8").putExtra("title", "Stream")
                .putExtra("ua", "TestAgent").putExtra("ref", "http://ref.example/"), PlayerActivity.class);
        // waitFor runs until the server has recorded the player's fetch of the stream.
        waitFor(() -> api.requests.containsKey("/files/stream.m3u8"));
        Headers headers = api.requests.get("/files/stream.m3u8");
        assertEquals("TestAgent", headers.getFirst("User-Agent"));
        // User-Agent and Referer come from the ua and ref extras through the HTTP source play
        // builds.
        assertEquals("http://ref.example/", headers.getFirst("Referer"));
        assertEquals("Stream", ((TextView) player.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void playerOffersEachHandedOnLinkAndPlaysTheFirst() throws Exception {
        // Set directly, as playLinks would before starting the screen; only the second link has a
        // user agent.
        Config.LmatchLinks = new Gson().fromJson("[{\"title\":\"HD\",\"url\":\"" + FILES + "stream.m3u8\"},{\"title\":\"SD\",\"url\":\""
                + FILES + "other.m3u8\",\"ua\":\"SdAgent\"}]", new TypeToken<List<LinkModel>>() {}.getType());
        PlayerActivity player = next(new Intent().putExtra("multi", true), PlayerActivity.class);
        LinearLayout buttons = player.findViewById(R.id.multiLinks);
        assertEquals(2, buttons.getChildCount());
        waitFor(() -> api.requests.containsKey("/files/stream.m3u8"));
        // The first link is played without a tap.
        assertTrue(api.requests.containsKey("/files/stream.m3u8"));
        buttons.getChildAt(1).performClick();
        waitFor(() -> api.requests.containsKey("/files/other.m3u8"));
        // Tapping the second button fetches its URL with its own agent.
        assertEquals("SdAgent", api.requests.get("/files/other.m3u8").getFirst("User-Agent"));
    }

    @Test
    public void browserLoadsTheUrlWithItsAgentAndBackWalksHistory() {
        Browser browser = next(new Intent().putExtra("url", FILES + "privacy.html").putExtra("ua", "WebAgent").putExtra("title", "Page"),
                Browser.class);
        WebView web = browser.findViewById(R.id.web_view);
        assertEquals(FILES + "privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("WebAgent", web.getSettings().getUserAgentString());
        // With history to go back to, back steps the WebView back once and keeps the screen open.
        shadowOf(web).setCanGoBack(true);
        browser.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!browser.isFinishing());
    }

    @Test
    public void webPlayerLoadsTheUrlWithItsAgent() {
        // The web player takes only url and ua extras and turns JavaScript on.
        Iframe iframe = next(new Intent().putExtra("url", FILES + "privacy.html").putExtra("ua", "WebAgent"), Iframe.class);
        WebView web = iframe.findViewById(R.id.webView);
        assertEquals(FILES + "privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("WebAgent", web.getSettings().getUserAgentString());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
