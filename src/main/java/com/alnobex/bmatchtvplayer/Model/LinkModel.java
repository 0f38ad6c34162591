package com.alnobex.bmatchtvplayer.Model;

/**
 * One stream of a match, channel or radio, filled by Gson from the keys named in Config.
 */
public class LinkModel {
    private String title;
    private String url;
    private String ua;
    private String ref;
    private String license;
    private String scheme;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUa() {
        return ua;
    }

    public String getRef() {
        return ref;
    }

    public String getLicense() {
        return license;
    }

    public String getScheme() {
        return scheme;
    }
}
