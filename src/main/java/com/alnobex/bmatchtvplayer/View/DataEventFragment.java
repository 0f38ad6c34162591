/*
 * Shows a list of matches passed in at creation. newInstance serializes the list to a JSON string
 * in the fragment arguments, and onCreateView reads it back with Gson. The rebuilt list is bound
 * to an EventListAdapter in a one-column grid. The progress bar shows first, and the list replaces
 * it half a second after binding.
 */
package com.alnobex.bmatchtvplayer.View;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnobex.bmatchtvplayer.Adapter.EventListAdapter;
import com.alnobex.bmatchtvplayer.Model.MatchModel;
import com.alnobex.bmatchtvplayer.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class DataEventFragment extends Fragment {

    private RecyclerView items_list_view;
    private ProgressBar progressBar;
    private EventListAdapter adapter;
    private List<MatchModel> filteredMatchs = new ArrayList<>();

    private static final String ARG_MATCH = "matches";

    public DataEventFragment() {
        // Required empty public constructor
    }

    public static DataEventFragment newInstance(List<MatchModel> match) {

        DataEventFragment fragment = new DataEventFragment();
        Bundle args = new Bundle();
        // A Bundle cannot hold an arbitrary object list, so the list travels as JSON and comes
        // back as new MatchModel objects rather than the caller's instances.
        args.putString(ARG_MATCH, new Gson().toJson(match));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_event, container, false);

        items_list_view = view.findViewById(R.id.items_list_view);
        progressBar = view.findViewById(R.id.progress_bar);

        progressBar.setVisibility(View.VISIBLE);
        items_list_view.setVisibility(View.GONE);

        // With no arguments the field's empty list stays in place, and the adapter gets zero
        // items.
        if (getArguments() != null){
            String json = getArguments().getString(ARG_MATCH);
            // The TypeToken keeps the element type that erasure would drop, so Gson builds
            // MatchModel items instead of generic maps.
            Type typeMatch = new TypeToken<List<MatchModel>>(){}.getType();
            filteredMatchs = new Gson().fromJson(json, typeMatch);
        }

        setupRecycler(filteredMatchs);

        return view;
    }

    private void setupRecycler(List<MatchModel> list){
        adapter = new EventListAdapter(getContext(), list);
        // A span count of 1 makes the grid a single vertical column.
        items_list_view.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(getContext(), 1));
        items_list_view.setAdapter(adapter);

        // Show the list after a short delay
        new Handler().postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            items_list_view.setVisibility(View.VISIBLE);
        }, 500);
    }

}
