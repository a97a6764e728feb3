/*
 * Shows the result of a finished quiz attempt: it reads status, quiz id and score from the
 * launching intent, logs an analytics event, requests an in-app review, recolors the screen from a
 * stored setting, and loads a banner, an interstitial and a rewarded video. The rewarded video
 * gates the path to QuizExplanation: showWrongQuiz shows it, the video listener sets or clears
 * RewardedVideoAdComplete, and goToQuizExplanation moves on only when that flag is true.
 * startTimetest goes through the interstitial to initTesting, and goHome opens MainActivity; each
 * navigation finishes this activity. onDestroy releases the banner and the rewarded video.
 */
package com.zenreno.chestionare_auto_categoria_c;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FinishTest extends AppCompatActivity {


    /**
     * Created in onCreate; initReviewFlow uses it to launch the flow.
     */
    ReviewManager manager;
    /**
     * Assigned only after requestReviewFlow succeeds, just before initReviewFlow runs.
     */
    ReviewInfo reviewInfo;
    /**
     * Null when the launching intent lacks the matching extra.
     */
    public String testStatus;
    public String quiz_id;
    public String testScore;
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView mAdView;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Set true by onRewarded or onRewardedVideoCompleted and cleared on leaving the app or a load
     * failure. It starts false, and goToQuizExplanation reads it.
     */
    private boolean RewardedVideoAdComplete;
    /**
     * Becomes true only in initSettings when the stored dark_theme setting equals 1.
     */
    private boolean isDarkTheme;

    /**
     * Banner created in onCreate, sized in loadAdaptiveBanner and destroyed in onDestroy.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initSettings, because initSettings looks up views by id and would get
        // null before the layout is set.
        setContentView(R.layout.activity_finish_test);

        initSettings();

        Intent intent = getIntent();
        // Status arrives as text; only "1" and "0" change the title and description below.
        String test_status = intent.getStringExtra("EXTRA_TEST_STATUS");
        String quiz_id = intent.getStringExtra("EXTRA_QUIZ_ID");
        String test_score = intent.getStringExtra("EXTRA_TEST_SCORE");
        // Kept in fields because goToQuizExplanation forwards them to QuizExplanation.
        testStatus = test_status;
        this.quiz_id = quiz_id;
        testScore = test_score;

        Log.d("q_debug", "quizid:" + quiz_id);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("TestStatus", test_status);
        // The event is named UserTesting and carries the TestStatus value as a parameter.
        mFirebaseAnalytics.logEvent("UserTesting", bundle);

        //google review
        manager = ReviewManagerFactory.create(FinishTest.this);
        // The request completes asynchronously. Only a successful result stores reviewInfo and
        // starts initReviewFlow, so that method is never reached from here without a ReviewInfo.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()){
                    Log.d("debug1","review request success");
                    // We can get the ReviewInfo object
                    reviewInfo = task.getResult();
                    initReviewFlow();
                }else{
                    Log.d("debug1","review request filed..");
                }
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });

        TextView filishTitleTextView = findViewById(R.id.filishHeading);
        TextView filishDescriptionTextView = findViewById(R.id.filishDescription);
        TextView filishTestScoreTextView = findViewById(R.id.filishTestScore);

        // Both texts stay empty if the status is neither "1" nor "0". The score color then keeps
        // its layout value.
        String finishDescriptionText = "";
        String finishTilteText = "";
        Log.d("DEBUG", "FINISH STATUS:" + testStatus);
        // "1" selects the TRUE strings with a green score, and "0" selects the FALSE strings with
        // a red score.
        if (testStatus.equals("1")) {
            finishTilteText = getResources().getString(R.string.FINISH_TITLE_TRUE);
            finishDescriptionText = getResources().getString(R.string.FINISH_DESCRIPTION_TRUE);
            filishTestScoreTextView.setTextColor(getResources().getColor(R.color.gnt_ad_green));
        } else if (testStatus.equals("0")) {
            finishTilteText = getResources().getString(R.string.FINISH_TITLE_FALSE);
            finishDescriptionText = getResources().getString(R.string.FINISH_DESCRIPTION_FALSE);
            filishTestScoreTextView.setTextColor(getResources().getColor(R.color.gnt_red));
        }


        filishTitleTextView.setText(finishTilteText);
        filishDescriptionTextView.setText(finishDescriptionText);
        // The score extra is shown as given: "22" becomes "Puncte obtinute: 22", and a missing
        // extra prints "null".
        filishTestScoreTextView.setText("Puncte obtinute: "+ test_score);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Gather a reference to our AdView and kick off the load request.
        adContainerView = findViewById(R.id.ad_view_container);
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        // The unit id has to be set before loadAd in loadAdaptiveBanner.
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        // The view is added to the container first; its size is set later from the display width,
        // not the container width.
        adContainerView.addView(adView);
        loadAdaptiveBanner();

        // Init interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Rewarded Video Ad for Wrong Test.

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            public void onRewardedVideoAdLoaded() {
                Log.d("q_debug", "->onRewardedVideoAdLoaded");
            }

            public void onRewardedVideoAdOpened() {
                Log.d("q_debug", "->onRewardedVideoAdOpened");
            }

            public void onRewardedVideoStarted() {
                Log.d("q_debug", "->onRewardedVideoStarted");
            }

            // Closing starts a reload so a later showWrongQuiz tap has a video to show. Navigation
            // follows only if a reward was earned during this showing.
            public void onRewardedVideoAdClosed() {
                Log.d("q_debug", "->onRewardedVideoAdClosed");

                // load video in background
                loadRewardedVideo();

                if( RewardedVideoAdComplete == true ){
                    goToQuizExplanation();
                }else{
                    RewardedVideoAdComplete = false;
                }
            }

            // Sets only the flag; the move to QuizExplanation happens when the video closes or
            // completes.
            public void onRewarded(RewardItem reward) {

                Log.d("q_debug", "->onRewarded");
                // grant reward to user
                RewardedVideoAdComplete = true;
            }

            // The flag is cleared, and a new video is requested for the next attempt.
            public void onRewardedVideoAdLeftApplication() {
                Log.d("q_debug", "->onRewardedVideoAdLeftApplication");

                // user leaving app before watching video end so reward cannot
                // be given
                RewardedVideoAdComplete = false;


                // load video in background
                loadRewardedVideo();


            }

            // No new load starts here. A later showWrongQuiz then takes the not-loaded branch,
            // where the false flag keeps the user on this screen.
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

                Log.d("q_debug", "->onRewardedVideoAdFailedToLoad");
                RewardedVideoAdComplete = false;
            }

            @Override
            public void onRewardedVideoCompleted() {

                Log.d("q_debug", "->onRewardedVideoCompleted");
                RewardedVideoAdComplete = true;
                // This may navigate while the ad is still open. goToQuizExplanation calls finish,
                // so a later reward or close does not navigate again.
                goToQuizExplanation();

            }
        });

        // start loading of the video...
        loadRewardedVideo();

    }


    /**
     * Both objects are created in onCreate, so this depends on onCreate having run to its end.
     */
    @Override
    protected void onDestroy() {
        // The banner and the rewarded video's listener would otherwise keep this screen alive.
        adView.destroy();
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * The size must be on the view before loadAd; it is computed once, for the orientation at load
     * time.
     */
    private void loadAdaptiveBanner(){
        // The request names one test device id, so that device receives test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4 - Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Converts the display width from pixels to density-independent pixels, which the adaptive
     * size API expects. For example, 1080 px at density 2.75 gives 392.7, cast to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates toward zero rather than rounding.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Reads the dark_theme setting and recolors the background, texts and three buttons only when
     * it parses to 1. Any other number leaves the layout colors unchanged.
     */
    private void initSettings(){
        sqlHelper sql = new sqlHelper(this);
        String mIsDarkTheme = sql.getSetting("dark_theme");
        // The isEmpty test comes first because parseInt throws on an empty string; a non-numeric
        // value would still throw here.
        if( !mIsDarkTheme.isEmpty() && (Integer.parseInt(mIsDarkTheme) == 1)){
            isDarkTheme = true;
            //then dark theme is enabled..
            View finishActivity = findViewById(R.id.finishActivity);

            TextView filishTitleTextView = findViewById(R.id.filishHeading);
            TextView filishDescriptionTextView = findViewById(R.id.filishDescription);

            LinearLayout buttonView = findViewById(R.id.buttonViewAd);
            LinearLayout buttonVNewTest = findViewById(R.id.buttonNewTest);
            LinearLayout buttonMainActivity = findViewById(R.id.buttonMainActivity);
            TextView buttonViewAdTitle = buttonView.findViewById(R.id.buttonViewAdTitle);
            TextView buttonViewAdDescription = buttonView.findViewById(R.id.buttonViewAdDescription);
            TextView bMainActivityTitle = findViewById(R.id.buttonMainActivityTitle);
            TextView bNewTestTitle = findViewById(R.id.buttonNewTestTitle);
            // set background color
            finishActivity.setBackgroundColor(getResources().getColor(R.color.black_bg));

            // set text color
            filishTitleTextView.setTextColor(getResources().getColor(R.color.black_text));
            filishDescriptionTextView.setTextColor(getResources().getColor(R.color.black_text));

            //buttonView
            Drawable backg = buttonView.getBackground();
            if ( backg instanceof ShapeDrawable) {
                ((ShapeDrawable)backg).getPaint().setColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.black_bg_second)
                );
            } else if ( backg instanceof GradientDrawable) {
               ((GradientDrawable)backg).setColor(
                       ContextCompat.getColor(getApplicationContext(), R.color.black_bg_second)
               );
            } else if ( backg instanceof ColorDrawable) {
                ((ColorDrawable)backg).setColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.black_bg_second)
                );
            }

            //buttonNewTest
            backg = buttonVNewTest.getBackground();
            // Same three-way recoloring for the new-test button.
            if ( backg instanceof ShapeDrawable) {
                ((ShapeDrawable)backg).getPaint().setColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.black_bg_second)
                );
            } else if ( backg instanceof GradientDrawable) {
                ((GradientDrawable)backg).setColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.black_bg_second)
                );
            } else if ( backg instanceof ColorDrawable) {
                ((ColorDrawable)backg).setColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.black_bg_second)
                );
            }

            //buttonMainActivity
            backg = buttonMainActivity.getBackground();
            // Same three-way recoloring for the home button.
            if ( backg instanceof ShapeDrawable) {
                ((ShapeDrawable)backg).getPaint().setColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.black_bg_second)
                );
            } else if ( backg instanceof GradientDrawable) {
                ((GradientDrawable)backg).setColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.black_bg_second)
                );
            } else if ( backg instanceof ColorDrawable) {
                ((ColorDrawable)backg).setColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.black_bg_second)
                );
            }

            // Each button layout needs a child at index 0; that child is painted the same color so
            // it does not show the light color over the recolored background.
            buttonView.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.black_bg_second));
            buttonVNewTest.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.black_bg_second));
            buttonMainActivity.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.black_bg_second));

            //buttonViewAdTitle
            buttonViewAdTitle.setTextColor(getResources().getColor(R.color.black_text));
            //buttonViewAdDescription
            buttonViewAdDescription.setTextColor(getResources().getColor(R.color.black_text));
            //bMainActivityTitle
            bMainActivityTitle.setTextColor(getResources().getColor(R.color.black_text));
            //bNewTestTitle
            bNewTestTitle.setTextColor(getResources().getColor(R.color.black_text));
        }
    }

    /**
     * Expects manager and reviewInfo to be set, which the success branch in onCreate ensures. Both
     * listeners log a UserTesting event with a SendReview value. A failed flow also completes, so
     * it logs both Fail and Complete.
     */
    private void initReviewFlow(){

        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
        flow.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("DEBUG1", "Rating Failed");
                Bundle bundle = new Bundle();
                bundle.putString("SendReview", "Fail");
                mFirebaseAnalytics.logEvent("UserTesting", bundle);
            }
        })
        .addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Log.d("DEBUG1", "Review Complete");
                Bundle bundle = new Bundle();
                bundle.putString("SendReview", "Complete");
                mFirebaseAnalytics.logEvent("UserTesting", bundle);

            }
        });
    }


    /**
     * Reloads into the single rewarded-video object. It is called at startup, after each close and
     * after the user leaves the app.
     */
    private void loadRewardedVideo() {

        String adUnitId = getString(R.string.reward_ad);
        mRewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
    }


    /**
     * Takes a View so it can serve as a click handler; the view itself is not used.
     */
    public void showWrongQuiz(View view) {


        loadRewardedVideoAd();

    }


    private void goToQuizExplanation() {
        // Leaves the screen only when a reward was earned, and only once. Otherwise the user stays
        // here.
        if(RewardedVideoAdComplete == true && !isFinishing()){
            // Forwards the three values this screen received, unchanged, so QuizExplanation gets
            // the same status, quiz id and score.
            Intent intent = new Intent(this, QuizExplanation.class);
            intent.putExtra("EXTRA_TEST_STATUS", testStatus);
            intent.putExtra("EXTRA_QUIZ_ID", quiz_id);
            intent.putExtra("EXTRA_TEST_SCORE", testScore);
            startActivity(intent);
            finish();
        }

    }


    /**
     * If no video is loaded, the fallback call navigates only when the flag is already true. With
     * the usual false flag, the tap has no visible effect.
     */
    private void loadRewardedVideoAd() {

        if (mRewardedVideoAd.isLoaded()) {
            Log.d("q_debug", "->mRewardedVideoAd isLoaded()");
            mRewardedVideoAd.show();
        } else {

            Log.d("q_debug", "->mRewardedVideoAd NOT isLoaded()");
            goToQuizExplanation();
        }
    }


    /**
     * Both branches end at initTesting with EXTRA_TESTING_TYPE "1" and finish this screen. The
     * loaded branch waits for the interstitial to close before doing so.
     */
    public void ShowAd(){

        if (mInterstitialAd.isLoaded() ) {
            mInterstitialAd.show();
            // The close listener is attached right after show and carries the same navigation as
            // the not-loaded branch.
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed(){
                    Intent intent = new Intent(getBaseContext(),initTesting.class);
                    intent.putExtra("EXTRA_TESTING_TYPE","1");
                    startActivity(intent);
                    finish();
                }
            });

        }else{

            Intent intent = new Intent(this,initTesting.class);
            intent.putExtra("EXTRA_TESTING_TYPE", "1");
            startActivity(intent);
            finish();
        }

    }

    /**
     * Click handler; the view is ignored, and all the work is in ShowAd.
     */
    public void startTimetest(View view) {
        //Test again
        ShowAd();
    }

    /**
     * Opens MainActivity without extra flags and finishes, so Back from there does not return to
     * this result screen.
     */
    public void goHome(View view){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


}
