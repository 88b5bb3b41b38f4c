// Stand-in for Play Core tasks (Play Core 1.x is not served here): called when a Task succeeds.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<R> {
    void onSuccess(R result);
}
