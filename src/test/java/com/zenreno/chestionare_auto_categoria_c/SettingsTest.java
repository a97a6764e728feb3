/*
 * Checks the dark theme setting from end to end. A radio button is picked on the settings screen,
 * the stored value is read back, and each kind of screen is opened and checked for the dark
 * background. The light theme is then restored. A second test checks that the privacy link starts
 * a browser intent.
 */
package com.zenreno.chestionare_auto_categoria_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static int background(Activity screen, int id) {
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }

    /**
     * Picking a theme finishes the settings screen and starts it again, so the new colours are
     * applied; the test opens that restarted screen.
     */
    private static Settings choose(Settings settings, int radio) {
        Screens.click(settings, radio);
        assertTrue(settings.isFinishing());
        return Screens.follow(Settings.class);
    }

    @Test
    public void darkThemeIsSavedAndEveryScreenOpensInItUntilLightIsChosen() {
        Screens.launch().goToSettings(null);
        Settings settings = Screens.follow(Settings.class);
        assertTrue(((RadioButton) settings.findViewById(R.id.radioDarkThemeNo)).isChecked());

        settings = choose(settings, R.id.radioDarkThemeYes);
        // Dark is stored as "1", the value the screens compare against.
        assertEquals("1", new sqlHelper(settings).getSetting("dark_theme"));
        assertTrue(((RadioButton) settings.findViewById(R.id.radioDarkThemeYes)).isChecked());
        int dark = settings.getColor(R.color.black_bg);
        assertEquals(dark, background(settings, R.id.settingsActivity));

        // A full test run, its result and its explanation screen all open in the dark colours.
        FinishTest result = Screens.finishTest(false);
        assertEquals(dark, background(result, R.id.finishActivity));
        Screens.click(result, R.id.buttonViewAd);
        assertEquals(dark, background(Screens.follow(QuizExplanation.class), R.id.quizExplanationActivity));

        // A fresh launch is needed because screens read the theme only when created.
        MainActivity home = Screens.launch();
        assertEquals(dark, background(home, R.id.mainActivity));
        home.goToLearning(null);
        initTesting chapters = Screens.follow(initTesting.class);
        assertEquals(dark, background(chapters, R.id.activityInitTesting));
        Screens.grid(chapters).getChildAt(0).performClick();
        assertEquals(dark, background(Screens.follow(Learning.class), R.id.scroll_box));

        home.goToSettings(null);
        settings = choose(Screens.follow(Settings.class), R.id.radioDarkThemeNo);
        // Light is stored as "0", and a newly launched menu is white again.
        assertEquals("0", new sqlHelper(settings).getSetting("dark_theme"));
        assertEquals(settings.getColor(R.color.white), ((ColorDrawable) Screens.launch().findViewById(R.id.mainActivity).getBackground()).getColor());
    }

    @Test
    public void privacyLinkOpensTheBrowser() {
        Screens.launch().goToSettings(null);
        Settings settings = Screens.follow(Settings.class);
        Screens.click(settings, R.id.title_privacy);
        Intent browser = Screens.nextStarted();
        // The link is opened as a view intent on an https address.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
    }
}
