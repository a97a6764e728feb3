/*
 * Shows a grid of either test categories or learning chapters read from the local database, chosen
 * by the EXTRA_TESTING_TYPE string extra (1 for testing, 2 for learning). onCreate picks the
 * layout, applies the stored theme, starts loading the ads, fills menuList and attaches
 * CustomAdapter, which builds one cell per entry. In testing mode taps go through selectCategory,
 * which stores selected_item_index and rewrites the description; startTesting then reads that
 * index from menuList to fill the Timetest extras. In learning mode each cell's tag holds the
 * category id that startLearning hands to Learning, and fully learned chapters offer a reset
 * dialog.
 */
package com.zenreno.chestionare_auto_categoria_c;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class initTesting extends AppCompatActivity {
    /**
     * Rows from sqlHelper, filled once in onCreate and read by the adapter and by startTesting
     * through selected_item_index.
     */
    public List<Menu> menuList;
    /**
     * Cached size of menuList; getCount returns it, so the grid has exactly this many cells, and
     * it stays 0 when testingType is neither 1 nor 2.
     */
    public int menuCount;
    private FirebaseAnalytics mFirebaseAnalytics;

    //banner ad
    private AdView adView;
    private FrameLayout adContainerView;


    /**
     * Created and started loading in onCreate; both start methods check isLoaded before showing
     * it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Either "C" or "E"; set by the adapter when it draws cell 0 as selected, or by
     * selectCategory, then sent to analytics and Timetest, and null until one of those runs.
     */
    private String selectedCategoryName;
    /**
     * Position in menuList of the checked testing cell; it starts at 0, so the first entry is
     * checked before any tap.
     */
    private int selected_item_index;
    /**
     * Decides the layout, the database query, the cell layout, what each cell's tag holds and
     * whether the progress bars and native ad are used.
     */
    private int testingType;
    /**
     * Set by initSettings before the adapter is attached, so every cell reads the final value when
     * it is drawn.
     */
    private boolean isDarkTheme = false;

    private AdView mAdView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra arrives as a string and is parsed here, so the caller must put a number such
        // as "1" or "2".
        testingType = Integer.parseInt(intent.getStringExtra("EXTRA_TESTING_TYPE"));
        Log.d("DEBUG_L", "testingType:" + testingType);

        if(testingType == 1){
            setContentView(R.layout.activity_init_testing);
        }else if(testingType == 2){
            setContentView(R.layout.activity_init_learning);
        }

        View v = this.getWindow().getDecorView();
        // Hides the navigation bar at once; onWindowFocusChanged later applies the full immersive
        // flags.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Must run after setContentView because it looks up views in the chosen layout, and before
        // the adapter so cells see isDarkTheme.
        initSettings();

        // Loading starts here so the interstitial may be ready by the time the user taps a start
        // button.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        sqlHelper sql = new sqlHelper(this);
        sql.openDatabase();

        // Testing mode lists the "init_testing" menu rows; learning mode lists question types,
        // which carry progress counts.
        if (testingType == 1) {
            menuList = sql.getMenu("init_testing");
            menuCount = menuList.size();
        } else if (testingType == 2) {
            menuList = sql.getQuestionType();
            menuCount = menuList.size();
        }
        Log.d("c_debug", "total menus:" + menuCount);

        GridView gv = findViewById(R.id.gv);
        gv.setAdapter(new CustomAdapter());

        //admob init
        MobileAds.initialize(initTesting.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The banner is built in code and added to its container; its size has to be set before
        // loading, which loadAdaptiveBanner does.
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);
        loadAdaptiveBanner();

        // Only the testing layout holds the my_template view that receives the native ad.
        if(testingType == 1) {
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            TemplateView template = findViewById(R.id.my_template);
                            template.setNativeAd(unifiedNativeAd);
                        }
                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Builds a request that marks one device as a test device, sets the adaptive size and then
     * loads.
     */
    private void loadAdaptiveBanner() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner
     * size.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so a 1080-pixel screen at density 2.625 gives 411.43 and then 411.
        int adWidth = (int) (widthPixels / density);

        // The library works out the anchored banner height for this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Fills the grid from menuList, inflating a fresh cell on each call and using testingType to
     * pick the cell layout and how the cell is tagged.
     */
    class CustomAdapter extends BaseAdapter {
        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int i, View view, ViewGroup parent) {
            // The passed view is replaced whenever testingType is 1 or 2, so cells are not reused.
            View listView = view;
            if (testingType == 1){
                listView = getLayoutInflater().inflate(R.layout.select_item_list_init_testing, null);
            }else if(testingType == 2){
                listView = getLayoutInflater().inflate(R.layout.item_list_learning, null);
            }

            Log.d("DEBUG", "t:" + i + " = " + menuList.get(i).getName());
            // itemV is the cell container whose tag is what selectCategory and startLearning read.
            View gridLayout = listView.findViewById(R.id.itemV);
            ImageView imageView = listView.findViewById(R.id.imageViewList);
            final CheckedTextView categoryText = listView.findViewById(R.id.checkbox_select_category);
            categoryText.setText(menuList.get(i).getName());
            // The icon name from the database is lowercased and resolved to a drawable id by
            // getImageId.
            imageView.setImageResource(getImageId(getBaseContext(), menuList.get(i).getIcon().toLowerCase()));

            // In testing mode the tag is the position, because startTesting indexes menuList with
            // it; in learning mode it is the database id, because startLearning sends it on as the
            // category.
            if (testingType == 1) {
                gridLayout.setTag(i);
            }else if(testingType == 2){
                gridLayout.setTag(menuList.get(i).getId());
                Log.d("debug", "Learn total n: "+menuList.get(i).getName() + " tq:"+menuList.get(i).getId());
            }

            if(testingType == 2){
                ProgressBar questionLearned = listView.findViewById(R.id.custom_progressBar);
                // Progress is worked out only when the user has answered something; otherwise the
                // bar is set to 0.
                if(menuList.get(i).getTotalUserAnswer() > 0) {
                    int totalUserAnswer = menuList.get(i).getTotalUserAnswer();
                    int totalAnswers = menuList.get(i).getTotalAnswers();
                    // The percentage is rounded to the nearest whole number, so 15 answered of 60
                    // gives 25, and 299 of 300 gives 99.67, which rounds to 100.
                    int procent = (int) Math.round(calculatePercentage(totalUserAnswer, totalAnswers));


                    Log.d("DEBUG_L", "id:"+menuList.get(i).getId()+" procent:" +calculatePercentage(totalUserAnswer, totalAnswers) + " TotalUserAnswer:" + totalUserAnswer + " getTotalAnswers:" + totalAnswers);
                    questionLearned.setProgress(procent);

                    // Only a chapter that reaches 100 after rounding gets this listener, which
                    // replaces any click handler the cell already had, so tapping it opens the
                    // reset dialog.
                    if(procent == 100){
                        gridLayout.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                resetProgressDialog(menuList.get(i).getId());
                            }
                        });
                    }

                }else{
                    questionLearned.setProgress(0);
                }
            }

            // The background drawable is recolored in place; the three drawable kinds need
            // different calls, and any other kind keeps its color.
            if(isDarkTheme) {
                categoryText.setTextColor(getResources().getColor(R.color.black_text));
                Drawable bg = listView.getBackground();
                if (bg instanceof ShapeDrawable) {
                    ((ShapeDrawable)bg).getPaint().setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                } else if (bg instanceof GradientDrawable) {
                    ((GradientDrawable)bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                } else if (bg instanceof ColorDrawable) {
                    ((ColorDrawable)bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                }
            }

            // The checkbox is tagged with the position as well, so it carries the same position as
            // the testing cell.
            categoryText.setTag(i);
            // On the testing screen the selected category, the first one until the user taps
            // another, is shown checked. The first one's description values (26, 22, 30) must stay
            // the same as the "0" case in selectCategory, or the text will change when the user
            // taps the already selected item.
            if ( i == selected_item_index && testingType == 1) {
                categoryText.setChecked(true);
                if(isDarkTheme) {
                    categoryText.setTextColor(getResources().getColor(R.color.black_text));
                    Drawable bg = listView.getBackground();
                    if (bg instanceof ShapeDrawable) {
                        ((ShapeDrawable)bg).getPaint().setColor(ContextCompat.getColor(getApplicationContext(), R.color.super_light_dark));
                    } else if (bg instanceof GradientDrawable) {
                        ((GradientDrawable)bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.super_light_dark));
                    } else if (bg instanceof ColorDrawable) {
                        ((ColorDrawable)bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.super_light_dark));
                    }

                }else{
                    // In the light theme the selected cell swaps its background resource rather
                    // than recoloring it.
                    listView.setBackgroundResource(R.drawable.active_classic_box);
                }

                if (i == 0) {
                    // The description view is looked up on the activity, not in the cell, because
                    // it sits outside the grid.
                    TextView descriptionText = findViewById(R.id.category_description);
                    descriptionText.setText((getString(R.string.cd_questions) + "\n" + getString(R.string.cd_correct_questions) + "\n" + getString(R.string.cd_time)).replace("[total_questions]", "26").replace("[req_questions]", "22").replace("[testing_time]", "30"));
                    selectedCategoryName = "C";
                }
            }
            return listView;
        }

        @Override
        public int getCount() {
            // The grid asks for this count to know how many cells to request from getView.
            return menuCount;
        }

        @Override
        public Object getItem(int arg0) {
            // No item object or stable id is offered; cells are identified only by their tags.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }
    }

    /**
     * Resolves a drawable by name at run time; getIdentifier returns 0 when no drawable has that
     * name.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    /**
     * Asks whether to reset one learning chapter; the negative button only logs, and the positive
     * one clears progress for category_id.
     */
    public void resetProgressDialog(final int category_id){
        AlertDialog.Builder dialog = new AlertDialog.Builder(initTesting.this);
        dialog.setTitle("Resetati capitolul?")
                .setMessage("Doriti sa resetati acest capitor?")
                .setCancelable(true)
                .setNegativeButton("NU",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Log.d("debug_a", "no reset");
                            }
                        }
                )
                .setPositiveButton("DA",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Log.d("debug_a", "reseteaza");
                                sqlHelper sHelper = new sqlHelper(getBaseContext());
                                sHelper.resetLearningCategory(category_id);
                                // Finishing and restarting with the same intent keeps the same
                                // extras, so the grid is rebuilt from the database with the
                                // cleared progress.
                                finish();
                                startActivity(getIntent());
                            }
                        }
                ).show();
    }


    /**
     * Opens MainActivity and closes this screen, so it does not stay on the back stack.
     */
    public void goBack(View view) {
        Intent i = new Intent(getBaseContext(), MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Marks the tapped cell as checked and every other cell as unchecked, then in testing mode
     * stores the choice and rewrites the description.
     */
    public void selectCategory(View v) {
        GridView gv = findViewById(R.id.gv);
        // GridView children are the cells currently shown, so this loop touches only visible
        // cells.
        int childCount = gv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RelativeLayout gridLayout = (RelativeLayout) gv.getChildAt(i);
            // The cell layout is expected to be a RelativeLayout with the CheckedTextView as its
            // second child.
            CheckedTextView cCheckBox = (CheckedTextView) gridLayout.getChildAt(1);

            if(gridLayout.getTag() == v.getTag()) {
                cCheckBox.setChecked(true);
                if(isDarkTheme) {
                    Drawable bg = gridLayout.getBackground();
                    if (bg instanceof ShapeDrawable) {
                        ((ShapeDrawable) bg).getPaint().setColor(ContextCompat.getColor(getApplicationContext(), R.color.super_light_dark));
                    } else if (bg instanceof GradientDrawable) {
                        ((GradientDrawable) bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.super_light_dark));
                    } else if (bg instanceof ColorDrawable) {
                        ((ColorDrawable) bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.super_light_dark));
                    }
                }else{
                    // Light theme selection swaps the background resource, and unselected cells go
                    // back to rounded_corners.
                    gridLayout.setBackgroundResource(R.drawable.active_classic_box);
                }
            }else{
                cCheckBox.setChecked(false);
                if(isDarkTheme) {
                    Drawable bg = gridLayout.getBackground();
                    if (bg instanceof ShapeDrawable) {
                        ((ShapeDrawable) bg).getPaint().setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                    } else if (bg instanceof GradientDrawable) {
                        ((GradientDrawable) bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                    } else if (bg instanceof ColorDrawable) {
                        ((ColorDrawable) bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                    }
                }else{
                    gridLayout.setBackgroundResource(R.drawable.rounded_corners);
                }
            }
        }

        if (testingType == 1) {
            TextView categoryDescription = findViewById(R.id.category_description);
            Log.d("d_debug", "itemTag:"+v.getTag().toString());

            // The tag is an Integer position set by the adapter, and startTesting reads menuList
            // at this index.
            selected_item_index = (int) v.getTag();
            // The defaults match the "0" case, so a tag other than "0" or "1" shows those figures
            // while selectedCategoryName keeps its previous value.
            String total_questions = "26";
            String required_questions = "22";
            String testing_time = "30";

            if (v.getTag().toString().equals("0")) {
                selectedCategoryName = "C";
                total_questions = "26";
                required_questions = "22";
                testing_time = "30";
            }else if(v.getTag().toString().equals("1")){
                selectedCategoryName = "E";
                total_questions = "11";
                required_questions = "9";
                testing_time = "15";
            }
            // The three template strings are joined on separate lines and their placeholders
            // replaced with the chosen figures.
            String categoryDescriptionStrings[] = {getString(R.string.cd_questions), getString(R.string.cd_correct_questions), getString(R.string.cd_time)};
            String categoryDescriptionText = categoryDescriptionStrings[0] + "\n" + categoryDescriptionStrings[1] + "\n" + categoryDescriptionStrings[2];
            categoryDescription.setText(categoryDescriptionText.replace("[total_questions]", total_questions).replace("[req_questions]", required_questions).replace("[testing_time]", testing_time));
        }
    }

    public void startLearning(View view) {
        // The tag must be the Integer category id the adapter set in learning mode.
        final int id = (int) view.getTag();
        Log.d("DEBUG_L", "Start learning id:" + id);

        // When the interstitial is ready, Learning opens only after the ad is closed; otherwise it
        // opens straight away.
        if(mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    Intent i1 = new Intent(getBaseContext(), Learning.class);
                    // The id is sent as a string extra, matching how this screen itself receives
                    // its type.
                    i1.putExtra("EXTRA_QUESTION_CATEGORY", String.valueOf(id));
                    startActivity(i1);
                    finish();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("DEBUG", String.valueOf(loadAdError));
                }
            });
        }else{
            Intent i1 = new Intent(getBaseContext(), Learning.class);
            i1.putExtra("EXTRA_QUESTION_CATEGORY", String.valueOf(id));
            startActivity(i1);
            finish();
        }
    }

    /**
     * Logs a UserTesting analytics event with the selected category name before going to Timetest.
     */
    public void startTesting(View v) {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("CategoryName", selectedCategoryName);
        mFirebaseAnalytics.logEvent("UserTesting", bundle);

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    Intent i1 = new Intent(getBaseContext(), Timetest.class);
                    i1.putExtra("EXTRA_TEST_CATEGORY", selectedCategoryName);
                    // The counts passed to Timetest come from the menuList row at
                    // selected_item_index, not from the figures shown in the description text.
                    i1.putExtra("EXTRA_TOTAL_QUESTIONS", String.valueOf(menuList.get(selected_item_index).getTotalAnswers()));
                    i1.putExtra("EXTRA_LIMIT_WRONG_ANSWERS", String.valueOf(menuList.get(selected_item_index).getTotalWrongAnswers()));
                    i1.putExtra("EXTRA_TESTING_TIME", String.valueOf(menuList.get(selected_item_index).getTestingTime()));
                    startActivity(i1);
                    finish();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("DEBUG", String.valueOf(loadAdError));
                }
            });
        }else{
            // The same extras as in onAdClosed, for the case where no interstitial is ready.
            Intent i = new Intent(this, Timetest.class);
            i.putExtra("EXTRA_TEST_CATEGORY", selectedCategoryName);
            i.putExtra("EXTRA_TOTAL_QUESTIONS", String.valueOf(menuList.get(selected_item_index).getTotalAnswers()));
            i.putExtra("EXTRA_LIMIT_WRONG_ANSWERS", String.valueOf(menuList.get(selected_item_index).getTotalWrongAnswers()));
            i.putExtra("EXTRA_TESTING_TIME", String.valueOf(menuList.get(selected_item_index).getTestingTime()));
            startActivity(i);
            finish();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied again each time the window regains focus, because system bars can
        // come back after a dialog; the sticky mode lets a swipe show them only briefly.
        if (hasFocus) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Reads the "dark_theme" setting; "1" turns on the dark colors, other numbers keep the light
     * theme, and an empty value leaves the layout as it is.
     */
    private  void initSettings(){
        sqlHelper mySqlHelper= new sqlHelper(this);
        String settingValue = mySqlHelper.getSetting("dark_theme");
        Log.d("settings", "dark_theme:"+settingValue);
        if(!settingValue.isEmpty()) {
            int darkMode = Integer.parseInt(settingValue);
            if (darkMode == 1) { //if true set dark mode
                isDarkTheme = true;

                View body = findViewById(R.id.activityInitTesting);
                View customNavbar = findViewById(R.id.customNavbar);
                TextView pageTitle = findViewById(R.id.title);

                body.setBackgroundColor(getResources().getColor(R.color.black_bg));
                customNavbar.setBackgroundColor(getResources().getColor(R.color.black_bg));
                pageTitle.setBackgroundColor(getResources().getColor(R.color.dark_blue_subtitle));
                pageTitle.setTextColor(getResources().getColor(R.color.black_text));

                //init testing only settings
                if(testingType == 1){
                    TextView categoryTitle = findViewById(R.id.category_description_title);
                    TextView categoryDescription = findViewById(R.id.category_description);
                    View testDetails = findViewById(R.id.testDetails);
                    View startTesting = findViewById(R.id.start_testing);

                    View startTestingIcon = findViewById(R.id.start_testing_icon);
                    TextView startTestingText = findViewById(R.id.start_testing_text);

                    View nativeAdLayout = findViewById(R.id.nativead);

                    categoryTitle.setBackgroundColor(getResources().getColor(R.color.dark_blue_subtitle));
                    categoryTitle.setTextColor(getResources().getColor(R.color.black_text));
                    categoryDescription.setTextColor(getResources().getColor(R.color.black_text));
                    testDetails.setBackgroundColor(getResources().getColor(R.color.black_bg_second));
                    startTestingIcon.setBackgroundColor(getResources().getColor(R.color.light_dark));
                    startTestingText.setTextColor(getResources().getColor(R.color.black_text));
                    Drawable bg = startTesting.getBackground();
                    if (bg instanceof ShapeDrawable) {
                        ((ShapeDrawable)bg).getPaint().setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                    } else if (bg instanceof GradientDrawable) {
                        ((GradientDrawable)bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                    } else if (bg instanceof ColorDrawable) {
                        ((ColorDrawable)bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                    }

                    // The native ad frame is recolored the same way as the start button.
                    Drawable bg_a = nativeAdLayout.getBackground();
                    if (bg_a instanceof ShapeDrawable) {
                        ((ShapeDrawable)bg_a).getPaint().setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                    } else if (bg_a instanceof GradientDrawable) {
                        ((GradientDrawable)bg_a).setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                    } else if (bg_a instanceof ColorDrawable) {
                        ((ColorDrawable)bg_a).setColor(ContextCompat.getColor(getApplicationContext(), R.color.light_dark));
                    }

                }

                Log.d("settings", "set dark theme");

            }else{
                // The light path resets the details box and the start button to their light
                // backgrounds in testing mode only.
                isDarkTheme = false;
                if(testingType == 1){
                    View testDetails = findViewById(R.id.testDetails);
                    View startTesting = findViewById(R.id.start_testing);

                    testDetails.setBackground(getResources().getDrawable(R.drawable.classic_box));
                    Drawable bg = startTesting.getBackground();
                    if (bg instanceof ShapeDrawable) {
                        ((ShapeDrawable)bg).getPaint().setColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    } else if (bg instanceof GradientDrawable) {
                        ((GradientDrawable)bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    } else if (bg instanceof ColorDrawable) {
                        ((ColorDrawable)bg).setColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    }
                }


            }
        }
    }

    /**
     * Returns a share as a percentage out of 100, so 45 of 60 gives 75.0; callers round the
     * result.
     */
    public double calculatePercentage(double obtained, double total) {
        return obtained * 100 / total;
    }
}
