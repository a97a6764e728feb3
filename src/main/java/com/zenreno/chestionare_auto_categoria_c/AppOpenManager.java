/*
 * Keeps one app-open ad ready and shows it when the whole process returns to the foreground. The
 * constructor hooks the object into two callback streams. The Application's activity callbacks
 * keep currentActivity pointing at the visible screen. The process lifecycle's ON_START drives
 * onStart. The two streams share the appOpenAd and currentActivity fields, and onStart needs both
 * set before it will show anything.
 */
package com.zenreno.chestionare_auto_categoria_c;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground, when one has loaded; otherwise
 * it asks for one. ProcessLifecycleOwner's ON_START reaches onStart through
 * AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000005";
    private final MyApplication myApplication;
    /**
     * Filled only by the load callback and emptied right after showing, so an ad is shown at most
     * once and the next start loads a fresh one.
     */
    private AppOpenAd appOpenAd;
    /**
     * The process ON_START names no activity, so the ad is shown over whichever activity last
     * started or resumed.
     */
    private Activity currentActivity;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        // Activity callbacks are registered before the process observer, so currentActivity can be
        // filled before ON_START arrives.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("AppOpenManager", "onStart");
        // On the very first start no ad exists yet, so this branch only loads one; the ad appears
        // on the next return to the foreground.
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity, new FullScreenContentCallback());
            appOpenAd = null;
        } else {
            AppOpenAd.load(myApplication, AD_UNIT_ID, new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            // The ad is only stored here; nothing is shown until a later ON_START.
                            appOpenAd = ad;
                        }
                    });
        }
    }

    @Override
    public void onActivityStarted(Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityResumed(Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one being tracked. A newer activity that
        // started before an older one was destroyed stays as the target.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
