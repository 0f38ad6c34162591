/*
 * A full-screen WebView that loads the "url" extra, or the intent's data URI when that extra is
 * empty, with an optional user agent and extra request headers. It shows the page title and hides
 * the progress bar once a page finishes. onCreate runs initializeViews, setupWebView and
 * loadContent in that order, because loading uses the views and settings made by the first two.
 * Back moves through WebView history before leaving, and finish tears down the WebView.
 */
package com.alnobex.bmatchtvplayer.player.View;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alnobex.bmatchtvplayer.R;

import java.util.HashMap;
import java.util.Map;

public class Browser extends AppCompatActivity {

    private WebView webView;
    private ImageButton backButton;
    private TextView titleTextView;
    private ProgressBar progressBar;

    /**
     * Starts as an empty map, so loadUrl gets a map even when no "headers" extra is given.
     */
    private Map<String, String> headers = new HashMap<>();
    private String url = "";
    private String userAgent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity_browser);
        initializeViews();
        setupWebView();
        loadContent();
    }

    private void initializeViews() {
        webView = findViewById(R.id.web_view);
        backButton = findViewById(R.id.web_back);
        titleTextView = findViewById(R.id.web_title);
        progressBar = findViewById(R.id.progress);
        // The on-screen back button uses the same history-first behavior as the system back.
        backButton.setOnClickListener(v -> onBackPressed());
    }

    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTextView.setText(title);
            }
        });
    }

    private void loadContent() {
        Bundle extras = getIntent().getExtras();
        // Without any extras nothing is loaded, even if the intent carries a data URI.
        if (extras != null) {
            url = extras.getString("url", "");
            userAgent = extras.getString("ua", "");
            String title = extras.getString("title", "");
            titleTextView.setText(title);

            if (url.isEmpty()) {
                url = getIntent().getDataString();
            }

            if (userAgent.isEmpty()) {
                // An empty "ua" extra keeps the WebView's default user agent, which is set back
                // explicitly on the next line.
                userAgent = webView.getSettings().getUserAgentString();
            }
            webView.getSettings().setUserAgentString(userAgent);

            if (extras.containsKey("headers")) {
                // The default map is replaced only when the "headers" key is present.
                headers = parseHeaders(extras.getString("headers", ""));
            }
            // "player-type" is removed so it is not sent to the server as an HTTP header.
            headers.remove("player-type");
            webView.loadUrl(url, headers);
        }
    }

    // Parses "Name: value" lines into a header map
    private Map<String, String> parseHeaders(String headersString) {
        Map<String, String> headersMap = new HashMap<>();
        for (String header : headersString.split("\n")) {
            String[] parts = header.split(":", 2);
            if (parts.length == 2) {
                headersMap.put(parts[0].trim(), parts[1].trim());
            }
        }
        return headersMap;
    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first and leaves the activity only when no history
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void finish() {
        // Blanking, destroying and nulling the WebView here is why onPause and onResume check
        // webView for null. It leaves the view system first, as destroy requires.
        super.finish();
        if (webView != null) {
            webView.loadUrl("about:blank");
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
