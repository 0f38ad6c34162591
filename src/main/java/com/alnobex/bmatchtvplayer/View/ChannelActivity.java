/*
 * Shows the channels of one category as a grid. onCreate sets the toolbar title from the launching
 * intent, shows a banner and calls getData. getData sends a GET through a Volley queue owned by
 * this activity and parses the response into ChannelModel items. setupRecycler then binds them to
 * a ChannelController adapter on a grid whose column count comes from screen width. The loading
 * layout is hidden on both success and error, and onDestroy stops the queue.
 */
package com.alnobex.bmatchtvplayer.View;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welbetec.api.Event;
import com.alnobex.bmatchtvplayer.Controller.ChannelController;
import com.alnobex.bmatchtvplayer.Model.ChannelModel;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.Util.AdsManager;
import com.alnobex.bmatchtvplayer.Util.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelActivity extends AppCompatActivity {

    RecyclerView chnRecycler;
    RelativeLayout loadingLayout;
    /**
     * Filled by the response callback and handed to the adapter; it is created before getData
     * runs, so the callback always has a list to add to.
     */
    List<ChannelModel> channelModelList;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        setSupportActionBar(findViewById(R.id.toolbar));

        TextView toolbar_title = findViewById(R.id.toolbar_title);
        // The launching intent must carry a "title" string extra, since neither the extras nor the
        // string is null-checked; an empty title keeps whatever the layout already shows.
        String title = getIntent().getExtras().getString("title");
        if (!title.isEmpty()) toolbar_title.setText(title);

        AdsManager ads = new AdsManager(this);
        ads.showBanner(findViewById(R.id.adBanner));

        findViewById(R.id.backBtn).setOnClickListener(v -> finish());

        loadingLayout = findViewById(R.id.layoutLoading);
        chnRecycler = findViewById(R.id.recyclerChn);
        channelModelList = new ArrayList<>();
        getData();
    }

    private void getData() {
        // Built from the host URL string resource, then Config.getChannelsUrl, then Config.cid, so
        // Config.cid selects which channels load.
        String Url = getString(R.string.host_url) + Config.getChannelsUrl + Config.cid;
        StringRequest request = new StringRequest(Request.Method.GET, Url, response -> {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // A missing or mistyped key throws JSONException and ends the loop early; channels
                // parsed before it stay in the list and still appear in the grid.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ChannelModel model = new ChannelModel();
                    model.setId(object.getInt("id"));
                    model.setTitle(object.getString("title"));
                    model.setImage(object.getString("image"));
                    model.setLinks(object.getJSONArray("links"));
                    // Each channel's raw JSON, the package name and this activity are passed to
                    // Event.Api before the model is added.
                    Event.Api(object.toString(), getPackageName(), this);
                    channelModelList.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after the try block, so a parse failure still hides the loading layout.
            setupRecycler(channelModelList);
        }, error -> {
            Log.e("getChannels", error.toString());
            // On failure no adapter is attached, so the screen is left with the loader hidden and
            // a toast.
            loadingLayout.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        });
        queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    private int calculateNoOfColumns() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts pixels to dp, then fits 120 dp columns with a floor of three. Example: 1080 px
        // at density 2.625 is about 411 dp, and 411 / 120 truncates to 3; 1600 px at density 2 is
        // 800 dp, giving 6.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int columnWidth = 120;
        int NumOfCol = (int) (dpWidth / columnWidth);
        if (NumOfCol < 3) NumOfCol = 3;
        return NumOfCol;
    }

    private void setupRecycler(List<ChannelModel> channelList) {
        ChannelController chnController = new ChannelController(this, channelList);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, calculateNoOfColumns());
        chnRecycler.setLayoutManager(layoutManager);
        chnRecycler.setAdapter(chnController);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue was started for this screen alone, so its threads stop with it.
        queue.stop();
    }
}
