/*
 * Walks from the main menu to the category grid and picks category E. The test then checks that
 * the description follows the selection, fits its box and survives the grid binding its cells
 * again. Finally it checks the extras that the start button hands to Timetest.
 */
package com.zenreno.chestionare_auto_categoria_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitTestingTest {
    @Test
    public void choosingACategoryDescribesItAndStartsItsTest() {
        Screens.launch().goToTesting(null);
        initTesting screen = Screens.follow(initTesting.class);
        TextView description = screen.findViewById(R.id.category_description);

        // The menu holds two exam categories, C first; C starts selected.
        assertEquals(2, Screens.grid(screen).getChildCount());
        CheckedTextView c = Screens.cell(screen, 0);
        CheckedTextView e = Screens.cell(screen, 1);
        assertEquals("Categoria C", c.getText().toString());
        assertEquals("Categoria E", e.getText().toString());
        assertTrue(c.isChecked());
        assertEquals("Numar de intrebari: 26\nRaspunsuri corecte necesare: 22\nTimp de lucru: 30 minute", description.getText().toString());
        int lines = description.getText().toString().split("\n").length;
        // The view must be tall enough for every line plus padding, so no line of the description
        // is cut off.
        assertTrue(description.getHeight() >= lines * description.getLineHeight() + description.getTotalPaddingTop() + description.getTotalPaddingBottom());

        e.performClick();
        assertTrue(e.isChecked());
        assertFalse(c.isChecked());
        assertEquals("Numar de intrebari: 11\nRaspunsuri corecte necesare: 9\nTimp de lucru: 15 minute", description.getText().toString());

        // The grid gives up a row of room (as when a banner arrives) and binds its cells again.
        GridView grid = Screens.grid(screen);
        // Shrinking the grid by one pixel makes it lay out and bind its cells again. The selection
        // and the description must survive, so they can't live only in the old cell views.
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom() - 1);
        assertTrue(Screens.cell(screen, 1).isChecked());
        assertFalse(Screens.cell(screen, 0).isChecked());
        assertEquals("Numar de intrebari: 11\nRaspunsuri corecte necesare: 9\nTimp de lucru: 15 minute", description.getText().toString());

        Screens.click(screen, R.id.start_testing);
        Intent test = Screens.nextStarted();
        assertEquals(Timetest.class.getName(), test.getComponent().getClassName());
        assertEquals("E", test.getStringExtra("EXTRA_TEST_CATEGORY"));
        assertEquals("11", test.getStringExtra("EXTRA_TOTAL_QUESTIONS"));
        // The wrong-answer limit is passed as its own extra and isn't shown in the description.
        assertEquals("3", test.getStringExtra("EXTRA_LIMIT_WRONG_ANSWERS"));
        // The time is sent in milliseconds: 15 minutes × 60 × 1000 = 900000.
        assertEquals("900000", test.getStringExtra("EXTRA_TESTING_TIME"));
    }
}
