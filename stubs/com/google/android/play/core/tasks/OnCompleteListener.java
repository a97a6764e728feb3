/* Stand-in for Play Core in-app review, which no registry here serves: there is no store here. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
