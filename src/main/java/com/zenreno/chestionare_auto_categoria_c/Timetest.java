/*
 * Runs a timed multiple-choice driving test. onCreate reads the question count, the wrong-answer
 * limit and the time in milliseconds from string intent extras, loads random questions through
 * sqlHelper, starts a countdown and shows the first question. Each question gets three toggleable
 * answer rows whose letters fill selected_answers_list. checkAnswer joins those letters into a
 * combination, compares it with the question's correct combination, highlights the correct rows
 * and, after a delay, advances current_index. nextQuestion skips a question by rotating it to the
 * end of randomsQuestions. checkTestStatus ends the test once, on a pass, too many wrong answers
 * or timer expiry, and hands the score to FinishTest, after an interstitial ad if one has loaded.
 */
package com.zenreno.chestionare_auto_categoria_c;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Timetest extends AppCompatActivity {
    JSONArray all_questions;
    /**
     * Questions of this test in display order. current_index points into this list, and
     * nextQuestion reorders it.
     */
    List<Question> randomsQuestions;
    /**
     * Overwritten in onCreate from EXTRA_TOTAL_QUESTIONS, so 26 only holds before that.
     */
    int total_questions=26;
    /**
     * Questions left, counting the one on screen. getQuestion sets it to total_questions minus the
     * index, and it is forced to 0 when the list runs out. checkTestStatus passes the test when it
     * is 1 or less.
     */
    int total_question_r=total_questions;
    int true_answers=0;
    int wrong_answers=0;
    /**
     * Reaching this many wrong answers fails the test. It is replaced from
     * EXTRA_LIMIT_WRONG_ANSWERS in onCreate.
     */
    int limit_wrong_answers=5;
    TextView countDownTimmerText;

    JSONObject json_questions;
    JSONArray question;
    int current_index=0;
    /**
     * Cleared by the first checkTestStatus call that ends the test, so the result screen opens
     * only once.
     */
    boolean test_is_active=true;
    sqlHelper sql;

    List<Integer> indexes = new ArrayList<Integer>();
    List<String> answers_list = new ArrayList<String>();
    /**
     * Indexed by the question's answer minus one, so answer 1 is A and answer 7 is ABC. The first
     * three entries also label answer rows 0 to 2.
     */
    String answers_letter[]={"A","B","C","AB","AC","BC","ABC"};
    /**
     * One slot per answer row, in the order A, B, C. A slot holds that row's letter while the row
     * is checked and is empty otherwise.
     */
    String selected_answers_list[]={"","",""};
    String selected_answers="";
    private boolean isDarkTheme;
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Row id returned by sqlHelper.saveQuiz. Wrong answers are stored against it, and it is passed
     * to FinishTest.
     */
    private int quiz_id;

    CountDownTimer countDownTimer;
    /**
     * Test duration in milliseconds, where 1800000 is 30 minutes. It is replaced from
     * EXTRA_TESTING_TIME before the timer starts.
     */
    long testing_time=1800000;
    boolean testing_running;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetest);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Runs before any question is built, because getQuestion reads isDarkTheme when it styles
        // the answer rows.
        initSettings();

        // The ad is requested at the start so it has the whole test to load. ShowAdPassed and
        // ShowAdFailed show it only if isLoaded returns true.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);

        String category_name = String.valueOf(getIntent().getStringExtra("EXTRA_TEST_CATEGORY"));
        // Extras arrive as strings and are parsed here. A missing or non-numeric extra makes
        // Integer.parseInt throw a NumberFormatException inside onCreate.
        total_questions=Integer.parseInt(getIntent().getStringExtra("EXTRA_TOTAL_QUESTIONS"));
        limit_wrong_answers=Integer.parseInt(getIntent().getStringExtra("EXTRA_LIMIT_WRONG_ANSWERS"));
        testing_time=Integer.parseInt(getIntent().getStringExtra("EXTRA_TESTING_TIME"));

        Log.d("q_debug","category_name:"+category_name);
        sql = new sqlHelper(this);
        // Needs sql to exist first. It starts the timer and shows question 0, so quiz_id is still
        // 0 at that point, but nothing is saved until an answer is checked.
        initQuestions(category_name);
        quiz_id=sql.saveQuiz();
        Log.d("q_debug","quiz_id:"+quiz_id);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // The banner is put in its container first, and loadAdaptiveBanner then sets its size and
        // loads it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);
        loadAdaptiveBanner();

    }

    private void loadAdaptiveBanner() {
        AdRequest adRequest =new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, as the adaptive banner size call expects.
        // For example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void initSettings(){
        String dark_theme = "";
        sqlHelper sql = new sqlHelper(this);
        dark_theme = sql.getSetting("dark_theme");
        // Only a stored value of 1 turns on dark mode, and an empty setting keeps the light
        // colours. Here only the fixed views are recoloured; answer rows get their colours in
        // getQuestion.
        if(!dark_theme.isEmpty() && (Integer.parseInt(dark_theme)==1)){
            isDarkTheme=true;
            View scroll_box = findViewById(R.id.scroll_box);
            TextView timetest_question = findViewById(R.id.timetest_question);
            TextView timetest_variants_title = findViewById(R.id.timetest_variants_title);

            scroll_box.setBackgroundColor(getResources().getColor(R.color.black_bg));
            timetest_question.setTextColor(getResources().getColor(R.color.black_text));
            timetest_variants_title.setTextColor(getResources().getColor(R.color.black_text));
        }
    }

    private void startTimmer(){
        // Ticks once a second until testing_time runs out, then fires onFinish.
        countDownTimer = new CountDownTimer(testing_time, 1000) {
            public void onTick(long millisUntilFinished) {
                // For example, 125000 ms shows "2:5". Seconds are not zero-padded.
                int millis = (int) millisUntilFinished;
                int mms = millis / (60*1000);
                int ss = millis % (60*1000) / 1000;
                countDownTimmerText.setText(String.valueOf(mms)+":"+String.valueOf(ss));
            }

            public void onFinish() {
                Log.d("DEBUG","----TIMPUL A EXPIRAT!!");
                // Passing true sends checkTestStatus to its fail branch whatever the counts are,
                // unless the test has already ended.
                checkTestStatus(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // A test left before its end reports no result when its time runs out.
        countDownTimer.cancel();
        super.onDestroy();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the full-screen immersive flags each time the window regains focus. onCreate
        // sets only the hide-navigation flag.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }


    public void checkTestStatus(boolean shouldBeFinished){
        Log.d("DEBUG","checkTestStatus: w:"+wrong_answers+" l:"+limit_wrong_answers+" t:"+shouldBeFinished+" total_question_r:"+total_question_r);
        // Once the result screen has been opened the test is over, and later checks do nothing.
        if(!test_is_active){
            return;
        }
        // A pass needs fewer wrong answers than the limit, no timeout, and total_question_r of 1
        // or less. With 26 questions, showing index 25 sets it to 1, so the call in checkAnswer
        // decides the pass right after that last answer. Otherwise nothing happens and the test
        // goes on.
        if((wrong_answers<limit_wrong_answers) && (shouldBeFinished==false)){
            if((total_question_r-1)<1){
                Log.d("DEBUG","checkTestStatus->finish admis");
                test_is_active=false;
                countDownTimer.cancel();
                ShowAdPassed();
                Log.i("Ads", "onAdClosed");
            }

        }else{
            // Reached when wrong_answers reaches the limit, for example 5 of 5, or when the timer
            // calls with true.
            Log.d("DEBUG","checkTestStatus->finish respins");
            test_is_active=false;
            countDownTimer.cancel();
            ShowAdFailed();
        }

    }



    public void ShowAdPassed(){
        // The score is correct answers over the configured total, for example 22/26. It is built
        // before the ad so the listener can use it.
        String test_score= (true_answers)+"/"+total_questions;
        // If an ad is ready, the result screen opens only after the ad is closed; if not, it opens
        // at once. In both paths finish ends this activity, and its onDestroy cancels the timer.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.d("q_debug","before :quiz_id="+String.valueOf(quiz_id));
                    Intent intent = new Intent(getBaseContext(), FinishTest.class);
                    intent.putExtra("EXTRA_TEST_STATUS","1");
                    intent.putExtra("EXTRA_TEST_SCORE",test_score);
                    intent.putExtra("EXTRA_QUIZ_ID",String.valueOf(quiz_id));

                    startActivity(intent);
                    finish();
                }
            });
        } else {
            Log.d("q_debug","before :quiz_id="+String.valueOf(quiz_id));
            Intent intent = new Intent(getBaseContext(), FinishTest.class);
            intent.putExtra("EXTRA_TEST_STATUS","1");
            intent.putExtra("EXTRA_TEST_SCORE",test_score);
            intent.putExtra("EXTRA_QUIZ_ID",String.valueOf(quiz_id));

            startActivity(intent);
            finish();
        }
    }

    /**
     * Fail hand-off to FinishTest with status "0". It follows the same ad-then-navigate order as
     * ShowAdPassed.
     */
    public void ShowAdFailed(){
        String test_score= (true_answers)+"/"+total_questions;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(getBaseContext(), FinishTest.class);
                    intent.putExtra("EXTRA_TEST_STATUS","0");
                    intent.putExtra("EXTRA_TEST_SCORE",test_score);
                    intent.putExtra("EXTRA_QUIZ_ID",String.valueOf(quiz_id));

                    startActivity(intent);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(getBaseContext(), FinishTest.class);
            intent.putExtra("EXTRA_TEST_STATUS","0");
            intent.putExtra("EXTRA_TEST_SCORE",test_score);
            intent.putExtra("EXTRA_QUIZ_ID",String.valueOf(quiz_id));

            startActivity(intent);
            finish();
        }
    }

    public void nextQuestion(View v) {
        // Moves the current question to the end of the list. The removal shifts the next question
        // into current_index, so showing the same index displays it. For example, [Q1,Q2,Q3] at
        // index 0 becomes [Q2,Q3,Q1] and Q2 is shown. The index does not change, so neither does
        // the remaining count.
        randomsQuestions.add(randomsQuestions.get(current_index));
        randomsQuestions.remove(current_index);
        getQuestion(current_index);
    }

    public void resetSelectedAnswer(View v) {
        clearSelectedAnswersList();
        LinearLayout myLayout = findViewById(R.id.listViewAnswers);
        int count = myLayout.getChildCount();

        // Each row is cast as a RelativeLayout whose second child is the CheckedTextView, as built
        // from answers_items. Every row is unchecked and its background is set to white.
        for(int no_child=0;no_child<count;no_child++){
            RelativeLayout relativeLayout = (RelativeLayout) myLayout.getChildAt(no_child);
            CheckedTextView checkbox = (CheckedTextView) relativeLayout.getChildAt(1);
            checkbox.setChecked(false);
            relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }


    public void checkAnswer(View v) {
        boolean answer_exist=false;
        for(int i=0;i<selected_answers_list.length;i++){
            if(!selected_answers_list[i].isEmpty()){
                answer_exist=true;

            }
        }

        // Nothing happens until at least one row is checked.
        if(!answer_exist){
            return;
        }

        ImageButton button_later = findViewById(R.id.button_later);
        ImageButton button_reset = findViewById(R.id.button_reset);
        // Disables submit, skip and reset so the question cannot be answered or changed during the
        // highlight delay. getQuestion enables them again for the next question.
        v.setEnabled(false);
        button_later.setEnabled(false);
        button_reset.setEnabled(false);

        Log.d("debug_a","answer id:"+String.valueOf(randomsQuestions.get(current_index).getId()));
        Log.d("debug_a","index:"+String.valueOf(randomsQuestions.get(current_index).getAnswer()-1));
        selected_answers="";
        // Joins the slots in A, B, C order and skips empty ones. Checking C and then A still gives
        // AC, matching the letter order in answers_letter.
        for(int ci=0;ci<selected_answers_list.length;ci++){
            selected_answers+=selected_answers_list[ci];
        }
        // getAnswer is 1-based, so an answer of 5 gives AC.
        String correct_answer=answers_letter[randomsQuestions.get(current_index).getAnswer()-1];

        Log.d("debug_a","ANSWER:"+selected_answers+" CORRECT:"+correct_answer);
        Log.d("q_debug",quiz_id+" "+String.valueOf(randomsQuestions.get(current_index).getId())+" "+String.valueOf(Arrays.asList(answers_letter).indexOf(selected_answers)));
        Log.d("debug","current_index:"+current_index+" randomsQuestions:"+randomsQuestions.size());
        if(selected_answers.equals(correct_answer)){
            true_answers++;

            LinearLayout myLayout = findViewById(R.id.listViewAnswers);
            int count = myLayout.getChildCount();
            for (int ti = 0; ti < count; ti++) {
                View myView = myLayout.getChildAt(ti);
                // Row ti shows letter answers_letter[ti], so a row is highlighted when its letter
                // is in the correct combination. For AC, rows 0 and 2 are highlighted.
                if(correct_answer.indexOf(answers_letter[ti])!=-1){
                    if(isDarkTheme){
                        myView.setBackgroundColor(getResources().getColor(R.color.dark_success_bg));
                    }else{
                        myView.setBackgroundColor(Color.parseColor("#36ff4d"));
                    }
                }
            }



            // After 1.5 s, the next index is shown. Past the end, total_question_r is set to 0 so
            // that checkTestStatus passes the test.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    current_index++;
                    if(current_index<randomsQuestions.size()){
                        getQuestion(current_index);
                    }else{
                        total_question_r=0;
                        checkTestStatus(false);

                    }
                }
            }, 1500);

        } else {
            wrong_answers++;

            // Only wrong answers are stored, together with the index of the chosen combination in
            // answers_letter; for example, BC is 5.
            sql.saveQuizQuestion(quiz_id,randomsQuestions.get(current_index).getId(),Arrays.asList(answers_letter).indexOf(selected_answers));


            char correct_char[] = new char[correct_answer.length()];
            for(int zi=0;zi<correct_answer.length();zi++){
                correct_char[zi]=correct_answer.charAt(zi);
            }
            LinearLayout myLayout = findViewById(R.id.listViewAnswers);
            int count = myLayout.getChildCount();
            for (int ti = 0; ti < count; ti++) {
                View myView = myLayout.getChildAt(ti);
                if(correct_answer.indexOf(answers_letter[ti])!=-1){
                    // The rows of the correct answer are marked red. The 3 s delay below is twice
                    // the delay after a correct answer.
                    myView.setBackgroundColor(Color.parseColor("#cc0000"));
                }

            }






            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    current_index++;
                    if(current_index<randomsQuestions.size()){
                        getQuestion(current_index);
                    }else{
                        total_question_r=0;
                        checkTestStatus(false);
                    }
                }
            }, 3000);

        }
        Log.d("DEBUG","true:"+true_answers+" wrong:"+wrong_answers);
        // Runs right away, before the delayed advance. This lets the wrong-answer limit end the
        // test immediately. The delayed runnable may call checkTestStatus again, which does
        // nothing once the test has ended.
        checkTestStatus(false);

    }


    private void clearSelectedAnswersList(){
        selected_answers_list[0]="";
        selected_answers_list[1]="";
        selected_answers_list[2]="";
    }

    public void initQuestions(String category_name) {
        // Looked up before startTimmer, because onTick writes the remaining time into this view.
        countDownTimmerText = findViewById(R.id.test_timer);
        sql.openDatabase();
        // Requests total_questions questions of the category. getQuestion's size check covers an
        // index beyond the list.
        randomsQuestions = sql.getRandomQuestions(category_name,total_questions,0);

        startTimmer();

        getQuestion(current_index);
    }


    public void getQuestion(int i) throws SQLiteException {
        Log.d("DEBUG","i:"+i+" indexes size:"+randomsQuestions.size());

        // Shows nothing for an index out of range or a null entry, and leaves the screen as it
        // was.
        if((randomsQuestions.size()>i) && (randomsQuestions.get(i)!=null)){

            ImageButton button_later = findViewById(R.id.button_later);
            ImageButton button_reset = findViewById(R.id.button_reset);
            ImageButton button_finish = findViewById(R.id.button_ok);
            // Turns the buttons back on after checkAnswer disabled them.
            button_finish.setEnabled(true);
            button_later.setEnabled(true);
            button_reset.setEnabled(true);

            clearSelectedAnswersList();

            TextView timetest_question = findViewById(R.id.timetest_question);
            ImageView timetest_image = findViewById(R.id.timetest_image);
            String question_text = randomsQuestions.get(i).getText();
            String question_image = randomsQuestions.get(i).getImage();

            answers_list.clear();
            answers_list.add(randomsQuestions.get(i).getT1());
            answers_list.add(randomsQuestions.get(i).getT2());
            answers_list.add(randomsQuestions.get(i).getT3());
            Log.d("DEBUG","corect:"+String.valueOf(randomsQuestions.get(i).getAnswer()));
            LinearLayout myLayout = findViewById(R.id.listViewAnswers);
            LayoutInflater inflater = LayoutInflater.from(this);
            if(myLayout.getChildCount() >0){
                myLayout.removeAllViews();
            }
            // Rows are rebuilt for each question. Each CheckedTextView is tagged with its row
            // index j, and its listener uses that tag as the slot in selected_answers_list and as
            // the index into answers_letter.
            for(int j=0;j<answers_list.size();j++){
                View theView = inflater.inflate(R.layout.answers_items, null);
                TextView answer_letter = theView.findViewById(R.id.answer_letter);
                CheckedTextView answer_val = theView.findViewById(R.id.checkBoxAnswer);
                answer_letter.setText(answers_letter[j]);
                answer_val.setText(answers_list.get(j));

                if(isDarkTheme){
                    answer_letter.setTextColor(getResources().getColor(R.color.black_text));
                    answer_val.setTextColor(getResources().getColor(R.color.black_text));
                    answer_val.setCheckMarkDrawable(null);
                }
                final CheckedTextView simpleCheckedTextView = theView.findViewById(R.id.checkBoxAnswer);
                simpleCheckedTextView.setTag(j);
                simpleCheckedTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View parent = (View) simpleCheckedTextView.getParent();
                        // A click toggles the row. Checking writes the row's letter into its slot,
                        // and unchecking empties the slot. In dark mode the check mark drawable is
                        // shown only while the row is checked.
                        if(simpleCheckedTextView.isChecked() == true){
                            simpleCheckedTextView.setChecked(false);
                            int pos =(Integer) v.getTag();
                            Log.d("DEBUG","un-checked; pos:"+pos);
                            selected_answers_list[pos]="";
                            if(isDarkTheme){
                                parent.setBackgroundColor(getResources().getColor(R.color.black_bg));
                                answer_val.setCheckMarkDrawable(null);
                            }else{
                                parent.setBackgroundColor(Color.parseColor("#ffffff"));
                            }

                        } else{
                            int pos =(Integer) v.getTag();
                            Log.d("DEBUG","Checked; pos:"+pos);
                            selected_answers_list[pos]=answers_letter[pos];
                            if(isDarkTheme){
                                parent.setBackgroundColor(getResources().getColor(R.color.light_dark));
                                answer_val.setCheckMarkDrawable(R.drawable.ic_check_white);
                            }else{
                                parent.setBackgroundColor(Color.parseColor("#eeeeee"));
                            }
                            simpleCheckedTextView.setChecked(true);
                        }
                    }
                });

                myLayout.addView(theView);
            }

            // For example, 26 questions at index 3 gives 23 remaining. The labels show the
            // remaining, correct and wrong counts.
            total_question_r=total_questions-i;
            ((TextView) findViewById(R.id.total_answered)).setText(String.valueOf(total_question_r)+" Ramase");
            ((TextView) findViewById(R.id.true_answered)).setText(String.valueOf(true_answers)+" Corecte");
            ((TextView) findViewById(R.id.wrong_answered)).setText(String.valueOf(wrong_answers)+" Gresite");

            timetest_question.setText(question_text);

            // Questions without an image name hide the image view.
            if(!TextUtils.isEmpty(question_image)){
                AssetManager assetManager = getAssets();
                Log.d("DEBUG","Show Image name:"+question_image);
                try {
                    // Images are read from assets/images. If the image fails to load, it is
                    // hidden, so the previous question's image does not stay.
                    InputStream istr = assetManager.open("images/"+question_image);
                    Drawable d = Drawable.createFromStream(istr, null);
                    istr.close();
                    timetest_image.setImageDrawable(d);
                    timetest_image.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    timetest_image.setVisibility(View.GONE);
                }

            }else{
                Log.d("DEBUG","Hide image");
                timetest_image.setVisibility(View.GONE);
            }



        }



    }

    /**
     * List adapter with exactly three rows. Each row is built from answers_list and toggles the
     * same selected_answers_list slots as the rows from getQuestion, but it colours the
     * CheckedTextView itself rather than its parent.
     */
    class CustomAdapter extends BaseAdapter {
        public int getCount() {
            // return the number of records
            return 3;
        }

        // getView method is called for each item of ListView
        public View getView(int i, View view, ViewGroup viewgroup) {          // inflate the layout for each list row
            // A new row is inflated on every call, and the view passed in for reuse is ignored.
            view = getLayoutInflater().inflate(R.layout.answers_items, null);
            TextView answer_letter = view.findViewById(R.id.answer_letter);
            TextView answer_val = view.findViewById(R.id.checkBoxAnswer);
            answer_letter.setText(answers_letter[i]);
            answer_val.setText(answers_list.get(i));
            final CheckedTextView simpleCheckedTextView = view.findViewById(R.id.checkBoxAnswer);
            simpleCheckedTextView.setTag(i);
            simpleCheckedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(simpleCheckedTextView.isChecked() == true){
                        simpleCheckedTextView.setChecked(false);
                        int pos =(Integer) v.getTag();
                        Log.d("DEBUG","un-checked; pos:"+pos);
                        selected_answers_list[pos]="";
                        simpleCheckedTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else{
                        int pos =(Integer) v.getTag();
                        Log.d("DEBUG","Checked; pos:"+pos);
                        selected_answers_list[pos]=answers_letter[pos];
                        simpleCheckedTextView.setBackgroundColor(Color.parseColor("#eeeeee"));
                        simpleCheckedTextView.setChecked(true);

                    }
                }
            });
            return view;
        }
        /**
         * Items carry no data object and all share id 0; rows are identified only by the position
         * given to getView.
         */
        public Object getItem(int i) {
            return null;
        }
        public long getItemId(int i) {
            return 0;
        }
    }

    /**
     * Reads the whole question.json asset into a UTF-8 string, with the buffer sized from
     * available(). Returns null if the asset cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("question.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }
}
