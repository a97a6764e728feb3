/*
 * Checks the result screen reached through a real category E test. A passing run and a failing run
 * each check their heading, score text and colour. The button test checks that each button starts
 * the right screen with the right extras.
 */
package com.zenreno.chestionare_auto_categoria_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishTestTest {

    private static TextView view(FinishTest screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void passAndFailShowTheirTextsScoreAndColour() {
        FinishTest passed = Screens.finishTest(true);
        assertEquals("ADMIS", view(passed, R.id.filishHeading).getText().toString());
        assertEquals("Felicitari! Ai promovat testul.", view(passed, R.id.filishDescription).getText().toString());
        // The score counts right answers out of category E's 11 questions: four in the passing
        // run.
        assertEquals("Puncte obtinute: 4/11", view(passed, R.id.filishTestScore).getText().toString());
        assertEquals(passed.getColor(R.color.gnt_ad_green), view(passed, R.id.filishTestScore).getCurrentTextColor());

        FinishTest failed = Screens.finishTest(false);
        assertEquals("RESPINS", view(failed, R.id.filishHeading).getText().toString());
        // The failing run answers only wrongly, so it scores zero.
        assertEquals("Puncte obtinute: 0/11", view(failed, R.id.filishTestScore).getText().toString());
        assertEquals(failed.getColor(R.color.gnt_red), view(failed, R.id.filishTestScore).getCurrentTextColor());
    }

    @Test
    public void buttonsOpenANewTestHomeAndTheWrongAnswersAfterTheVideo() {
        FinishTest screen = Screens.finishTest(false);

        Screens.click(screen, R.id.buttonViewAd);
        QuizExplanation explanation = Screens.follow(QuizExplanation.class);
        // The explanation screen gets this result's quiz_id.
        assertEquals(screen.quiz_id, explanation.quiz_id);
        // follow consumed the only started intent, so null here proves the button started just one
        // screen.
        assertNull(Screens.nextStarted());

        Screens.click(screen, R.id.buttonNewTest);
        Intent newTest = Screens.nextStarted();
        assertEquals(initTesting.class.getName(), newTest.getComponent().getClassName());
        assertEquals("1", newTest.getStringExtra("EXTRA_TESTING_TYPE"));

        Screens.click(screen, R.id.buttonMainActivity);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
