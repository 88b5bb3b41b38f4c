// Stand-in for Play Core in-app review (Play Core 1.x is not served here): the ticket for one
// review flow. With no store here none is ever handed out.
package com.google.android.play.core.review;

public class ReviewInfo {

    ReviewInfo() {
    }
}
