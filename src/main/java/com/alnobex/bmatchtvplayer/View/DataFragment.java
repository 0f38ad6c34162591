/*
 * Shows a grid of categories passed in at creation. newInstance stores the list as JSON under the
 * "filtered_channels" argument key. onCreateView hides the list behind the progress bar, rebuilds
 * the list with Gson and calls setupRecycler. setupRecycler binds it to a CategoryListAdapter
 * whose column count follows screen width, and the list is revealed 500 ms after binding.
 */
package com.alnobex.bmatchtvplayer.View;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnobex.bmatchtvplayer.Adapter.CategoryListAdapter;
import com.alnobex.bmatchtvplayer.Model.CategoryModel;
import com.alnobex.bmatchtvplayer.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class DataFragment extends Fragment {

    private RecyclerView items_list_view;
    private ProgressBar progressBar;
    private CategoryListAdapter adapter;
    private CategoryListAdapter filteredAdapter;
    private SearchView searchView;
    private TextView titleBar;
    private List<CategoryModel> filteredcategoryList = new ArrayList<>();
    private List<CategoryModel> filteredCategories = new ArrayList<>();

    private static final String ARG_CATEGORIES = "filtered_channels";

    public DataFragment() {
        // Required empty public constructor
    }

    public static DataFragment newInstance(List<CategoryModel> category) {

        DataFragment fragment = new DataFragment();
        Bundle args = new Bundle();
        // Gson turns the list into one string, the form the Bundle takes here, so the fragment
        // later receives fresh CategoryModel copies parsed from it.
        args.putString(ARG_CATEGORIES, new Gson().toJson(category));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data, container, false);
        items_list_view = view.findViewById(R.id.items_list_view);
        progressBar = view.findViewById(R.id.progress_bar);

        progressBar.setVisibility(View.VISIBLE);
        items_list_view.setVisibility(View.GONE);

        // With no arguments the field's empty list goes to the adapter, and the grid shows
        // nothing.
        if (getArguments() != null){
            String json = getArguments().getString(ARG_CATEGORIES);
            // The TypeToken subclass carries List<CategoryModel> past erasure, so Gson creates
            // CategoryModel elements.
            Type typeCategory = new TypeToken<List<CategoryModel>>(){}.getType();
            filteredCategories = new Gson().fromJson(json, typeCategory);
        }

        setupRecycler(filteredCategories);

        return view;
    }


    private int calculateNoOfColumns(){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width in dp is divided by 120 dp and truncated, never going below three. Example: a 720
        // px screen at density 2 is 360 dp, exactly 3 columns; a 320 dp screen gives 2, which is
        // raised to 3.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int columnWidth = 120;
        int NumOfCol = (int) (dpWidth / columnWidth);
        if (NumOfCol < 3) NumOfCol = 3;
        return NumOfCol;
    }

    private void setupRecycler(List<CategoryModel> list){
        adapter = new CategoryListAdapter(getContext(), list);
        items_list_view.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(getContext(), calculateNoOfColumns()));
        items_list_view.setAdapter(adapter);

        // Show the list after a short delay
        new Handler().postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            items_list_view.setVisibility(View.VISIBLE);
        }, 500);
    }
}
