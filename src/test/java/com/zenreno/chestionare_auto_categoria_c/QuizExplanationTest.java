/*
 * Checks the screen that steps through a finished quiz's wrong answers. explain reaches it the way
 * a user does, through a category E test and the result's view-ad button. checkShown finds the
 * question on screen by its text and checks row colours, strike-through and explanation. The tests
 * step forward and back through a failed quiz, return to the result, and open a passed quiz that
 * has nothing to show.
 */
package com.zenreno.chestionare_auto_categoria_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizExplanationTest {

    private static QuizExplanation explain(boolean pass) {
        FinishTest result = Screens.finishTest(pass);
        Screens.click(result, R.id.buttonViewAd);
        return Screens.follow(QuizExplanation.class);
    }

    private static String text(QuizExplanation screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Checks the rows of the question shown against its right answer and returns its text. */
    private static String checkShown(QuizExplanation screen) {
        Question shown = null;
        sqlHelper sql = new sqlHelper(screen);
        // Scans questions by id from 1 until one has the text on screen. The database is opened
        // again before each lookup.
        for (int id = 1; shown == null; id++) {
            sql.openDatabase();
            Question q = sql.getQuestion(id).get(0);
            if (q.getText().equals(text(screen, R.id.timetest_question))) {
                shown = q;
            }
        }
        String right = screen.answers_letter[shown.getAnswer() - 1];
        ViewGroup rows = screen.findViewById(R.id.listViewAnswers);
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            int colour = ((ColorDrawable) rows.getChildAt(i).getBackground()).getColor();
            // The strike flag is one bit of the paint flags.
            boolean struck = (Screens.answer(screen, i).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
            // 'A' + i gives the row's letter as a char code; row 1 is B, found in "BC" but not in
            // "AC".
            boolean isRight = right.indexOf('A' + i) != -1;
            // Right options are shown in green, wrong ones in red.
            assertEquals(Color.parseColor(isRight ? "#a8ffb2" : "#ff8585"), colour);
            // Exactly the wrong options are struck through.
            assertEquals(!isRight, struck);
        }
        // The source comes first, then a line break, then the explanation text.
        assertEquals(shown.getExplanationSource() + "\n" + shown.getExplanation(), text(screen, R.id.quiz_explanation_text));
        return shown.getText();
    }

    @Test
    public void stepsThroughTheWrongAnswersAndBackKeepsTheResult() {
        QuizExplanation screen = explain(false);
        String first = checkShown(screen);
        // Previous is disabled on the first wrong answer.
        assertFalse(screen.findViewById(R.id.buttonPrevQuestion).isEnabled());

        Screens.click(screen, R.id.buttonNextQuestion);
        // The failing run made three mistakes, so two steps reach the last one, where Next is
        // disabled.
        Screens.click(screen, R.id.buttonNextQuestion);
        String third = checkShown(screen);
        assertFalse(screen.findViewById(R.id.buttonNextQuestion).isEnabled());
        Screens.click(screen, R.id.buttonPrevQuestion);
        Screens.click(screen, R.id.buttonPrevQuestion);
        assertEquals(first, checkShown(screen));
        // The first and third screens show different questions, so stepping really moved.
        assertFalse(first.equals(third));

        Screens.click(screen, R.id.back);
        FinishTest result = Screens.follow(FinishTest.class);
        assertEquals("RESPINS", ((TextView) result.findViewById(R.id.filishHeading)).getText().toString());
        // Going back shows the same result as before, not a new one.
        assertEquals("Puncte obtinute: 0/11", ((TextView) result.findViewById(R.id.filishTestScore)).getText().toString());
    }

    @Test
    public void aQuizWithNoWrongAnswerOpensWithNothingToStepThrough() {
        QuizExplanation screen = explain(true);
        // A passed quiz here has no wrong answers, so no rows are built and both step buttons stay
        // disabled.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.listViewAnswers)).getChildCount());
        assertFalse(screen.findViewById(R.id.buttonNextQuestion).isEnabled());
        assertFalse(screen.findViewById(R.id.buttonPrevQuestion).isEnabled());
    }
}
