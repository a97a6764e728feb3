/*
 * Shows the settings screen, where the dark theme is switched on or off and a privacy policy page
 * can be opened. onCreate loads the layout, hides navigation and gets the analytics instance. It
 * then lets initSettings recolour views and check a radio button from the stored dark_theme value,
 * and loads an adaptive banner. changeTheme takes the 0 or 1 tag of the clicked view, stores it,
 * logs an analytics event and restarts the activity so that initSettings runs again with the new
 * value. goBack opens MainActivity and finishes this screen.
 */
package com.zenreno.chestionare_auto_categoria_c;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Settings extends AppCompatActivity {
    private boolean isDarkTheme;
    private AdView adView;
    private FrameLayout adContainerView;

    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        View decorView = getWindow().getDecorView();

        // Navigation is hidden right away; the full immersive flags are applied later, whenever
        // the window gains focus.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Kept for the events logged by changeTheme and goToWebPrivacy.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initSettings();

        adContainerView = findViewById(R.id.ad_view_container);
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);
        loadAdaptiveBanner();
    }

    /**
     * Builds the request, sets the width from getAdSize on the view, then starts loading.
     */
    private void loadAdaptiveBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /** Gets current device width. */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp is pixels divided by density; for example, 720 px at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Finishing and restarting with the same intent rebuilds the screen, so onCreate applies the
     * newly stored theme.
     */
    private void restartActivity()
    {
        finish();
        startActivity(getIntent());
    }

    private void initSettings()

    {
        //check in Local DB if dark_theme is on
        sqlHelper sql = new sqlHelper(this);
        String dark_theme = sql.getSetting("dark_theme");
        Log.d("setting", "dark_theme:"+dark_theme);

        // An empty stored value leaves both radio buttons as the layout defines them and sets no
        // tags.
        if(!dark_theme.isEmpty()) {

            int actual_flag = Integer.parseInt(dark_theme);
            if(actual_flag == 1) {
                isDarkTheme = true;
                View navbar_wv =findViewById(R.id.customNavbar);
                View wv =findViewById(R.id.settingsActivity);
                TextView customNavbarTitle = findViewById(R.id.customNavbarTitle);
                TextView title_layout_dark = findViewById(R.id.title_layout_dark);
                TextView title_privacy = findViewById(R.id.title_privacy);
                RadioButton radioDarkThemeNo = findViewById(R.id.radioDarkThemeNo);
                RadioButton radioDarkThemeYes = findViewById(R.id.radioDarkThemeYes);

                navbar_wv.setBackgroundColor(getResources().getColor(R.color.black_bg));
                wv.setBackgroundColor(getResources().getColor(R.color.black_bg));
                customNavbarTitle.setTextColor(getResources().getColor(R.color.black_text));
                title_layout_dark.setTextColor(getResources().getColor(R.color.black_text));
                title_privacy.setTextColor(getResources().getColor(R.color.black_text));
                radioDarkThemeNo.setTextColor(getResources().getColor(R.color.black_text));
                radioDarkThemeYes.setTextColor(getResources().getColor(R.color.black_text));

                // The tags hold the value changeTheme stores: 0 on the No button and 1 on the Yes
                // button.
                radioDarkThemeNo.setChecked(false);
                radioDarkThemeNo.setTag(0);
                radioDarkThemeYes.setChecked(true);
                radioDarkThemeYes.setTag(1);
            } else {
                RadioButton radioDarkThemeNo = findViewById(R.id.radioDarkThemeNo);
                RadioButton radioDarkThemeYes = findViewById(R.id.radioDarkThemeYes);

                radioDarkThemeNo.setChecked(true);
                radioDarkThemeNo.setTag(0);
                radioDarkThemeYes.setChecked(false);
                radioDarkThemeYes.setTag(1);
            }
        }
    }

    public void changeTheme(View view) {

        // Unboxes the Integer tag set in initSettings; 1 turns the dark theme on and 0 turns it
        // off.
        int current_flag = (Integer) view.getTag();//1==>True, 0==> False
        Log.d("d_setting", String.valueOf(current_flag));
        //Status of theme for darkTheme
        sqlHelper sql = new sqlHelper(this);
        // Stored before the restart so the new instance reads the changed value in initSettings.
        sql.changeSetting("dark_theme",current_flag);

        Bundle bundle = new Bundle();
        bundle.putString("UserSetting", "changeTheme:" + String.valueOf(current_flag));
        mFirebaseAnalytics.logEvent("UserTesting", bundle);

        restartActivity();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Opens MainActivity instead of only finishing, then finishes this screen.
     */
    public void goBack(View view) {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Logs the visit to analytics, then opens the policy address with whatever app handles viewing
     * a link.
     */
    public void goToWebPrivacy(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("UserIntent", "Privacy policy Page");
        mFirebaseAnalytics.logEvent("UserTesting", bundle);

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://publisher.example/privacy-policy.html"));
        startActivity(i);
    }

}
