/*
 * Runs one learning session over a chapter. onCreate takes the chapter number from the intent and
 * loads that chapter's questions once. It then shows question current_index. Option clicks fill
 * selected_answers_list. The OK button runs checkAnswer, which grades the ticks, stores the result
 * and, after a pause, advances current_index and shows the next question. Running past the end of
 * the list leads back to the chapter grid.
 */
package com.zenreno.chestionare_auto_categoria_c;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Learning screen for one chapter: asks its unanswered questions one at a time, shows the right
 * options once an answer is checked and records it; after the last one it returns to the chapters.
 */
public class Learning extends AppCompatActivity {
    /**
     * Fixed for the life of the screen; current_index walks it from 0.
     */
    List<Question> questions;
    /**
     * Advanced only by the delayed runnable in checkAnswer, so it always names the question on
     * screen until that pause ends.
     */
    int current_index = 0;
    sqlHelper sql;
    /** Answer code minus one indexes this table, as in Timetest. */
    String answers_letter[] = {"A", "B", "C", "AB", "AC", "BC", "ABC"};
    /** One slot per option A, B, C: its letter when ticked, else "". */
    String selected_answers_list[] = {"", "", ""};
    private boolean isDarkTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);
        initSettings();
        sql = new sqlHelper(this);
        // The extra arrives as a String and is parsed here. A missing or non-numeric value makes
        // Integer.parseInt throw.
        questions = sql.getQuestionsFromCategory(Integer.parseInt(getIntent().getStringExtra("EXTRA_QUESTION_CATEGORY")));
        getQuestion(current_index);
    }

    private void initSettings() {
        String dark_theme = new sqlHelper(this).getSetting("dark_theme");
        // The empty check runs first so an unset setting never reaches parseInt; only the value 1
        // turns the dark colours on.
        if (!dark_theme.isEmpty() && (Integer.parseInt(dark_theme) == 1)) {
            isDarkTheme = true;
            findViewById(R.id.scroll_box).setBackgroundColor(getResources().getColor(R.color.black_bg));
            ((TextView) findViewById(R.id.timetest_question)).setTextColor(getResources().getColor(R.color.black_text));
            ((TextView) findViewById(R.id.timetest_variants_title)).setTextColor(getResources().getColor(R.color.black_text));
        }
    }

    /** Shows question i, or goes back to the chapters when none is left. */
    public void getQuestion(int i) {
        // Also catches an empty chapter: with no questions, index 0 already exceeds the list and
        // the screen leaves at once.
        if (i >= questions.size()) {
            goBack(null);
            return;
        }
        Question question = questions.get(i);
        // Undoes the disabling that checkAnswer applied to the previous question.
        findViewById(R.id.button_ok).setEnabled(true);
        // A fresh array drops the previous question's ticks. The click listeners read the field
        // itself, so they write into this new array.
        selected_answers_list = new String[]{"", "", ""};
        ((TextView) findViewById(R.id.timetest_question)).setText(question.getText());

        String[] options = {question.getT1(), question.getT2(), question.getT3()};
        LinearLayout myLayout = findViewById(R.id.listViewAnswers);
        myLayout.removeAllViews();
        // Three rows, with j picking letters A, B and C from the first three entries of
        // answers_letter.
        for (int j = 0; j < options.length; j++) {
            View theView = LayoutInflater.from(this).inflate(R.layout.answers_items, null);
            TextView answer_letter = theView.findViewById(R.id.answer_letter);
            final CheckedTextView answer_val = theView.findViewById(R.id.checkBoxAnswer);
            answer_letter.setText(answers_letter[j]);
            answer_val.setText(options[j]);
            if (isDarkTheme) {
                answer_letter.setTextColor(getResources().getColor(R.color.black_text));
                answer_val.setTextColor(getResources().getColor(R.color.black_text));
            }
            final int pos = j;
            answer_val.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click toggles the tick by hand. The slot then holds the row's letter, or
                    // "" when the tick is taken off.
                    answer_val.setChecked(!answer_val.isChecked());
                    selected_answers_list[pos] = answer_val.isChecked() ? answers_letter[pos] : "";
                }
            });
            myLayout.addView(theView);
        }

        ImageView timetest_image = findViewById(R.id.timetest_image);
        // Hidden first so a question without an image never shows the previous one; if the file
        // can't be opened it stays hidden.
        timetest_image.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(question.getImage())) {
            try {
                InputStream imageStream = getAssets().open("images/" + question.getImage());
                timetest_image.setImageDrawable(Drawable.createFromStream(imageStream, null));
                imageStream.close();
                timetest_image.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing until an option is ticked. Then it colours the right options (green when the
     * ticks match the answer, red when they don't), records the question and moves on.
     */
    public void checkAnswer(View v) {
        // The slots are joined in A, B, C order whatever order they were ticked in. Ticking C and
        // then A gives "AC", which matches code 5.
        String selected_answers = selected_answers_list[0] + selected_answers_list[1] + selected_answers_list[2];
        if (selected_answers.isEmpty()) {
            return;
        }
        // Disabling the button keeps a second press from grading and advancing twice during the
        // pause.
        v.setEnabled(false);
        Question question = questions.get(current_index);
        // Answer codes run 1..7, so code 6 becomes "BC".
        String correct_answer = answers_letter[question.getAnswer() - 1];
        boolean right = selected_answers.equals(correct_answer);

        LinearLayout myLayout = findViewById(R.id.listViewAnswers);
        for (int ti = 0; ti < myLayout.getChildCount(); ti++) {
            // Only the correct rows are coloured. If the answer is "AB" and only A is ticked, rows
            // A and B both turn red.
            if (correct_answer.contains(answers_letter[ti])) {
                if (!right) {
                    myLayout.getChildAt(ti).setBackgroundColor(Color.parseColor("#cc0000"));
                } else if (isDarkTheme) {
                    myLayout.getChildAt(ti).setBackgroundColor(getResources().getColor(R.color.dark_success_bg));
                } else {
                    myLayout.getChildAt(ti).setBackgroundColor(Color.parseColor("#36ff4d"));
                }
            }
        }
        // Stores 0 for a right answer and 1 for a wrong one.
        sql.saveLearningProgress(question.getId(), right ? 0 : 1);
        sql.closeDatabse();

        // The pause is 1500 ms after a right answer and 3000 ms after a wrong one, so the red rows
        // stay visible longer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                current_index++;
                getQuestion(current_index);
            }
        }, right ? 1500 : 3000);
    }

    /**
     * Reopens the chapter grid with type "2", as the main menu does, and finishes this screen so
     * Back doesn't return to a completed session.
     */
    public void goBack(View view) {
        Intent intent = new Intent(getBaseContext(), initTesting.class);
        intent.putExtra("EXTRA_TESTING_TYPE", "2");
        startActivity(intent);
        finish();
    }
}
