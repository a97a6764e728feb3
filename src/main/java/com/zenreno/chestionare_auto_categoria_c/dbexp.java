package com.zenreno.chestionare_auto_categoria_c;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * On first launch, copies the bundled default.db asset into the app database path, then opens it.
 */
public class dbexp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        File database_file = getDatabasePath("datax.db");
        // The copy happens only when no database file exists. An existing file is never
        // overwritten.
        if (database_file.exists() == false) {
            // Make sure we have a path to the file
            if (!database_file.getParentFile().exists()) {
                database_file.getParentFile().mkdir();
            }

            // Try to copy database file
            try (InputStream inputStream = this.getAssets().open("default.db");
                 OutputStream output = new FileOutputStream(database_file)) {

                byte[] buffer = new byte[8192];
                int length;
                // Copies in 8 KB chunks until read() reports end of stream.
                while ((length = inputStream.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }

            } catch (IOException e) {
                // If the copy fails, the partial file is removed and nothing is created in its
                // place, so the next start copies the database again.
                e.printStackTrace();
                database_file.delete();
                return;
            }

        }
        SQLiteDatabase workspace_db = SQLiteDatabase.openOrCreateDatabase(database_file, null);
        workspace_db.close();
        Log.d("DEBUG","SQLLITE WAS CREATED!");
    }
}
