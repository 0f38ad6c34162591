package com.alnobex.bmatchtvplayer.Model;

import org.json.JSONArray;

/**
 * One channel of a category, read in ChannelActivity; links holds its LinkModel entries.
 */
public class ChannelModel extends CategoryModel {
    private JSONArray links;

    public JSONArray getLinks() {
        return links;
    }

    public void setLinks(JSONArray links) {
        this.links = links;
    }
}
