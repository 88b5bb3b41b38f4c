// Stand-in for Play Core in-app review (Play Core 1.x is not served here): makes a ReviewManager.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
