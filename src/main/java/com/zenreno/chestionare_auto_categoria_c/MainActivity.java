/*
 * Main menu that the launcher opens. Each button starts another screen. The test and learning
 * buttons both go to initTesting, and only the EXTRA_TESTING_TYPE value tells them apart.
 */
package com.zenreno.chestionare_auto_categoria_c;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Main menu and launcher. dbexp's onCreate puts the bundled database in place on first start,
 * before this or any other screen opens it.
 */
public class MainActivity extends dbexp {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dbexp's onCreate has to run before initSettings reads the settings table.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initSettings();
    }

    private void initSettings() {
        sqlHelper sql = new sqlHelper(this);
        String dark_theme = sql.getSetting("dark_theme");
        // The setting is read only here in onCreate, so a theme change shows after the menu is
        // created again.
        if (!dark_theme.isEmpty() && Integer.parseInt(dark_theme) == 1) {
            findViewById(R.id.mainActivity).setBackgroundColor(getResources().getColor(R.color.black_bg));
            ((TextView) findViewById(R.id.mainTitle)).setTextColor(getResources().getColor(R.color.black_text));
        }
    }

    public void goToTesting(View view) {
        Intent intent = new Intent(this, initTesting.class);
        // Type "1" makes initTesting list the exam categories.
        intent.putExtra("EXTRA_TESTING_TYPE", "1");
        startActivity(intent);
    }

    public void goToLearning(View view) {
        Intent intent = new Intent(this, initTesting.class);
        // Type "2" makes initTesting list the learning chapters.
        intent.putExtra("EXTRA_TESTING_TYPE", "2");
        startActivity(intent);
    }

    public void goToSettings(View view) {
        startActivity(new Intent(this, Settings.class));
    }
}
