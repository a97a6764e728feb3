/* Stand-in for Play Core in-app review, which no registry here serves: there is no store here. */
package com.google.android.play.core.review;

/** What a review flow needs to launch. */
public class ReviewInfo {
}
