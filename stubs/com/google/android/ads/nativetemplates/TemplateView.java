/* Stand-in for the native-ads template view, which no registry here serves: it stays empty, since no native ad loads here. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad, unlike the real template, which shows it.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
