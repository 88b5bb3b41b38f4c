// Stand-in for Play Core tasks (Play Core 1.x is not served here): called when a Task completes.
package com.google.android.play.core.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<R> {
    void onComplete(@NonNull Task<R> task);
}
