/*
 * Reviews a finished quiz one question at a time. Each question is shown with its answers marked
 * right or wrong and with its explanation. onCreate reads the status, quiz id and score extras,
 * applies the stored dark theme, and then initQuestions loads the quiz's entries and shows the
 * first one. prevQuestion and nextQuestion move current_index and call getQuestion, which fetches
 * that question and rebuilds the answer rows. These methods share the helper, the quizzes list and
 * current_index, so initQuestions must run before either button is used. Banner and native ads are
 * requested from onCreate, and goBack returns to FinishTest.
 */
package com.zenreno.chestionare_auto_categoria_c;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class QuizExplanation extends AppCompatActivity {
    /**
     * Rows returned for the question on screen; getQuestion reads only the first element.
     */
    private List<Question> questions;
    /**
     * Entries of this quiz in display order; getQuestion looks up their question ids one at a
     * time.
     */
    private List<Quiz> quizzes;
    private sqlHelper sql;

    public String quiz_id;
    public String testStatus;
    public String testScore;
    /**
     * Position in quizzes of the question on screen, starting at 0.
     */
    private int current_index;
    /**
     * Size of quizzes, set once by initQuestions and compared against current_index to enable or
     * disable the Next button.
     */
    private int total_questions;

    private boolean isDarkTheme;

    private AdView adView;

    private FrameLayout adContainerView;


    //Always initiate empty array
    List<String> answers_list = new ArrayList<>();
    /**
     * Maps a stored correct-answer value to the letters it covers, where value n uses index n-1,
     * so 5 gives "AC". The first three entries also label the three answer rows.
     */
    String[] answers_letter= new String[] {"A", "B", "C", "AB" , "AC", "BC", "ABC"};

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_explanation);
        Log.d("q_debug", "=>QuizExplanation activity");
        // Runs after setContentView because it looks up views in the layout to recolour them.
        initSettings();

        // All three extras are strings. quiz_id is parsed as an int for initQuestions, and goBack
        // passes all three back unchanged.
        testStatus = getIntent().getStringExtra("EXTRA_TEST_STATUS");
        quiz_id = getIntent().getStringExtra("EXTRA_QUIZ_ID");
        testScore = getIntent().getStringExtra("EXTRA_TEST_SCORE");
        Log.d("q_debug", "=>quiz_id:" +quiz_id);

        // Kept in a field because initQuestions and getQuestion reopen the database through it on
        // every question change.
        sql = new sqlHelper(this);

        //Here fetch the current question

        initQuestions(Integer.parseInt(quiz_id));

        //Set Ads

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

    // The banner is created in code, added to the container from the layout, and then sized and
    // loaded by loadAdaptiveBanner.
    adContainerView = findViewById(R.id.ad_view_container);
            // Create the banner view.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
            adContainerView.addView(adView);
            loadAdaptiveBanner();

    //Start native ad here

    AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad))
            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // The loaded native ad is handed to the template view in the layout; the
                    // loader has no other listener attached.
                    TemplateView template = findViewById(R.id.my_template);
                    template.setNativeAd(unifiedNativeAd);
                }
            }).build();

            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);

    }

    /** Load an adaptive banner ad. */
    private void loadAdaptiveBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        // The size is set on the view before loadAd is called, so the request goes out with the
        // width computed from the screen.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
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

        // Converts pixels to density-independent pixels, the unit the adaptive size expects; for
        // example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void initSettings()
    {
        sqlHelper sql = new sqlHelper(this);

        //Set Dark Theme if the flag is on
        String dark_theme = sql.getSetting("dark_theme");
        Log.d("settings", "dark_theme:"+dark_theme);

        // An empty value leaves isDarkTheme false and keeps the layout's own colours. Otherwise
        // the value must parse as an integer, and only 1 turns the theme on.
        if(!dark_theme.isEmpty()) {

            int actual_flag = Integer.parseInt(dark_theme);
            if (actual_flag == 1) {
                isDarkTheme = true;
                // Backgrounds take the dark colours and the question, heading and explanation
                // texts take the matching text colour.
                View wv = findViewById(R.id.quizExplanationActivity);
                View navbar_wv = findViewById(R.id.customNavbar);
                View container_quiz_explanation = findViewById(R.id.container_quiz_explanation);
                TextView timetest_question = findViewById(R.id.timetest_question);
                TextView timetest_variants_title = findViewById(R.id.timetest_variants_title);
                TextView quiz_explanation_title = findViewById(R.id.quiz_explanation_title);
                TextView quiz_explanation_text = findViewById(R.id.quiz_explanation_text);
                wv.setBackgroundColor(getResources().getColor(R.color.black_bg));
                navbar_wv.setBackgroundColor(getResources().getColor(R.color.black_bg));
                container_quiz_explanation.setBackgroundColor(getResources().getColor(R.color.black_bg_second));
                timetest_question.setTextColor(getResources().getColor(R.color.black_text));
                timetest_variants_title.setTextColor(getResources().getColor(R.color.black_text));
                quiz_explanation_title.setTextColor(getResources().getColor(R.color.black_text));
                quiz_explanation_text.setTextColor(getResources().getColor(R.color.black_text));
                Log.d("settings", "set dark theme");
            } else {
                isDarkTheme = false;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bar flags are set again each time the window regains focus, with the sticky
        // immersive flag, so a swipe only shows the bars for a moment.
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

    public void goBack(View view) {
        // Returns to FinishTest with the same status, quiz id and score, since that screen is
        // rebuilt from these extras.
        Intent intent = new Intent(QuizExplanation.this,FinishTest.class);
        intent.putExtra("EXTRA_TEST_STATUS", testStatus);
        intent.putExtra("EXTRA_QUIZ_ID", quiz_id);
        intent.putExtra("EXTRA_TEST_SCORE", testScore);
        startActivity(intent);
        finish();
    }

    /**
     * Steps back one question and clamps at 0. It re-enables Next when a later question exists and
     * disables Prev on the first question. With 3 questions and current_index 1, the index becomes
     * 0, so Next is enabled and Prev gets its disabled colour.
     */
    public void prevQuestion(View view) {
        ImageButton nextQuestion = findViewById(R.id.buttonNextQuestion);



        current_index--;
        if (current_index < 0) {
            current_index = 0;
        }



        if (current_index + 1 < total_questions) {
            nextQuestion.setEnabled(true);
            nextQuestion.setBackgroundColor(Color.parseColor("#8BC34A"));
        }

        if (current_index == 0)
        {
            view.setEnabled(false);
            view.setBackgroundColor(Color.parseColor("#DDDDDD"));
        } else {
            view.setEnabled(true);
            view.setBackgroundColor(Color.parseColor("#FFC107"));
        }

        //Here, load previous question
        getQuestion(current_index);
    }

    /**
     * Steps forward, enables Prev once past the first question, and disables Next on the last one.
     * With 3 questions and current_index 1, the index becomes 2, and since 2 + 1 equals 3, Next is
     * disabled.
     */
    public void nextQuestion(View view) {
        ImageButton prevQuestion = findViewById(R.id.buttonPrevQuestion);
        //Load next question to answers with current_index

        current_index++;
        if (current_index > total_questions) {
            current_index = total_questions;
        }

        if (current_index > 0) {
            prevQuestion.setEnabled(true);
            prevQuestion.setBackgroundColor(Color.parseColor("#FFC107"));
        }

        if ((current_index + 1) == total_questions)
        {
            view.setEnabled(false);
            view.setBackgroundColor(Color.parseColor("#DDDDDD"));
        } else {
            view.setEnabled(true);
            view.setBackgroundColor(Color.parseColor("#8BC34A"));
        }

        //Here, load next question
        getQuestion(current_index);
    }

    public void initQuestions(int quiz_id) {
        // The database is opened before each query; getQuestion does the same, since the buttons
        // call it later on its own.
        sql.openDatabase();

        quizzes = sql.getQuizQuestions(quiz_id);
        // Starts at the first question; a quiz with no wrong answer saved shows none.
        current_index = 0;
        //Count all questions
        total_questions = quizzes.size();
        Log.d("q_debug", quizzes.toString());
        Log.d("q_debug", "Quizzez total:" + quizzes.size());
        // Prev starts off on the first question, and Next stays off when there is no later one.
        findViewById(R.id.buttonPrevQuestion).setEnabled(false);
        findViewById(R.id.buttonNextQuestion).setEnabled(total_questions > 1);
        // getQuestion is skipped for an empty list because it indexes into quizzes.
        if (total_questions > 0) {
            getQuestion(current_index);
        }
    }

    /**
     * Looks up the question id of entry i, reads the first returned row and rebuilds the three
     * answer rows, colouring each from the correct answer. It then sets the question and
     * explanation text and loads the image from assets.
     */
    public void getQuestion(int i) throws SQLiteException {
        sql.openDatabase();

        questions = sql.getQuestion(quizzes.get(i).getQuestion_id());
        Log.d("q_debug", "i=" + i);
        Log.d("q_debug", "question_id="+quizzes.get(i).getQuestion_id());
        Log.d("q_debug", questions.toString());
        
        String question_id = String.valueOf(questions.get(0).getId());
        String question_text = questions.get(0).getText();
        String question_image = questions.get(0).getImage();
        String question_explanationSource = questions.get(0).getExplanationSource();
        String question_explanation = questions.get(0).getExplanation();
        int correct_answer = questions.get(0).getAnswer();
        // Stored answers run from 1 to 7, so subtracting 1 indexes answers_letter; for example, a
        // stored 3 makes "C" the only correct letter.
        String correct_answer_text = answers_letter[correct_answer - 1];

        //Answer variables
        TextView timetest_question = findViewById(R.id.timetest_question);
        TextView quiz_explanation_text = findViewById(R.id.quiz_explanation_text);
        ImageView imageTest = findViewById(R.id.timetest_image);
        LinearLayout listAnswers = findViewById(R.id.listViewAnswers);

        LayoutInflater inflater = LayoutInflater.from(this);



        // The shared list is cleared so it holds only the current question's three answer texts.
        answers_list.clear();
        answers_list.add(questions.get(0).getT1());
        answers_list.add(questions.get(0).getT2());
        answers_list.add(questions.get(0).getT3());

        // Rows from the previous question are removed first; otherwise each navigation would
        // append three more rows.
        if (listAnswers.getChildCount() > 0)
            listAnswers.removeAllViews();

        for (int i_list = 0;i_list<answers_list.size();i_list++) {
            View items  = inflater.inflate(R.layout.answers_items, null);
            TextView answers_letter_view = items.findViewById(R.id.answer_letter);
            CheckedTextView answers_text = items.findViewById(R.id.checkBoxAnswer);
            // The check mark is removed because the rows here only show results and are not meant
            // to be selected.
            answers_text.setCheckMarkDrawable(null);

            answers_letter_view.setText(answers_letter[i_list]);
            answers_text.setText(answers_list.get(i_list));

            Log.d("w_debug", "correct_answer:"+correct_answer_text);
            Log.d("w_debug", "answers_letter[i]:"+answers_letter[i_list]);

            // A row counts as correct when its letter appears in the correct letters. For "AC",
            // rows A and C get the correct background, while row B gets the wrong background and
            // struck-through text.
            if (correct_answer_text.indexOf(answers_letter[i_list]) == -1)
            {
                //Change background in red for wrong answer
                items.setBackgroundColor(Color.parseColor("#ff8585"));
                //Crossout text for wrong answer
                answers_text.setPaintFlags(answers_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (correct_answer_text.indexOf(answers_letter[i_list]) != -1)
            {
                //When answer is correct
                items.setBackgroundColor(Color.parseColor("#a8ffb2"));
            }

            listAnswers.addView(items);
        }

        // The explanation box below shows the source on its first line, followed by the
        // explanation text.
        timetest_question.setText(question_text);

        //Add question explanation string
        quiz_explanation_text.setText(question_explanationSource+"\n"+question_explanation);

        //Image set
        if (!TextUtils.isEmpty(question_image)) {
            AssetManager manager = getAssets();
            Log.d("DEBUG","Show Image name:"+question_image);
            try {
                // Images are read from the assets "images/" folder; if opening fails the stack
                // trace is printed and the image is hidden, so the previous one does not stay.
                InputStream imageStream = manager.open("images/" + question_image);
                // The drawable is built from the stream before the stream is closed.
                Drawable theQuestionDrawable = Drawable.createFromStream(imageStream, null);
                imageStream.close();
                imageTest.setImageDrawable(theQuestionDrawable);
                imageTest.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
                imageTest.setVisibility(View.GONE);
            }
        } else {
            Log.d("DEBUG","Hide image");
            imageTest.setVisibility(View.GONE);
        }
    }

    //Custom Adapter for Answers
    class CustomAdapter extends BaseAdapter{

        /**
         * Reports three fixed rows, and getItem and getItemId return placeholders. getView
         * inflates a new row each time without reusing the given view, and fills it from
         * answers_letter and answers_list.
         */
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = getLayoutInflater().inflate(R.layout.answers_items, null);

            TextView answers_letter_view = view.findViewById(R.id.answer_letter);

            answers_letter_view.setText(answers_letter[i]);

            TextView answers_text = view.findViewById(R.id.checkBoxAnswer);

            answers_text.setText(answers_list.get(i));

            return view;
        }
    }
}
