package com.alnobex.bmatchtvplayer.Adapter;

import android.content.Context;

import com.alnobex.bmatchtvplayer.Model.CategoryModel;

import java.util.List;

/**
 * Cards of the series categories. No screen lists a series category, so a tap does nothing.
 */
public class SerieListAdapter extends CategoryListAdapter {

    public SerieListAdapter(Context context, List<CategoryModel> mData) {
        super(context, mData);
    }

    @Override
    protected void onItemClick(CategoryModel item) {
    }
}
