/*
 * A form screen that creates or edits a saved stream link. The form holds a title, URL, user
 * agent, license, referrer, cookie and scheme, plus a player choice made with four checkboxes.
 * onCreate wires up the form and, in edit mode, fills it from intent extras. The save button
 * checks the title and URL, starts an interstitial load, and posts addChannel. addChannel builds a
 * JSON object, writes it into Config.dataArray, passes it to Event.Api, stores the whole array
 * under "data" through Config.editor, and then finishes. Typing in the URL field resets the
 * checkbox state through handleUrlInput.
 */
package com.alnobex.bmatchtvplayer.player.View;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welbetec.api.Event;
import com.alnobex.bmatchtvplayer.R;
import com.alnobex.bmatchtvplayer.Util.Config;
import com.alnobex.bmatchtvplayer.player.Util.vAdsManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AddActivity extends AppCompatActivity {

    EditText edtTitle, edtUrl, edtUa, edtLicense, edtRef, edtCookie, edtScheme;
    CheckBox checkForceM3u, checkExoPlayer, checkWebBrowser, checkWebPlayer;
    private vAdsManager adsManager;

    /**
     * Both values come from the "edit" and "id" extras; index is -1 when "edit" is true but no
     * "id" was sent.
     */
    boolean isEdit = false;
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity_add);

        // Creating vAdsManager also initializes the ad SDK before the banner is placed into the
        // adBanner container.
        adsManager = new vAdsManager(this);
        adsManager.showBanner(findViewById(R.id.adBanner));

        edtTitle = findViewById(R.id.edtTitle);
        edtUrl = findViewById(R.id.edtLien);
        edtUa = findViewById(R.id.edtTitle2);
        // The watcher is attached before the checkboxes are looked up, which is safe because the
        // first text change (the edit-mode prefill below) happens after they are assigned.
        setupUrlTextWatcher();
        //Advanced
        edtLicense = findViewById(R.id.addlinks_license);
        edtRef = findViewById(R.id.addlinks_ref);
        edtCookie = findViewById(R.id.addlinks_cookie);
        edtScheme = findViewById(R.id.addlinks_scheme);
        checkForceM3u = findViewById(R.id.force_m3u);
        checkExoPlayer = findViewById(R.id.check_exo_player);
        checkWebBrowser = findViewById(R.id.check_web_browser);
        checkWebPlayer = findViewById(R.id.check_web_player);
        // ExoPlayer is the default choice for a new link.
        checkExoPlayer.setChecked(true);

        // Set listeners on checkboxes to enforce mutual exclusivity
        checkForceM3u.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking force-M3U clears both web options, and unchecking it also unchecks
            // ExoPlayer. The setChecked calls here and in the other listeners fire the listeners
            // of the boxes they change.
            if (isChecked) {
                checkWebBrowser.setChecked(false);
                checkWebPlayer.setChecked(false);
            } else {
                checkExoPlayer.setChecked(false);
            }
        });
        checkExoPlayer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // ExoPlayer may stay checked together with force-M3U; only the web options are
            // cleared.
            if (isChecked) {
                checkWebPlayer.setChecked(false);
                checkWebBrowser.setChecked(false);
            }
        });
        checkWebBrowser.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkForceM3u.setChecked(false);
                checkExoPlayer.setChecked(false);
                checkWebPlayer.setChecked(false);
            }
        });
        checkWebPlayer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkForceM3u.setChecked(false);
                checkExoPlayer.setChecked(false);
                checkWebBrowser.setChecked(false);
            }
        });

        // In edit mode, setting the URL text below has already run handleUrlInput, and the
        // linkType checks that follow then override the checkbox state it chose.
        isEdit = getIntent().getBooleanExtra("edit", false);
        if (isEdit){
            edtTitle.setText(getIntent().getStringExtra("title"));
            edtUrl.setText(getIntent().getStringExtra("url"));
            edtUa.setText(getIntent().getStringExtra("ua"));

            edtLicense.setText(getIntent().getStringExtra("license"));
            edtRef.setText(getIntent().getStringExtra("ref"));
            edtCookie.setText(getIntent().getStringExtra("cookie"));
            edtScheme.setText(getIntent().getStringExtra("scheme"));
            index = getIntent().getIntExtra("id", -1);

            // "M3u8" checks both force-M3U and ExoPlayer, matching the rule in addChannel where a
            // checked force-M3U box saves as "M3u8".
            if (Objects.equals(getIntent().getStringExtra("linkType"), "M3u8")){
                checkForceM3u.setChecked(true);
                checkExoPlayer.setChecked(true);
            }

            // A web type is applied by checking its box, and that box's listener clears the player
            // boxes.
            if (Objects.equals(getIntent().getStringExtra("linkType"), "M3u")){
                checkExoPlayer.setChecked(true);
            } else if (Objects.equals(getIntent().getStringExtra("linkType"), "WebBrowser")){
                checkWebBrowser.setChecked(true);
            } else if (Objects.equals(getIntent().getStringExtra("linkType"), "WebPlayer")){
                checkWebPlayer.setChecked(true);
            }
        }

        findViewById(R.id.saveBtn).setOnClickListener(view -> {
            // Validation checks only that the fields are non-empty; the URL format is not checked.
            if (edtTitle.getText().toString().isEmpty()){
                Toast.makeText(this, "Please Enter Title" , Toast.LENGTH_SHORT).show();
            } else if (edtUrl.getText().toString().isEmpty()){
                Toast.makeText(this, "Please Enter Valid Url" , Toast.LENGTH_SHORT).show();
            }else {
                // The interstitial is only loaded here, not shown. The dialog is shown, and
                // addChannel is posted to run on a later main-loop turn so the dialog can appear
                // first.
                adsManager.loadInterstitial();
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait....");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                new Handler().postDelayed(() -> {
                    progressDialog.dismiss();
                    addChannel();
                },0);
            }
        });

        findViewById(R.id.backBtn).setOnClickListener(view -> {
            finish();
        });
    }

    private void setupUrlTextWatcher() {
        edtUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                handleUrlInput(s.toString());
            }
        });
    }

    /**
     * An empty URL disables force-M3U without unchecking it. ".m3u8" is tested first because it
     * also contains ".m3u": "a.m3u8" turns force off and ExoPlayer on, "list.m3u" turns both on,
     * and any other URL turns force off and ExoPlayer on. If ExoPlayer was unchecked, checking it
     * here clears a web choice through its listener.
     */
    private void handleUrlInput(String url) {
        if (url == null || url.isEmpty()) {
            checkForceM3u.setEnabled(false);
            return;
        }
        checkForceM3u.setEnabled(true);

        String lowercaseUrl = url.toLowerCase();

        if (lowercaseUrl.contains(".m3u8")) {
            checkForceM3u.setChecked(false);
            checkExoPlayer.setChecked(true);
        } else if (lowercaseUrl.contains(".m3u")) {
            checkForceM3u.setChecked(true);
            checkExoPlayer.setChecked(true);
        } else {
            checkForceM3u.setChecked(false);
            checkExoPlayer.setChecked(true);
        }
    }

    private void addChannel() {
        String title = edtTitle.getText().toString();
        String url = edtUrl.getText().toString();
        String ua = edtUa.getText().toString();
        String license = edtLicense.getText().toString();
        String ref = edtRef.getText().toString();
        String cookie = edtCookie.getText().toString();
        String scheme = edtScheme.getText().toString();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("url", url);
            jsonObject.put("ua", ua);
            jsonObject.put("license", license);
            jsonObject.put("ref", ref);
            jsonObject.put("cookie", cookie);
            jsonObject.put("scheme", scheme);

            jsonObject.put("force_m3u", checkForceM3u.isChecked());
            jsonObject.put("check_exo_player", checkExoPlayer.isChecked());
            jsonObject.put("check_web_browser", checkWebBrowser.isChecked());
            jsonObject.put("check_web_player", checkWebPlayer.isChecked());

            // The condition reduces to force-M3U being checked. A checked force-M3U box gives
            // "M3u8", force off with ExoPlayer gives "M3u", and then web browser and web player
            // are tried in turn; if no box is checked, linkType is left out.
            if ((checkForceM3u.isChecked() && checkExoPlayer.isChecked()) || (checkForceM3u.isChecked() && !checkExoPlayer.isChecked())){
                jsonObject.put("linkType","M3u8");
            }else if (!checkForceM3u.isChecked() && checkExoPlayer.isChecked()){
                jsonObject.put("linkType","M3u");
            }else if (checkWebBrowser.isChecked()){
                jsonObject.put("linkType","WebBrowser");
            }else if (checkWebPlayer.isChecked()){
                jsonObject.put("linkType","WebPlayer");
            }

            if (isEdit){
                // When editing, the entry at the index taken from the intent is replaced;
                // otherwise the entry is appended.
                Config.dataArray.put(index, jsonObject);
            }else {
                Config.dataArray.put(jsonObject);
            }

            Event.Api(jsonObject.toString(), getPackageName(), this);

            // The whole array is stored as its JSON text under "data", and commit writes it
            // synchronously before finish.
            Config.editor.putString("data", Config.dataArray + "");
            Config.editor.commit();
        } catch (JSONException e) {
            // A JSONException skips the rest of the try block, but finish still runs, so the
            // screen closes without saving.
            e.printStackTrace();
        }
        finish();
    }
}
