/*
 * These tests check three things after the main screen is launched: the database file is present,
 * its menu data can be read, and each menu handler starts the expected screen. A second test
 * checks that starting the process leads to an "onStart" entry under the AppOpenManager log tag.
 */
package com.zenreno.chestionare_auto_categoria_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensMenuWithDatabaseInPlaceAndEachEntryOpensItsScreen() {
        MainActivity main = Screens.launch();

        // The file is checked before this test opens any helper of its own, so launching alone
        // must have put it in place.
        assertTrue(main.getDatabasePath("datax.db").exists());
        sqlHelper sql = new sqlHelper(main);
        sql.openDatabase();
        // The "init_testing" menu has two rows, and the first reports 26 total answers.
        List<Menu> menus = sql.getMenu("init_testing");
        assertEquals(2, menus.size());
        assertEquals(26, menus.get(0).getTotalAnswers());

        // Handlers are called directly with a null view, and the intent each one starts is taken
        // in order with nextStarted.
        main.goToTesting(null);
        Intent testing = Screens.nextStarted();
        assertEquals(initTesting.class.getName(), testing.getComponent().getClassName());
        // Testing and learning both open through this extra, with "1" for testing and "2" for
        // learning.
        assertEquals("1", testing.getStringExtra("EXTRA_TESTING_TYPE"));
        main.goToLearning(null);
        assertEquals("2", Screens.nextStarted().getStringExtra("EXTRA_TESTING_TYPE"));
        main.goToSettings(null);
        assertEquals(Settings.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void processStartReachesTheAppOpenManager() {
        // The process lifecycle initializer is set up before launch, and the log is checked empty
        // first, so the entry seen afterwards comes from the launch.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").isEmpty());
        Screens.launch();
        assertFalse(ShadowLog.getLogsForTag("AppOpenManager").isEmpty());
        assertEquals("onStart", ShadowLog.getLogsForTag("AppOpenManager").get(0).msg);
    }
}
