/*
 * Animates the fragment's level views as a blinking charge indicator by reposting itself on the
 * fragment's handler every delayMillis. The current index is the fragment's blinkLevel. The two
 * BooleanRef boxes hold direction and toggle state shared with the code that created the runnable.
 * Below level 10 it sweeps, hiding views on the way down and showing them on the way up.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments

import android.view.View
import kotlin.jvm.internal.Ref
import android.util.Log

class ChargeNowBlinkRunnable(
    private val owner: ChargeNowFragment,
    private val firstPhaseFlag: Ref.BooleanRef,
    private val lastIndex: Int,
    private val blinkFlag: Ref.BooleanRef,
    private val delayMillis: Long
) : Runnable {

    override fun run() {
        // Returning here skips the postDelayed at the end, so the loop stops for good.
        if (owner.levelViews.isEmpty())
            return

        if (owner.blinkLevel > 10) return

        when (owner.blinkLevel) {
            // At the top level, toggle the last view
            10 -> {
                if (blinkFlag.element) {
                    owner.levelViews.get(owner.blinkLevel - 1).visibility = View.VISIBLE
                    blinkFlag.element = false
                } else {
                    owner.levelViews.get(owner.blinkLevel - 1).visibility = View.INVISIBLE
                    blinkFlag.element = true
                }
                // Drops every pending callback and message on the handler, not only this runnable.
                // The repost below still runs afterwards, so the toggle keeps going.
                owner.handler.removeCallbacksAndMessages(null)
            }

            else -> {
                if (firstPhaseFlag.element) {
                    if (owner.levelViews.size >= owner.blinkLevel) {
                        owner.levelViews.get(owner.blinkLevel).visibility = View.INVISIBLE
                        // For example, with lastIndex 5 and litLevelCount at least 4, the sweep
                        // hides 5, steps down to 4, hides it and flips to showing, so levels 4 and
                        // 5 keep blinking.
                        if (owner.blinkLevel <= owner.litLevelCount && owner.blinkLevel == lastIndex - 1)
                            firstPhaseFlag.element = false
                        else
                            owner.blinkLevel--
                    }
                } else {
                    if (owner.blinkLevel <= lastIndex && !owner.levelViews.isEmpty()) {
                        owner.levelViews.get(owner.blinkLevel).visibility = View.VISIBLE
                        Log.i("MESSAGE", StringBuilder("views[currentIndex].visibility   ").append(owner.blinkLevel).toString())
                    }
                    // At lastIndex the direction flips back to hiding instead of stepping past the
                    // end.
                    if (owner.blinkLevel == lastIndex) {
                        firstPhaseFlag.element = true
                    } else {
                        owner.blinkLevel++
                    }
                }
            }
        }

        owner.handler.postDelayed(this, delayMillis)
    }
}
