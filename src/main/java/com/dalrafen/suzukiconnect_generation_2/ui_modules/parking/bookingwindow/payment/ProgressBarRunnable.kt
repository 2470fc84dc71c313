/*
 * Fills a progress bar by reposting itself on a Handler every 10 ms and raising a shared counter
 * by one each tick, then shows the image view with a bounce animation once the counter passes 100.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment

import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar

import com.dalrafen.suzukiconnect_generation_2.R

import java.util.concurrent.atomic.AtomicReference

class ProgressBarRunnable(
    val progress: AtomicReference<Int?>,
    val bar: ProgressBar?,
    val handler: Handler,
    val view: ImageView?,
    val fragment: PaymentStatusFragment,
    ) : Runnable {
        override fun run() {
            // A null counter throws here, so it must be set before the first post.
            val current = progress.get()!!
            if (current <= 100) {
                bar?.progress = current
                progress.set(current + 1)
                // Starting from 0, the values 0 through 100 are drawn over 101 ticks, about one
                // second.
                handler.postDelayed(this, 10)
            } else {
                view?.visibility = View.VISIBLE
                val anim =
                    AnimationUtils.loadAnimation(fragment.context, R.anim.bounce)
                view?.startAnimation(anim)
                handler.removeCallbacks(this)
            }

    }
}
