/*
 * These tests drive the timed quiz screen for test type 1, which draws four questions. They check
 * that a right answer colours its row green and moves on after 1500 ms. They check that a wrong
 * answer colours the correct answer's row red, waits 3000 ms, and saves the question under the
 * newest quiz. Other tests cover reset, later and an empty check, and endings that start
 * FinishTest with status, score and quiz-id extras. Time is advanced with Screens.idle, so each
 * pause below has to cover the screen's own delay.
 */
package com.zenreno.chestionare_auto_categoria_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimetestTest {

    /**
     * This reads a row's background colour. The row index comes from the answer letter, so 'A'
     * gives 0 and 'C' gives 2. It throws ClassCastException if the background is not a
     * ColorDrawable.
     */
    private static int background(Timetest test, int row) {
        return ((ColorDrawable) ((android.view.ViewGroup) test.findViewById(R.id.listViewAnswers)).getChildAt(row).getBackground()).getColor();
    }

    private static String text(Timetest test, int id) {
        return ((TextView) test.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAndWrongAnswersAreCountedColouredAndTheWrongOneSaved() {
        Timetest test = Screens.startTest(1);
        assertEquals(4, test.randomsQuestions.size());
        assertEquals("11 Ramase", text(test, R.id.total_answered));

        String right = Screens.rightAnswer(test);
        Screens.answer(test, right);
        // A right answer turns its own row green.
        assertEquals(Color.parseColor("#36ff4d"), background(test, right.charAt(0) - 'A'));
        Screens.idle(1500);
        assertEquals(1, test.current_index);
        assertEquals("1 Corecte", text(test, R.id.true_answered));

        // The id is captured before answering, because the saved row is matched by question id.
        int wrongQuestion = test.randomsQuestions.get(1).getId();
        right = Screens.rightAnswer(test);
        Screens.answer(test, Screens.wrongAnswer(Screens.rightAnswer(test)));
        // The row checked for red is the correct answer's row, not the one chosen.
        assertEquals(Color.parseColor("#cc0000"), background(test, right.charAt(0) - 'A'));
        Screens.idle(3000);
        assertEquals("1 Gresite", text(test, R.id.wrong_answered));

        // The quiz is taken as the highest id in quizzes, so this test's quiz must be the newest
        // row.
        int quiz = quizId(test);
        Cursor saved = test.sql.db.rawQuery("SELECT question_id FROM quiz_questions WHERE quiz_id = ?", new String[]{String.valueOf(quiz)});
        assertTrue(saved.moveToFirst());
        assertEquals(wrongQuestion, saved.getInt(0));
        // Exactly one saved row is expected, which shows the right answer saved nothing.
        assertEquals(1, saved.getCount());
        saved.close();
    }

    private static int quizId(Timetest test) {
        // The database is opened before the raw query, because the db field is used directly.
        test.sql.openDatabase();
        Cursor last = test.sql.db.rawQuery("SELECT MAX(id) FROM quizzes", null);
        last.moveToFirst();
        int id = last.getInt(0);
        last.close();
        return id;
    }

    @Test
    public void resetClearsTicksLaterMovesTheQuestionToTheEndAndAnEmptyCheckDoesNothing() {
        Timetest test = Screens.startTest(1);
        Question first = test.randomsQuestions.get(0);

        Screens.answer(test, 0).performClick();
        assertTrue(Screens.answer(test, 0).isChecked());
        Screens.click(test, R.id.button_reset);
        assertFalse(Screens.answer(test, 0).isChecked());

        // Pressing OK with nothing ticked leaves the button enabled and the wrong count at "0
        // Gresite".
        Screens.click(test, R.id.button_ok);
        assertTrue(test.findViewById(R.id.button_ok).isEnabled());
        assertEquals("0 Gresite", text(test, R.id.wrong_answered));

        // Later rotates the list instead of advancing the index: the first question moves to slot
        // 3 of 4, and the new slot 0 is shown.
        Screens.click(test, R.id.button_later);
        assertEquals(test.randomsQuestions.get(0).getText(), text(test, R.id.timetest_question));
        assertEquals(first, test.randomsQuestions.get(3));
    }

    @Test
    public void allAnsweredWithFewWrongPassesOnceAndTheTimerStops() {
        Timetest test = Screens.startTest(1);
        // One wrong answer and three right ones answer all four questions. This passes with status
        // "1" and score "3/11".
        Screens.answer(test, Screens.wrongAnswer(Screens.rightAnswer(test)));
        Screens.idle(3000);
        for (int i = 1; i < 4; i++) {
            Screens.answer(test, Screens.rightAnswer(test));
            Screens.idle(1500);
        }
        Intent finish = Screens.nextStarted();
        assertEquals(FinishTest.class.getName(), finish.getComponent().getClassName());
        assertEquals("1", finish.getStringExtra("EXTRA_TEST_STATUS"));
        assertEquals("3/11", finish.getStringExtra("EXTRA_TEST_SCORE"));
        assertEquals(String.valueOf(quizId(test)), finish.getStringExtra("EXTRA_QUIZ_ID"));

        // A further 900000 ms starts nothing, so finishing stopped the timer.
        Screens.idle(900000);
        assertNull(Screens.nextStarted());
    }

    @Test
    public void reachingTheWrongLimitFailsAtOnceAndOnlyOnce() {
        Timetest test = Screens.startTest(1);
        Screens.answer(test, Screens.rightAnswer(test));
        Screens.idle(1500);
        // The third wrong answer ends the test at once, with no idle needed. The first two start
        // nothing.
        for (int i = 0; i < 3; i++) {
            Screens.answer(test, Screens.wrongAnswer(Screens.rightAnswer(test)));
            if (i < 2) {
                assertNull(Screens.nextStarted());
                Screens.idle(3000);
            }
        }
        Intent finish = Screens.nextStarted();
        assertEquals("0", finish.getStringExtra("EXTRA_TEST_STATUS"));
        assertEquals("1/11", finish.getStringExtra("EXTRA_TEST_SCORE"));
        // After the fail, another 3000 ms starts no second FinishTest.
        Screens.idle(3000);
        assertNull(Screens.nextStarted());
    }

    @Test
    public void runningOutOfTimeFails() {
        Timetest test = Screens.startTest(1);
        Screens.answer(test, Screens.rightAnswer(test));
        // After 899000 ms nothing has started, but 2000 ms more ends the test as failed. The time
        // limit therefore falls between these two marks.
        Screens.idle(899000);
        assertNull(Screens.nextStarted());
        Screens.idle(2000);
        Intent finish = Screens.nextStarted();
        assertEquals("0", finish.getStringExtra("EXTRA_TEST_STATUS"));
        assertEquals("1/11", finish.getStringExtra("EXTRA_TEST_SCORE"));
    }

    @Test
    public void aTestLeftWithBackReportsNoResultWhenItsTimeRunsOut() {
        Screens.chooseTest(1);
        // The activity is built from the intent that chooseTest started, so it gets the same
        // extras as a real launch.
        ActivityController<Timetest> test = Robolectric.buildActivity(Timetest.class, Screens.nextStarted()).setup();
        test.get().onBackPressed();
        test.pause().stop().destroy();
        // Once the screen has been left with back and destroyed, running past the time limit
        // starts nothing.
        Screens.idle(901000);
        assertNull(Screens.nextStarted());
    }
}
