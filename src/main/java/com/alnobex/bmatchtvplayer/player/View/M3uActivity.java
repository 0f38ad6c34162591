/*
 * Downloads an M3U playlist from the URL passed in the launching intent, parses it into channels
 * and shows them as swipeable tabs: one tab holding every channel plus one tab per distinct
 * non-null category, each backed by a DataFragment built from its own channel list. The download
 * runs on a Volley queue created in loadChannels. The success callback builds the category counts,
 * the fragments and the tab titles, while the error callback only reports the failure. The
 * progress bar is shown before the request and hidden on every exit from both callbacks.
 */
package com.alnobex.bmatchtvplayer.player.View;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.Adapter.ViewPagerAdapter;
import com.alnobex.bmatchtvplayer.player.Model.ChannelModel;
import com.alnobex.bmatchtvplayer.player.Util.M3UParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M3uActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ViewPagerAdapter adapter;
    private ProgressBar progressBar;
    private List<ChannelModel> channels;
    private M3UParser parser;
    private final List<String> categories = new ArrayList<>();
    private List<Fragment> fragments;
    private ImageView backButton;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity_m3u);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        progressBar = findViewById(R.id.progressBar);
        backButton = findViewById(R.id.m3pg_back);

        // Set listener for the back button to go back when clicked
        backButton.setOnClickListener(v -> onBackPressed());

        // Get the URL passed from the previous activity
        String urlInput = getIntent().getStringExtra("url");
        loadChannels(urlInput);
    }

    // Method to load the list of channels from the provided URL
    private void loadChannels(String url) {
        progressBar.setVisibility(View.VISIBLE);  // Show the progress bar during loading
        // The queue is kept in a field so onDestroy can stop it.
        queue = Volley.newRequestQueue(this);
        queue.add(new StringRequest(Request.Method.GET, url, response -> {
            try {
                // Parse the response as an M3U playlist
                parser = new M3UParser();
                channels = parser.parse(response);

                Map<String, Integer> categoryCount = new HashMap<>();
                categories.add("All");
                // "All" counts every parsed channel, including those with a null category, which
                // get no tab of their own.
                categoryCount.put("All", channels.size());  // "All" category includes all channels

                // Loop through the channels to categorize them
                for (ChannelModel channel : channels) {
                    // Counting example: categories News, Sport, News give {All:3, News:2,
                    // Sport:1}, and a channel with no category adds only to All.
                    if (channel.getCategory() != null) {
                        categories.add(channel.getCategory());
                        if (categoryCount.containsKey(channel.getCategory())) {
                            if (categoryCount.get(channel.getCategory()) != null) {
                                categoryCount.put(channel.getCategory(), categoryCount.get(channel.getCategory()) + 1);
                            }
                        } else {
                            categoryCount.put(channel.getCategory(), 1);
                        }
                    }
                }

                fragments = new ArrayList<>();
                // Pages follow the HashMap's iteration order, so "All" is not necessarily first.
                // The tab titles rely on this same order, which holds because categoryCount is not
                // changed after this loop.
                for (Map.Entry<String, Integer> category : categoryCount.entrySet()) {
                    if (category.getKey().equals("All")) {
                        fragments.add(DataFragment.newInstance(channels));
                        continue;
                    }

                    List<ChannelModel> channelList = new ArrayList<>();

                    for (ChannelModel channel : channels) {
                        // The comparison uses the key's equals, so a null category never matches
                        // and matching is case-sensitive.
                        if (category.getKey().equals(channel.getCategory())) {
                            channelList.add(channel);
                        }
                    }

                    fragments.add(DataFragment.newInstance(channelList));
                }

                adapter = new ViewPagerAdapter(this, fragments);
                viewPager.setAdapter(adapter);

                new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                    View tabView = LayoutInflater.from(this).inflate(R.layout.player_tab_item, null);
                    TextView tabTitle = tabView.findViewById(R.id.tab_title);
                    // The entries are copied in the same order the fragments were built, so the
                    // entry at position lines up with the fragment at position.
                    List<Map.Entry<String, Integer>> categoryList = new ArrayList<>(categoryCount.entrySet());

                    String encodedString;
                    try {
                        // Each character below 256 becomes one percent-escaped byte, and those
                        // bytes are then read back as UTF-8. A title whose UTF-8 bytes were read
                        // as Latin-1, for example "Ã©", turns back into "é".
                        encodedString = URLEncoder.encode(categoryList.get(position).getKey(), "iso8859-1");
                        encodedString = URLDecoder.decode(encodedString, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // If either charset is unsupported, the raw category text is used instead.
                        encodedString = categoryList.get(position).getKey();
                    }
                    // For example, "Sport (12)": the title followed by that category's channel
                    // count.
                    tabTitle.setText(String.format("%s (%d)", encodedString, categoryList.get(position).getValue()));

                    tab.setCustomView(tabView);
                }).attach();

                // Selects the first page, whichever category comes first in the map's order.
                viewPager.setCurrentItem(0, false);

            } catch (Exception e) {
                // Any failure in parsing or in building the tabs lands here, and the screen is
                // left without tabs.
                Log.e("Error", "Parsing error: " + e.getMessage());
                Toast.makeText(this, "Error parsing channels", Toast.LENGTH_SHORT).show();
            } finally {
                progressBar.setVisibility(View.GONE);  // Hide the progress bar after parsing
            }
        }, error -> {
            // Network and HTTP failures come here, and no parsing is attempted.
            Log.e("Error", error.toString());
            Toast.makeText(this, "Check your internet connection and try again!", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);  // Hide the progress bar on error
        }));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue was started for this screen alone, so its threads stop with it.
        queue.stop();
    }
}
