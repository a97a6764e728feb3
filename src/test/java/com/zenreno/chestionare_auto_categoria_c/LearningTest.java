/*
 * Checks the full cycle of a learning chapter. The test answers all three questions of the first
 * chapter, one of them wrongly, and checks what was stored and the full progress bar. It then
 * resets the chapter through its dialog and checks that the questions come back.
 */
package com.zenreno.chestionare_auto_categoria_c;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    private static View chapter(initTesting grid) {
        return Screens.grid(grid).getChildAt(0);
    }

    private static int progress(initTesting grid) {
        return ((ProgressBar) chapter(grid).findViewById(R.id.custom_progressBar)).getProgress();
    }

    @Test
    public void answeringAChapterFillsItsBarAndResettingBringsItsQuestionsBack() {
        Screens.launch().goToLearning(null);
        initTesting grid = Screens.follow(initTesting.class);
        // Three chapters in the learning grid, none started.
        assertEquals(3, Screens.grid(grid).getChildCount());
        assertEquals(0, progress(grid));

        chapter(grid).performClick();
        Learning learning = Screens.follow(Learning.class);
        assertEquals(3, learning.questions.size());
        for (int i = 0; i < 3; i++) {
            String right = learning.answers_letter[learning.questions.get(i).getAnswer() - 1];
            // Only the first question is answered wrongly.
            Screens.answer(learning, i == 0 ? Screens.wrongAnswer(right) : right);
            // 3000 ms covers the longer pause that follows a wrong answer, so the next question is
            // on screen before the next answer.
            Screens.idle(3000);
        }
        sqlHelper sql = new sqlHelper(learning);
        sql.openDatabase();
        Cursor wrong = sql.db.rawQuery("SELECT id FROM questions WHERE chapter = 1 AND wrong = 1", null);
        // Exactly one stored mistake, matching the one wrong answer.
        assertEquals(1, wrong.getCount());
        wrong.close();

        // After the third question, Learning has gone back to the grid by itself.
        grid = Screens.follow(initTesting.class);
        assertEquals(100, progress(grid));
        chapter(grid).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);

        grid = Screens.follow(initTesting.class);
        assertEquals(0, progress(grid));
        assertEquals(3, new sqlHelper(grid).getQuestionsFromCategory(1).size());
    }
}
