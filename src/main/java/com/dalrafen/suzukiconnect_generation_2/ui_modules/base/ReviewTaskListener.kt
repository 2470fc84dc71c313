package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ReviewTaskListener : OnCompleteListener<Void> {
    /**
     * Intentionally empty: the review outcome is not reported back, so nothing branches on it.
     */
    override fun onComplete(task: Task<Void>) {
        // The review flow has finished; the app flow continues regardless of the result.
    }
}
