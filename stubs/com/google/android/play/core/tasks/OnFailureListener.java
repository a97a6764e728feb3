/* Stand-in for Play Core in-app review, which no registry here serves: there is no store here. */
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
