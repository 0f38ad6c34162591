/*
 * Holds one link as plain string fields with getters and setters; each field stays null until it
 * is set.
 */
package com.alnobex.bmatchtvplayer.player.Model;

/**
 * One saved link of the player home, or one channel of an M3U playlist.
 */
public class ChannelModel {
    /**
     * For a playlist channel, the tvg-name attribute, or the tvg-id when the name has no closing
     * quote.
     */
    private String title;
    /**
     * For a playlist channel, the stream line that follows the entry.
     */
    private String url;
    /**
     * For a playlist channel, the first group of group-title, so "News;Sports" gives "News"; it is
     * null when the entry has no group-title.
     */
    private String category;
    /**
     * For a playlist channel, the tvg-logo URL.
     */
    private String image;
    private String ua;
    private String typeLink;
    private String license;
    private String scheme;
    private String ref;
    private String cookie;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getTypeLink() {
        return typeLink;
    }

    public void setTypeLink(String typeLink) {
        this.typeLink = typeLink;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
