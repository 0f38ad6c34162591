/*
 * Turns M3U playlist text into ChannelModel entries. Each #EXTINF line sets a pending title,
 * category and logo, and each later line starting with "http" becomes a channel that carries those
 * pending values. Attributes are read by plain string search in extractAttribute, not by a full
 * parser.
 */
package com.alnobex.bmatchtvplayer.player.Util;

import com.alnobex.bmatchtvplayer.player.Model.ChannelModel;

import java.util.ArrayList;
import java.util.List;

public class M3UParser {

    /**
     * Returns the text between key=" and the next quote, or null if either is missing; for
     * example, tvg-logo="a.png" gives a.png. Only the first occurrence of the pattern is used.
     */
    private String extractAttribute(String line, String key) {
        String pattern = key + "=\"";
        int attributeIndex = line.indexOf(pattern);
        if (attributeIndex != -1) {
            int startIndex = attributeIndex + pattern.length();
            int endIndex = line.indexOf("\"", startIndex);
            if (endIndex != -1) {
                return line.substring(startIndex, endIndex);
            }
        }
        return null;
    }

    public List<ChannelModel> parse(String m3uContent) {
        List<ChannelModel> channels = new ArrayList<>();
        // Splitting on \n and then trimming each line also strips the \r of \r\n endings.
        String[] lines = m3uContent.split("\n");
        ChannelModel channel = null;
        String title = null;
        String category = null;
        String imageUrl = null;

        for (String line : lines) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String name = extractAttribute(line, "tvg-name");
                if (name == null) {
                    name = extractAttribute(line, "tvg-id");
                }
                // Falls back to tvg-id when tvg-name is absent; if both are missing, the title is
                // null.
                title = name;
                category = extractAttribute(line, "group-title");
                imageUrl = extractAttribute(line, "tvg-logo");

                // Keeps only the first of several ;-separated groups, so "Sports;News" becomes
                // "Sports".
                int index = category != null ? category.indexOf(";") : -1;
                if (index != -1) {
                    category = category.substring(0, index);
                }
            } else if (line.startsWith("http")) {
                channel = new ChannelModel();
                channel.setTitle(title);
                channel.setUrl(line);
                channel.setCategory(category);
                channel.setImage(imageUrl);
                channels.add(channel);
            }
        }
        return channels;
    }
}
