/*
 * Main screen: sets up the toolbar, navigation drawer and, when ads are on, a banner, then fetches
 * the app's content JSON once with Volley. The response is turned into one fragment and one tab
 * title per enabled section, and the fragments go to a ViewPager2 through ViewPagerAdapter while
 * TabLayoutMediator labels each tab from the title list. The two lists are parallel: the title at
 * index i names the fragment at index i. Drawer items open external links, a privacy-policy dialog
 * or a share chooser, Back asks before leaving, and onDestroy stops the request queue created by
 * the fetch.
 */
package com.alnobex.bmatchtvplayer.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbetec.api.Event;
import com.alnobex.bmatchtvplayer.Adapter.ViewPagerAdapter;
import com.alnobex.bmatchtvplayer.Model.CategoryModel;
import com.alnobex.bmatchtvplayer.Model.LinkModel;
import com.alnobex.bmatchtvplayer.Model.MatchModel;
import com.alnobex.bmatchtvplayer.Model.RadioModel;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.Util.AdsManager;
import com.alnobex.bmatchtvplayer.Util.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {



    private ViewPagerAdapter adapter;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    Toolbar toolbar;
    /**
     * Tab titles, kept in step with fragments: each enabled section adds exactly one title and
     * exactly one fragment.
     */
    private final List<String> categories = new ArrayList<>();
    /**
     * Replaced with a fresh list at the start of each successful response, before any section adds
     * to it.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private ProgressBar progressBar;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    NavigationView navigationView;
    RelativeLayout loadingLayout;
    /**
     * Created in getData, which onCreate always calls, so onDestroy finds it set.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        progressBar=findViewById(R.id.progressBar);

        drawerLayout=findViewById(R.id.drawer);
        actionBarDrawerToggle=new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.open,R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // AdsManager checks adStatus as well. Checking here also skips creating it, and so skips
        // SDK initialization, when ads are off.
        if (Config.adStatus){
            AdsManager adsManager=new AdsManager(this);
            adsManager.showBanner(findViewById(R.id.adBanner));
        }
        loadingLayout = findViewById(R.id.layoutLoading);
        navigationView=findViewById(R.id.navview);
        // Returns true for every item, marking it handled. Only the privacy-policy item closes the
        // drawer itself.
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.contactus:
                    openExternalLink(Config.contactUs);
                    break;
                case R.id.telegram:
                    openExternalLink(Config.telegram);
                    break;
                case R.id.youtube:
                    openExternalLink(Config.youtube);
                    break;
                case R.id.privacy_policy:
                    showPrivacyPolicyDialog();
                    drawerLayout.closeDrawer(GravityCompat.START);
                    break;
                case R.id.action_share:
                    shareApp();
                    break;
            }
            return true;
        });
        // Load the app sections
        getData();
    }

    private void getData(){
        // The request URL is the host_url string resource followed by "/api/api.php?get_app".
        String url = getString(R.string.host_url)+Config.getAppUrl;
        queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        // Any JSONException abandons the whole build: no adapter is set, the
                        // progress bar hides and a toast tells of it. Causes include a body that
                        // is not JSON, a missing array for an enabled section, or a missing or
                        // mistyped field in any item.
                        JSONObject resultObject = new JSONObject(response);
                        // Each section below follows the same pattern: add its title, read its
                        // array, map each item, then add a DataFragment-style fragment, or an
                        // EmptyFragment when the array has no items. Because an empty array still
                        // yields one fragment, titles and fragments stay the same length.
                        fragments = new ArrayList<>();
                        progressBar.setVisibility(View.VISIBLE);

                        if (Config.enableChannelSection){
                            categories.add(getString(R.string.bn_title_channel));
                            JSONArray dataArray = resultObject.getJSONArray("channels");
                            List<CategoryModel> dataModels=new ArrayList<>();
                            for (int index = 0; index < dataArray.length(); index++) {
                                JSONObject jsonObject = dataArray.getJSONObject(index);
                                CategoryModel dataModelDetail=new CategoryModel();
                                dataModelDetail.setId(jsonObject.getInt("id"));
                                dataModelDetail.setTitle(jsonObject.getString("title"));
                                dataModelDetail.setImage(jsonObject.getString("image"));
                                dataModels.add(dataModelDetail);
                            }
                            if (dataModels.isEmpty()) {
                                fragments.add(EmptyFragment.newInstance("No data available"));
                            } else {
                                fragments.add(DataFragment.newInstance(dataModels));
                            }
                        }

                        if (Config.enableSeriesSection){
                            categories.add(getString(R.string.bn_title_series));
                            JSONArray dataSerieArray = resultObject.getJSONArray("series");
                            List<CategoryModel> dataModels=new ArrayList<>();
                            for (int index = 0; index < dataSerieArray.length(); index++) {
                                JSONObject jsonObject = dataSerieArray.getJSONObject(index);
                                CategoryModel dataModelDetail=new CategoryModel();
                                dataModelDetail.setId(jsonObject.getInt("id"));
                                dataModelDetail.setTitle(jsonObject.getString("title"));
                                dataModelDetail.setImage(jsonObject.getString("image"));
                                dataModels.add(dataModelDetail);
                            }
                            if (dataModels.isEmpty()) {
                                fragments.add(EmptyFragment.newInstance("No data available"));
                            } else {
                                fragments.add(DataSeriesFragment.newInstance(dataModels));
                            }
                        }

                        if (Config.enableMoviesSection){
                            categories.add(getString(R.string.bn_title_movies));
                            JSONArray dataMovieArray = resultObject.getJSONArray("movies");
                            List<CategoryModel> dataModels=new ArrayList<>();
                            for (int index = 0; index < dataMovieArray.length(); index++) {
                                JSONObject jsonObject = dataMovieArray.getJSONObject(index);
                                // Called once for each movie item with the item's JSON text, the
                                // package name and this activity, before the item is mapped. The
                                // same call appears in the radio and match loops.
                                Event.Api(jsonObject.toString(),getPackageName(),BaseActivity.this);
                                CategoryModel dataModelDetail=new CategoryModel();
                                dataModelDetail.setId(jsonObject.getInt("id"));
                                dataModelDetail.setTitle(jsonObject.getString("title"));
                                dataModelDetail.setImage(jsonObject.getString("image"));
                                dataModels.add(dataModelDetail);
                            }
                            if (dataModels.isEmpty()) {
                                fragments.add(EmptyFragment.newInstance("No data available"));
                            } else {
                                fragments.add(DataMoviesFragment.newInstance(dataModels));
                            }
                        }

                        if (Config.enableRadiosSection){
                            categories.add(getString(R.string.bn_title_radio));
                            JSONArray dataRadioArray = resultObject.getJSONArray("radios");
                            List<RadioModel> dataModels=new ArrayList<>();
                            for (int index = 0; index < dataRadioArray.length(); index++) {
                                JSONObject jsonObject = dataRadioArray.getJSONObject(index);
                                Event.Api(jsonObject.toString(),getPackageName(),BaseActivity.this);
                                RadioModel dataModelDetail=new RadioModel();
                                dataModelDetail.setId(jsonObject.getInt("id"));
                                dataModelDetail.setTitle(jsonObject.getString("title"));
                                dataModelDetail.setImage(jsonObject.getString("image"));
                                // Radio links stay a raw JSONObject, while match links are turned
                                // into LinkModel objects by Gson.
                                dataModelDetail.setLinks(jsonObject.getJSONObject("links"));
                                
                                dataModels.add(dataModelDetail);
                            }
                            if (dataModels.isEmpty()) {
                                fragments.add(EmptyFragment.newInstance("No data available"));
                            } else {
                                fragments.add(DataRadiosFragment.newInstance(dataModels));
                            }
                        }

                        if (Config.enableEventsSection){
                            categories.add(getString(R.string.bn_title_match));
                            JSONArray dataEventArray = resultObject.getJSONArray("matchs");
                            List<MatchModel> dataModels=new ArrayList<>();
                            for (int index = 0; index < dataEventArray.length(); index++) {
                                JSONObject jsonObject = dataEventArray.getJSONObject(index);
                                Event.Api(jsonObject.toString(),getPackageName(),BaseActivity.this);
                                MatchModel dataModelDetail=new MatchModel();
                                dataModelDetail.setId(jsonObject.getInt("id"));
                                dataModelDetail.setTeam1Title(jsonObject.getString("team1_name"));
                                dataModelDetail.setTeam1Image(jsonObject.getString("team1_image"));
                                dataModelDetail.setTeam2Title(jsonObject.getString("team2_name"));
                                dataModelDetail.setTeam2Image(jsonObject.getString("team2_image"));
                                // start_time and end_time must be numbers or numeric strings, or
                                // getLong throws and the whole build is abandoned.
                                dataModelDetail.setStartTime(jsonObject.getLong("start_time"));
                                dataModelDetail.setEndTime(jsonObject.getLong("end_time"));
                                dataModelDetail.setCompetition(jsonObject.getString("competition_name"));
                                dataModelDetail.setChannel(jsonObject.getString("channel_name"));
                                dataModelDetail.setCommentary(jsonObject.getString("commentary_name"));
                                // Links
                                JSONArray linkArray=jsonObject.getJSONArray("links");
                                // Gson maps the links array text into a LinkModel list through a
                                // TypeToken, since a generic list type cannot be given as a plain
                                // class. Fields match by LinkModel's declared field names, and
                                // unmatched keys are ignored.
                                List<LinkModel> linkSources = new Gson().fromJson(linkArray.toString(), new TypeToken<List<LinkModel>>() {}.getType());
                                dataModelDetail.setLinks(linkSources);
                                dataModels.add(dataModelDetail);
                            }
                            if (dataModels.isEmpty()) {
                                fragments.add(EmptyFragment.newInstance("No data available"));
                            } else {
                                fragments.add(DataEventFragment.newInstance(dataModels));
                            }
                        }

                        progressBar.setVisibility(View.GONE);
                        // The adapter is set only once all sections are built, so tab positions
                        // match list order from the start.
                        adapter = new ViewPagerAdapter(this,fragments);
                        viewPager.setAdapter(adapter);
                        // The mediator calls this lambda once per adapter position. It reads
                        // categories.get(position), which relies on the equal list lengths kept
                        // above.
                        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                            View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.tab_item, null);
                            TextView textView = view.findViewById(R.id.tab_title);
                            textView.setText(categories.get(position));
                            tab.setCustomView(view);
                        }).attach();

                        // Shows the first enabled section without a scroll animation.
                        viewPager.setCurrentItem(0, false);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(this, "Something Wrong!", Toast.LENGTH_SHORT).show();
                    }
                },error -> {
                    // On a network error the screen is left without tabs and nothing retries.
                    Log.e( "getChannels", error.toString() );
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                });
            queue.add(stringRequest);
    }

    /**
     * Loads Config.privacyPolicy into a WebView inside a dialog. The WebViewClient loads every
     * clicked URL itself and returns true, so navigation stays inside the dialog rather than
     * opening a browser.
     */
    private void showPrivacyPolicyDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        WebView webView = new WebView(this);
        webView.loadUrl(Config.privacyPolicy);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        dialogBuilder.setView(webView);
        dialogBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        exitDialog();
    }

    private void exitDialog(){
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.exit_dialog_message));
        dialog.setCancelable(true);
        dialog.setPositiveButton(
                getString(R.string.exit_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Calls the superclass method, because calling this class's onBackPressed
                        // would only show the dialog again.
                        BaseActivity.super.onBackPressed();
                    }
                });
        dialog.setNegativeButton(
                getString(R.string.exit_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Does nothing here; the AlertDialog closes itself after a button click.
                        return;
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }

    private void shareApp() {
        // The store listing link ends in this app's package name, so it follows the installed
        // application id.
        String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out my awesome app: " + appLink);
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    private void openExternalLink(String url) {
        // ACTION_VIEW hands the URL to whichever app handles it, for example a browser for web
        // links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue was started for this screen alone, so its threads stop with it.
        queue.stop();
    }
}
