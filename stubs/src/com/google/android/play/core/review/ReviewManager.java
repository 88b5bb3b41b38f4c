// Stand-in for Play Core in-app review (Play Core 1.x is not served here). There is no Play Store
// here, so a review request completes unsuccessfully.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.failed(new IllegalStateException("In-app review is not available: no Play Store here"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.succeeded(null);
    }
}
