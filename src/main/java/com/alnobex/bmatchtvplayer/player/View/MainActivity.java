/*
 * Lists the playlist and stream entries stored as a JSON array in Config.dataArray, and lets the
 * user open, edit or delete them. It also hosts a navigation drawer with external links, sharing
 * and a privacy-policy dialog, plus banner and interstitial ads. refreshList turns the JSON
 * entries into ChannelModel rows and records each row's array index in indexes. Playing, editing
 * and deleting all rely on items and indexes staying aligned by position. A row click passes
 * through the interstitial counter before playChannel picks a screen for the entry's link type,
 * and deletions are written back to preferences at once.
 */
package com.alnobex.bmatchtvplayer.player.View;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.Util.Config;
import com.alnobex.bmatchtvplayer.player.Model.ChannelModel;
import com.alnobex.bmatchtvplayer.player.Util.vAdsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    Toolbar toolbar;
    ListView listView;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * The rows in display order; the adapter is built on this same list, so removing from it
     * changes what the ListView shows after a notify.
     */
    List<ChannelModel> items;
    // The index in Config.dataArray of each entry in items, which leaves out entries that lack a key
    List<Integer> indexes;
    ArrayAdapter<ChannelModel> adapter;
    private vAdsManager adsManager;
    // Counts item clicks until the next interstitial ad
    private int startIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer);
        // The toggle wires the toolbar's drawer icon to the drawer, and syncState sets that icon
        // to match the drawer's current open or closed state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        adsManager = new vAdsManager(this);

        // Load the banner ad in the layout
        LinearLayout adBannerLayout = findViewById(R.id.adBanner);
        adsManager.showBanner(adBannerLayout);

        listView = findViewById(R.id.dataListView);
        //add new m3u
        findViewById(R.id.addBtn).setOnClickListener(v -> startActivity(new Intent(MainActivity.this,AddActivity.class)));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Trace with an interval of 3: the first click moves 1 to 2 and plays, the second
            // moves 2 to 3 and plays, and the third hits 3, resets to 1 and takes the ad path. So
            // every third click shows an ad.
            if (startIndex == Config.interstitialInterval) {
                startIndex = 1;
                // The ad is requested first, and the play waits Config.loadingTime so it has time
                // to load. The dialog cannot be dismissed, which blocks further clicks during the
                // wait.
                adsManager.loadInterstitial();

                ProgressDialog progressDialog;
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait....");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();

                new Handler().postDelayed(() -> {
                    progressDialog.dismiss();
                    // The channel screen is started before the interstitial is shown.
                    playChannel(position);
                    adsManager.showInterstitial();
                }, Config.loadingTime);
            } else {
                // Otherwise, just play the channel
                startIndex++;
                playChannel(position);
            }
        });

        navigationView = findViewById(R.id.navview);
        // Only the privacy item closes the drawer. Returning true marks the tapped item as
        // handled.
        navigationView.setNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.telegram) {
                openExternalLink(Config.telegram);
            } else if (id == R.id.contactus) {
                openExternalLink(Config.contactUs);
            } else if (id == R.id.privacy_policy) {
                showPrivacyPolicyDialog();
                drawerLayout.closeDrawer(GravityCompat.START);
            } else if (id == R.id.youtube) {
                openExternalLink(Config.youtube);
            } else if (id == R.id.action_share) {
                shareApp();
            }
            return true;
        });
        // Builds the list on first launch; onRestart rebuilds it later.
        refreshList();
    }

    // Method to share the app with others via intent
    private void shareApp() {
        String appPackageName = getPackageName();
        // The store link is derived from this app's package name.
        String shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out my awesome app: " + shareBody);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    // Method to handle external link actions (telegram, contact us, youtube)
    private void openExternalLink(String url) {
        // The system picks which app opens the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the rows after returning from AddActivity, where an entry may have been added
        // or replaced.
        refreshList();
    }
    //This method is refresh our list when we return from adding new m3u or updateing new m3u
    private void refreshList() {
        // When there is no data array, nothing is rebuilt and the ListView gets whatever adapter
        // the field already holds.
        if (Config.dataArray != null) {
            // Initialize the list to hold the channel data
            items = new ArrayList<>();
            indexes = new ArrayList<>();
            // Example: if entry 1 of three lacks "cookie", the rows are built from entries 0 and
            // 2, and indexes becomes [0, 2].
            for (int i = 0; i < Config.dataArray.length(); i++) {
                try {
                    // Extract the channel data from the JSON array
                    JSONObject jsonObject = Config.dataArray.getJSONObject(i);
                    // Map JSON values to the ChannelModel fields
                    ChannelModel channel = new ChannelModel();
                    // getString throws when a key is missing, so an entry missing any of these
                    // eight keys is skipped whole.
                    channel.setTitle(jsonObject.getString("title"));
                    channel.setUrl(jsonObject.getString("url"));
                    channel.setUa(jsonObject.getString("ua"));
                    channel.setTypeLink(jsonObject.getString("linkType"));
                    channel.setLicense(jsonObject.getString("license"));
                    channel.setScheme(jsonObject.getString("scheme"));
                    channel.setRef(jsonObject.getString("ref"));
                    channel.setCookie(jsonObject.getString("cookie"));
                    items.add(channel);
                    // The index is recorded only after every field has been read, which keeps
                    // items and indexes the same length.
                    indexes.add(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Create a custom ArrayAdapter to display the channel list in the ListView
            adapter = new ArrayAdapter<ChannelModel>(this, R.layout.player_list_item, R.id.text1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // super binds the item's toString into text1, and that text is replaced just
                    // below.
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(R.id.text1);
                    TextView textView1 = view.findViewById(R.id.text4);

                    ImageView popupButton = view.findViewById(R.id.imbPopUp);
                    popupButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is captured when the row is bound. After a delete,
                            // notifyDataSetChanged rebinds the rows, so the listeners pick up
                            // their new positions.
                            showDialog(items.get(position).getTitle(),
                                    items.get(position).getUrl(), items.get(position).getUa(),  items.get(position).getTypeLink(),
                                    items.get(position).getLicense(),  items.get(position).getRef(),
                                    items.get(position).getCookie(), items.get(position).getScheme(),
                                    position);
                        }
                    });
                    (items.get(position).getTitle().toUpperCase()).charAt(0);
                    textView.setText("Titre : " + items.get(position).getTitle());
                    // The second line of the row shows the entry's link type.
                    textView1.setText(items.get(position).getTypeLink());

                    return view;
                }
            };
        }
        // Set the adapter to populate the ListView with the channel data
        this.listView.setAdapter(adapter);
    }

    //This method is use for edit and delete the item from our data list
    private void showDialog(String title, String url, String ua, String typeLink, String license, String ref, String cookie, String scheme, int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setTitle("Titre : " + title);
        alertDialog.setMessage("Url : " + url + "\nUA : " + ua + "\nType : " + typeLink);
        alertDialog.setCancelable(true);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Edit", (dialog, which) -> {
            Intent intent = new Intent(MainActivity.this, AddActivity.class);
            // "id" carries the entry's index in Config.dataArray, which AddActivity replaces.
            intent.putExtra("edit", true);
            intent.putExtra("title",title);
            intent.putExtra("url",url);
            intent.putExtra("ua",ua);
            intent.putExtra("linkType",typeLink);
            intent.putExtra("license",license);
            intent.putExtra("ref",ref);
            intent.putExtra("cookie",cookie);
            intent.putExtra("scheme",scheme);
            // The cast selects the int overload of putExtra for the array index.
            intent.putExtra("id",(int) indexes.get(position));
            startActivity(intent);
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Delete", (dialog, which) -> {
            // The row is removed from items and its entry from Config.dataArray; the later rows'
            // entries then sit one index lower.
            items.remove(position);
            adapter.notifyDataSetChanged();
            // With an int argument, this is List.remove by position, and it returns the stored
            // array index handed to syncData.
            syncData(indexes.remove(position));
            for (int i = position; i < indexes.size(); i++) indexes.set(i, indexes.get(i) - 1);
        });
        alertDialog.show();
    }

    //This method is use for sync android data with local prefernce data
    private void syncData(int index) {
        // JSONArray.remove shifts every later entry down by one.
        Config.dataArray.remove(index);
        Config.editor.putString("data",Config.dataArray.toString());
        // commit writes the whole array synchronously under the "data" key.
        Config.editor.commit();
    }

    //This method helps us to play video based on type

    private void playChannel(int position) {
        // Matching is exact and case-sensitive. A null or unknown type starts nothing, and only
        // one of these branches can match a given type.
        if (Objects.equals(items.get(position).getTypeLink(), "M3u8")){
            Intent intent = new Intent(MainActivity.this, M3uActivity.class);
            intent.putExtra("title",items.get(position).getTitle());
            intent.putExtra("url",items.get(position).getUrl());
            intent.putExtra("ua",items.get(position).getUa());
            startActivity(intent);
        }
        if (Objects.equals(items.get(position).getTypeLink(), "M3u")){
            Intent intent = new Intent(MainActivity.this, PlayerActivity.class);
            // Passes only the single stream's fields, with multi set to false.
            intent.putExtra("multi",false);
            intent.putExtra("title",items.get(position).getTitle());
            intent.putExtra("url",items.get(position).getUrl());
            intent.putExtra("ua",items.get(position).getUa());
            intent.putExtra("scheme",items.get(position).getScheme());
            intent.putExtra("license",items.get(position).getLicense());
            intent.putExtra("ref",items.get(position).getRef());
            startActivity(intent);

        }else if (Objects.equals(items.get(position).getTypeLink(), "WebBrowser")){
            // "WebBrowser" entries open in the Browser screen.
            Intent intent = new Intent(MainActivity.this, Browser.class);
            intent.putExtra("title",items.get(position).getTitle());
            intent.putExtra("url",items.get(position).getUrl());
            intent.putExtra("ua",items.get(position).getUa());
            startActivity(intent);

        }else if (Objects.equals(items.get(position).getTypeLink(), "WebPlayer")){
            // "WebPlayer" entries open in the Iframe screen.
            Intent intent = new Intent(MainActivity.this, Iframe.class);
            intent.putExtra("title",items.get(position).getTitle());
            intent.putExtra("url",items.get(position).getUrl());
            intent.putExtra("ua",items.get(position).getUa());
            startActivity(intent);
        }
    }

    private void showPrivacyPolicyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        // Create a WebView to display the privacy policy
        WebView webView = new WebView(MainActivity.this);
        webView.loadUrl(Config.privacyPolicy);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps links inside the dialog's
                // WebView instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });

        builder.setView(webView);

        // Add a close button to the dialog
        builder.setNegativeButton("Close", (dialog, which) -> dialog.dismiss());

        // Create and show the dialog
        builder.show();
    }
}
