package com.alnobex.bmatchtvplayer.player.View;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.player.Adapter.ChannelListAdapter;
import com.alnobex.bmatchtvplayer.player.Model.ChannelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the channel grid inside M3uActivity. Its list arrives as JSON in the fragment
 * arguments, and the activity's search box can narrow it.
 */
public class DataFragment extends Fragment {
    private static final String ARG_CHANNELS = "filtered_channels";

    private RecyclerView channelListView;
    private ChannelListAdapter adapter;
    private ChannelListAdapter filteredAdapter;

    private List<ChannelModel> filteredchannelList = new ArrayList<>();
    private List<ChannelModel> filteredChannels = new ArrayList<>();

    private ProgressBar progressBar;
    private SearchView searchView;
    private TextView titleBar;

    // Method to create a new instance of the fragment with the filtered channel list
    public static DataFragment newInstance(List<ChannelModel> filteredChannels) {
        // The list is stored as a Gson JSON string because a Bundle cannot hold a list of model
        // objects. The system keeps arguments when it recreates the fragment, so the list comes
        // back with it.
        DataFragment fragment = new DataFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String channelsJson = gson.toJson(filteredChannels);
        args.putString(ARG_CHANNELS, channelsJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_fragment_data, container, false);

        channelListView = view.findViewById(R.id.channel_list_view);
        progressBar = view.findViewById(R.id.progress_bar);

        // This cast assumes the fragment is only ever hosted by M3uActivity. The search box and
        // title bar belong to the activity and are shared by every page, so each page that builds
        // its view replaces the listeners set by earlier pages.
        M3uActivity m3uActivity = (M3uActivity) getActivity();
        searchView = m3uActivity.findViewById(R.id.search_view);
        titleBar = m3uActivity.findViewById(R.id.title_bar);

        // The page stays in its loading state until the delayed callback in setupRecycler swaps
        // these two views.
        progressBar.setVisibility(View.VISIBLE);
        channelListView.setVisibility(View.GONE);

        // Retrieve the channel list from the arguments
        if (getArguments() != null) {
            String channelsJson = getArguments().getString(ARG_CHANNELS);
            Gson gson = new Gson();
            filteredChannels = gson.fromJson(channelsJson, new TypeToken<List<ChannelModel>>(){}.getType());
        }

        setupRecycler(filteredChannels);

        // Handle search bar visibility when focused or unfocused
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }
        });

        // Handle search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query restores this page's full list.
                if (TextUtils.isEmpty(newText)) {
                    // If search text is empty, reset to the original list
                    setupRecycler(filteredChannels);
                    titleBar.setVisibility(View.GONE);
                } else {
                    // The same list object is cleared and refilled on every keystroke. Matching is
                    // a case-insensitive substring test on title or category, and a null field
                    // simply never matches. For example, "spo" matches the title "Sports HD" or
                    // the category "SPORT".
                    filteredchannelList.clear();
                    String lowerCaseText = newText.toLowerCase();
                    // Filter the channel list based on the search query (title or category)
                    for (ChannelModel channel : filteredChannels) {
                        if ((channel.getTitle() != null && channel.getTitle().toLowerCase().contains(lowerCaseText)) ||
                                (channel.getCategory() != null && channel.getCategory().toLowerCase().contains(lowerCaseText))) {
                            filteredchannelList.add(channel);
                        }
                    }
                    // Update the adapter with the filtered channel list
                    filteredAdapter = new ChannelListAdapter(getContext(), filteredchannelList);
                    channelListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    channelListView.setAdapter(filteredAdapter);

                    // Simulate a short delay to hide the progress bar and show the channel list
                    new Handler().postDelayed(() -> {
                        progressBar.setVisibility(View.GONE);  // Hide progress bar
                        channelListView.setVisibility(View.VISIBLE);  // Show channel list
                    }, 500);
                }
                return true;
            }
        });

        return view;
    }

    /**
     * Builds a fresh adapter on a 3-column grid and reveals the list after 500 ms. The Handler
     * posts to the thread it was created on, which here is the main thread.
     */
    private void setupRecycler(List<ChannelModel> channelList) {
        // Set up the RecyclerView with the ChannelListAdapter
        adapter = new ChannelListAdapter(getContext(), channelList);
        channelListView.setLayoutManager(new GridLayoutManager(getContext(), 3));  // 3 columns grid view
        channelListView.setAdapter(adapter);

        // Simulate a short delay to hide the progress bar and show the channel list
        new Handler().postDelayed(() -> {
            progressBar.setVisibility(View.GONE);  // Hide progress bar
            channelListView.setVisibility(View.VISIBLE);  // Show channel list
        }, 500);
    }
}
