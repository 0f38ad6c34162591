package com.alnobex.bmatchtvplayer.Adapter;

import android.content.Context;

import com.alnobex.bmatchtvplayer.Model.CategoryModel;

import java.util.List;

/**
 * Cards of the movie categories, like the series ones: no screen lists a movie category.
 */
public class MovieListAdapter extends SerieListAdapter {

    public MovieListAdapter(Context context, List<CategoryModel> mData) {
        super(context, mData);
    }
}
