package com.zenreno.chestionare_auto_categoria_c;

import android.app.Application;

/** The app's Application: creates the AppOpenManager that shows an app-open ad on each start. */
public class MyApplication extends Application {
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per process. Its constructor registers it for activity and process events.
        appOpenManager = new AppOpenManager(this);
    }
}
