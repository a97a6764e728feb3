package com.zenreno.chestionare_auto_categoria_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Drives the app's screens the way a user reaches them: from the launcher, then by the intents the screens send. */
final class Screens {
    private Screens() {}

    /** Starts the app from the manifest's launcher intent. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(intent);
        // setup takes the activity through create, start and resume, as a real launch does.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Opens the screen that the last action started, checking that it is the expected one. */
    static <T extends Activity> T follow(Class<T> screen) {
        // nextStarted removes the intent, so each started screen can be followed only once.
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the very intent that was sent, so its extras reach the screen as in the app.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle(0) runs work that is due now, not delayed work such as the wait before the next
        // question.
        idle(0);
    }

    /** Lets the main looper run what is due within the given milliseconds. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The cells of the category or chapter grid, as laid out on screen. */
    static GridView grid(Activity activity) {
        // Idles first, so the grid has laid out and bound its cells before they are read.
        idle(0);
        return activity.findViewById(R.id.gv);
    }

    /** The tick box of a grid cell. */
    static CheckedTextView cell(Activity activity, int i) {
        // Child 1 of a cell is its tick box.
        return (CheckedTextView) ((ViewGroup) grid(activity).getChildAt(i)).getChildAt(1);
    }

    /** From the main menu, chooses category i (0 for C, 1 for E) and starts its timed test. */
    static Timetest startTest(int category) {
        chooseTest(category);
        return follow(Timetest.class);
    }

    /** From the main menu, chooses category i and taps start, leaving its test to be opened. */
    static void chooseTest(int category) {
        launch().goToTesting(null);
        initTesting screen = follow(initTesting.class);
        cell(screen, category).performClick();
        click(screen, R.id.start_testing);
    }

    /** Takes a category E test to its result: all four right, or three wrong (the limit). */
    static FinishTest finishTest(boolean pass) {
        Timetest test = startTest(1);
        // In an E test, four right answers pass and three wrong answers reach the limit.
        for (int i = 0; i < (pass ? 4 : 3); i++) {
            answer(test, pass ? rightAnswer(test) : wrongAnswer(rightAnswer(test)));
            // Lets 3000 ms of posted work run before the next question is read.
            idle(3000);
        }
        return follow(FinishTest.class);
    }

    /** Ticks the given letters of the question shown and checks the answer. */
    static void answer(Activity activity, String letters) {
        for (char letter : letters.toCharArray()) {
            // letter - 'A' gives the row: 'B' is row 1.
            answer(activity, letter - 'A').performClick();
        }
        click(activity, R.id.button_ok);
    }

    /** The letters of the right answer to the question that a Timetest shows. */
    static String rightAnswer(Timetest test) {
        // Reads the screen's own question list and index.
        return test.answers_letter[test.randomsQuestions.get(test.current_index).getAnswer() - 1];
    }

    /** A wrong answer to a question whose right answer is the given letters. */
    static String wrongAnswer(String right) {
        // Example: for "AB" this gives "A", and for "A" it gives "B". Either way the ticks differ
        // from the right answer.
        return right.equals("A") ? "B" : "A";
    }

    /** The tick box of answer row i (0 for A). */
    static CheckedTextView answer(Activity activity, int i) {
        ViewGroup rows = activity.findViewById(R.id.listViewAnswers);
        // Child 1 of an answer row is its tick box; child 0 is the letter.
        return (CheckedTextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(1);
    }
}
