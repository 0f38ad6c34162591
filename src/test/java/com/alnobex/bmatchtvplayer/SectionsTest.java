/*
 * Drives the sections home in Robolectric against the JSON that api answers from, and checks which
 * tabs appear and in what order, how many items each page lists, what a tap on a category,
 * channel, radio or match starts, and how loading ends once the server is stopped. The helpers
 * home, list, text and tap reach cards by adapter position, so those positions must already be
 * laid out. Config.cid and Config.LmatchLinks are static fields that a tap fills, so each check on
 * them must follow its tap.
 */
package com.alnobex.bmatchtvplayer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnobex.bmatchtvplayer.Util.Config;
import com.alnobex.bmatchtvplayer.View.BaseActivity;
import com.alnobex.bmatchtvplayer.View.ChannelActivity;
import com.alnobex.bmatchtvplayer.View.EmptyFragment;
import com.alnobex.bmatchtvplayer.player.View.PlayerActivity;
import com.android.volley.NetworkDispatcher;
import com.google.android.material.tabs.TabLayout;
import com.welbetec.api.Event;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sections home, its tabs, what a tap on their cards opens, and the telemetry they send. */
public class SectionsTest extends AppTest {

    /**
     * Waits for at least one tab, because the tabs are not there right after the activity starts;
     * without this wait, tabTitles would return an empty list and list could not find its page.
     */
    private BaseActivity home() throws Exception {
        BaseActivity home = next(launch(), BaseActivity.class);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() > 0);
        return home;
    }

    /**
     * Reads each title from the tab_title view inside the tab's custom view, so a tab without a
     * custom view would throw a NullPointerException here.
     */
    private static List<String> tabTitles(BaseActivity home) {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        }
        return titles;
    }

    private static RecyclerView list(BaseActivity home, int position) {
        return page(home, position).findViewById(R.id.items_list_view);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
     * position must be visible; the cast assumes the id names a TextView.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns the next started intent that the shadow recorded, or null if the click started
     * nothing; the list's context must be the hosting Activity, or the cast fails.
     */
    private static Intent tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void sectionsHomeShowsEachSectionAsATabInOrderWithItsItems() throws Exception {
        BaseActivity home = home();
        assertEquals(Arrays.asList("Channels", "Series", "Movies", "Radios", "Matches"), tabTitles(home));
        // counts and firsts follow the tab order asserted above: index 0 is Channels with 2 cards
        // and index 4 is Matches with 3. firsts stops at Radios, so only the count of the Matches
        // page is checked.
        int[] counts = {2, 1, 2, 1, 3};
        String[] firsts = {"Sports", "Drama", "Action", "Radio One"};
        for (int i = 0; i < counts.length; i++) {
            RecyclerView list = list(home, i);
            assertEquals(counts[i], list.getAdapter().getItemCount());
            if (i < firsts.length) {
                assertEquals(firsts[i], text(list, 0, R.id.catText));
            }
        }
    }

    @Test
    public void emptySectionShowsNoDataAndDisabledSectionHasNoTab() throws Exception {
        // An empty series array and movies_section set to the string false remove Movies, so later
        // tabs shift left by one: position 1 is still Series, now empty, and position 2 is Radios
        // with its one item.
        api.data.put("series", new JSONArray());
        api.data.getJSONObject("settings").getJSONObject("home").put("movies_section", "false");
        BaseActivity home = home();
        assertEquals(Arrays.asList("Channels", "Series", "Radios", "Matches"), tabTitles(home));
        View empty = page(home, 1);
        // The fragment tagged f1, at page 1, must be an EmptyFragment and not a list.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("f1") instanceof EmptyFragment);
        assertEquals("No data available", ((TextView) empty.findViewById(R.id.empty_message)).getText().toString());
        assertEquals(1, list(home, 2).getAdapter().getItemCount());
    }

    @Test
    public void categoryOpensItsChannelsAndAChannelPlaysItsLinks() throws Exception {
        Intent intent = tap(list(home(), 0), 0);
        // The click stores the tapped category's id in the static Config.cid before the channel
        // screen starts.
        assertEquals(1, Config.cid);
        ChannelActivity channels = next(intent, ChannelActivity.class);
        assertEquals("Sports", ((TextView) channels.findViewById(R.id.toolbar_title)).getText().toString());
        // The category name goes into the custom toolbar_title view, while the action bar title
        // stays empty.
        assertEquals("", channels.getSupportActionBar().getTitle().toString());
        RecyclerView list = channels.findViewById(R.id.recyclerChn);
        // The adapter appears only after the channel list arrives, and idling the main looper then
        // lets the list lay out, so holders exist for positions 0 and 1.
        waitFor(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sport Two", text(list, 1, R.id.catText));

        // Tapping the first channel fills Config.LmatchLinks with its two links and starts the
        // player.
        Intent player = tap(list, 0);
        assertPlays(player, "Sport One", 2);
        assertEquals("SportAgent", Config.LmatchLinks.get(0).getUa());

        channels.findViewById(R.id.backBtn).performClick();
        assertTrue(channels.isFinishing());
    }

    @Test
    public void withoutServerTheHomeAndTheChannelListStopLoadingAndSaySo() throws Exception {
        // With the server stopped, every request fails; the home is started directly, without the
        // start screen.
        api.stop();
        BaseActivity home = next(new Intent(), BaseActivity.class);
        View progress = home.findViewById(R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Opens the channel list directly with an empty title extra; the reset before it ensures
        // the toast checked afterwards comes from this screen and not from the home.
        View loading = next(new Intent().putExtra("title", ""), ChannelActivity.class).findViewById(R.id.layoutLoading);
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void telemetryCallsShareOneRequestQueue() {
        // A Volley RequestQueue starts four NetworkDispatcher threads by default, so growth of at
        // most 4 across three calls shows they share one queue; three separate queues would add
        // 12.
        long before = volleyThreads();
        for (int i = 0; i < 3; i++) {
            Event.Api("{}", "com.example", RuntimeEnvironment.getApplication());
        }
        assertTrue(volleyThreads() - before <= 4);
    }

    /**
     * Thread.getAllStackTraces lists only live threads, so dispatchers of a stopped queue are not
     * counted.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void radioPlaysItsLink() throws Exception {
        // Position 3 is the Radios tab; its first card plays one link.
        assertPlays(tap(list(home(), 3), 0), "Radio One", 1);
        assertEquals("RadioAgent", Config.LmatchLinks.get(0).getUa());
    }

    @Test
    public void matchesShowEndedLiveOrStartTimeAndPlayTheirLinks() throws Exception {
        // Position 4 is Matches: the first card shows Ended, the second Live, and the third a
        // start time whose value depends on the clock, so only its two-digit hh:mm shape is
        // checked.
        RecyclerView list = list(home(), 4);
        assertEquals("Lions", text(list, 0, R.id.textTeam1));
        assertEquals("Cup", text(list, 0, R.id.textLeague));
        assertEquals("Ended", text(list, 0, R.id.textTime));
        assertEquals("Live", text(list, 1, R.id.textTime));
        assertTrue(text(list, 2, R.id.textTime).matches("\\d\\d:\\d\\d"));
        assertPlays(tap(list, 1), "Eagles - Hawks", 2);
    }

    /**
     * A player start must target PlayerActivity with multi true and the given title, and
     * Config.LmatchLinks must hold that many links, the first ending in the served stream path.
     */
    private static void assertPlays(Intent intent, String title, int links) {
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("multi", false));
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(links, Config.LmatchLinks.size());
        assertTrue(Config.LmatchLinks.get(0).getUrl().endsWith("/files/stream.m3u8"));
    }
}
