/*
 * Reuses the category cards for radios and overrides the tap so that it plays the radio's single
 * link.
 */
package com.alnobex.bmatchtvplayer.Adapter;

import android.content.Context;

import com.google.gson.Gson;
import com.alnobex.bmatchtvplayer.Model.CategoryModel;
import com.alnobex.bmatchtvplayer.Model.LinkModel;
import com.alnobex.bmatchtvplayer.Model.RadioModel;
import com.alnobex.bmatchtvplayer.player.View.PlayerActivity;

import java.util.Collections;
import java.util.List;

/**
 * Cards of the radios; a tap plays the radio's link.
 */
public class RadioListAdapter extends CategoryListAdapter {

    public RadioListAdapter(Context context, List<RadioModel> mData) {
        super(context, mData);
    }

    @Override
    protected void onItemClick(CategoryModel item) {
        // The cast holds because the constructor takes only RadioModel lists. The JSONObject is
        // turned back into text so Gson can map its keys onto one LinkModel. A one-item list then
        // gives the player one button, played at once.
        LinkModel link = new Gson().fromJson(((RadioModel) item).getLinks().toString(), LinkModel.class);
        PlayerActivity.playLinks(context, item.getTitle(), Collections.singletonList(link));
    }
}
