package com.alnobex.bmatchtvplayer.player.View;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alnobex.bmatchtvplayer.R;

/**
 * The web player: the "url" extra in a WebView, with the "ua" extra as user agent when set.
 */
public class Iframe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity_iframe);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        String ua = getIntent().getStringExtra("ua");
        if (ua != null && !ua.isEmpty()) {
            webView.getSettings().setUserAgentString(ua);
        }
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The page and its media run until the WebView is destroyed, which wants it out of the
        // view system first.
        WebView webView = findViewById(R.id.webView);
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
