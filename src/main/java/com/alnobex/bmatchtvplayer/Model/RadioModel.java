package com.alnobex.bmatchtvplayer.Model;

import org.json.JSONObject;

/**
 * One entry of the "radios" array of the get_app answer; links is its one link, with the keys of
 * LinkModel.
 */
public class RadioModel extends CategoryModel {
    private JSONObject links;

    public JSONObject getLinks() {
        return links;
    }

    public void setLinks(JSONObject links) {
        this.links = links;
    }
}
