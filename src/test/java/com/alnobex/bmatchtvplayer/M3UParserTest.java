/*
 * Parses one playlist string and checks each parsing rule on the three channels it yields.
 */
package com.alnobex.bmatchtvplayer;

import com.alnobex.bmatchtvplayer.player.Model.ChannelModel;
import com.alnobex.bmatchtvplayer.player.Util.M3UParser;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules of the M3U playlist parser. */
public class M3UParserTest {

    @Test
    public void readsAttributesFallsBackToTheIdKeepsTheFirstGroupAndCarriesOver() {
        // The input mixes CRLF and LF endings. The first entry sets title, logo and group, and the
        // comment line is skipped. The bare URL after the comment becomes a second channel that
        // carries over the title "One". The last entry's tvg-name has no closing quote, so its
        // title falls back to the tvg-id "two", and with no group-title its category is null.
        List<ChannelModel> channels = new M3UParser().parse("#EXTM3U\r\n"
                + "#EXTINF:-1 tvg-name=\"One\" tvg-logo=\"http://a/1.png\" group-title=\"News;Sports\",One\r\n"
                + "http://a/1.m3u8\r\n"
                + "# a comment\n"
                + "http://a/1b.m3u8\n"
                + "#EXTINF:-1 tvg-id=\"two\" tvg-name=\"open,Two\n"
                + "http://a/2.m3u8\n");
        assertEquals(3, channels.size());
        assertEquals("One", channels.get(0).getTitle());
        assertEquals("News", channels.get(0).getCategory());
        assertEquals("http://a/1.png", channels.get(0).getImage());
        assertEquals("http://a/1.m3u8", channels.get(0).getUrl());
        assertEquals("One", channels.get(1).getTitle());
        assertEquals("http://a/1b.m3u8", channels.get(1).getUrl());
        assertEquals("two", channels.get(2).getTitle());
        assertNull(channels.get(2).getCategory());
    }
}
