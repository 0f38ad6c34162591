/*
 * Plays one stream at a time in a single ExoPlayer bound to the layout's player view. The screen
 * is launched either with one link's fields as extras or, through playLinks, with a list placed in
 * the static Config.LmatchLinks. Both paths end in play, which builds a fresh HTTP source with the
 * link's user agent, referer and optional DRM, then replaces whatever was playing.
 */
package com.alnobex.bmatchtvplayer.player.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alnobex.bmatchtvplayer.Model.LinkModel;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.Util.Config;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Collections;
import java.util.List;

/**
 * Plays a stream in ExoPlayer: the "url" extra with its "ua", "ref", "license" and "scheme", or,
 * with "multi" true, the links handed on in Config.LmatchLinks, one button each, the first at once.
 */
public class PlayerActivity extends AppCompatActivity {

    /**
     * Built in onCreate before either path calls play, and released in onDestroy.
     */
    private ExoPlayer player;

    /**
     * Opens the player on the given links; the card lists of matches, channels and radios use it.
     */
    public static void playLinks(Context context, String title, List<LinkModel> links) {
        // The list travels through static state rather than the intent, so it must stay set until
        // onCreate reads it; a second call before then replaces it.
        Config.LmatchLinks = links;
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("multi", true);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity_player);

        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getIntent().getStringExtra("title"));
        player = new ExoPlayer.Builder(this).build();
        StyledPlayerView playerView = findViewById(R.id.exoPlayerView);
        playerView.setPlayer(player);

        // With multi set, Config.LmatchLinks must already hold a list, as playLinks ensures.
        if (getIntent().getBooleanExtra("multi", false)) {
            LinearLayout buttons = findViewById(R.id.multiLinks);
            // Each button's lambda captures its own link, so a tap plays that link's URL, agent,
            // referer and DRM fields.
            for (LinkModel link : Config.LmatchLinks) {
                Button button = new Button(this);
                button.setText(link.getTitle());
                button.setOnClickListener(v -> play(link.getUrl(), link.getUa(), link.getRef(), link.getLicense(), link.getScheme()));
                buttons.addView(button);
            }
            // Clicking the first button plays the first link at once; with an empty list there is
            // no child, so nothing plays.
            if (!Config.LmatchLinks.isEmpty()) {
                buttons.getChildAt(0).performClick();
            }
        } else {
            Intent intent = getIntent();
            play(intent.getStringExtra("url"), intent.getStringExtra("ua"), intent.getStringExtra("ref"),
                    intent.getStringExtra("license"), intent.getStringExtra("scheme"));
        }
    }

    private void play(String url, String ua, String ref, String license, String scheme) {
        // A new factory on each call, so one link's agent and referer never carry into the next;
        // redirects between http and https are followed.
        DefaultHttpDataSource.Factory dataSource = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        if (!TextUtils.isEmpty(ua)) {
            dataSource.setUserAgent(ua);
        }
        if (!TextUtils.isEmpty(ref)) {
            dataSource.setDefaultRequestProperties(Collections.singletonMap("Referer", ref));
        }
        MediaItem.Builder item = new MediaItem.Builder().setUri(url);
        if (!TextUtils.isEmpty(license)) {
            // DRM is set only with a license URL. A scheme of "ClearKey" in any case picks
            // ClearKey; any other scheme, empty or null included, picks Widevine.
            item.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(
                    "clearkey".equalsIgnoreCase(scheme) ? C.CLEARKEY_UUID : C.WIDEVINE_UUID).setLicenseUri(license).build());
        }
        // setMediaSource replaces the current item, so a later button tap switches streams on the
        // same player.
        player.setMediaSource(new DefaultMediaSourceFactory(dataSource).createMediaSource(item.build()));
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
