/*
 * Reuses the category cards for one category's channels and overrides the tap so that it plays all
 * of the channel's links.
 */
package com.alnobex.bmatchtvplayer.Controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnobex.bmatchtvplayer.Adapter.CategoryListAdapter;
import com.alnobex.bmatchtvplayer.Model.CategoryModel;
import com.alnobex.bmatchtvplayer.Model.ChannelModel;
import com.alnobex.bmatchtvplayer.Model.LinkModel;
import com.alnobex.bmatchtvplayer.player.View.PlayerActivity;

import java.util.List;

/**
 * Cards of one category's channels in ChannelActivity; a tap plays the channel's links.
 */
public class ChannelController extends CategoryListAdapter {

    public ChannelController(Context context, List<ChannelModel> mData) {
        super(context, mData);
    }

    @Override
    protected void onItemClick(CategoryModel item) {
        // The cast needs a list of ChannelModel, which the constructor requires. Gson reads the
        // JSONArray's text as a List<LinkModel> through the TypeToken. An empty array gives an
        // empty list, and the player then shows no buttons.
        List<LinkModel> links = new Gson().fromJson(((ChannelModel) item).getLinks().toString(), new TypeToken<List<LinkModel>>() {}.getType());
        PlayerActivity.playLinks(context, item.getTitle(), links);
    }
}
