/*
 * Callback tied to one gif by name that, when that animation ends, clears the fragment's animating
 * flag, swaps footer icons and calls the fragment's finish hooks. Both gifs ending in _to_top
 * follow the same path: they show the fourth and twentieth icons and call onGifTopFinished, then
 * onGifFinished. Both gifs ending in _to_front reset the gif state, show the third and seventeenth
 * icons and call onGifFinished. Only top_to_front also clears the moving flag.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.graphics.drawable.Drawable
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class GifAnimationCallback(
    private val fragment: DashboardIGOFF,
    private val gifName: String
) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable) {
        with(fragment) {
            // Cleared before any hook runs, so the hooks below see the animation as stopped.
            animating = false

            // Done for every gif, before the name-specific icon changes.
            binding?.footerBinding?.fifthInclude?.firstIcon?.visibility = View.VISIBLE
            binding?.footerBinding?.fifthInclude?.fifteenthIcon?.visibility = View.GONE

            // An unmatched name changes only the flag and the two icons above.
            when (gifName) {
                "front_to_top.gif" -> {
                    binding?.footerBinding?.fifthInclude?.fourthIcon?.visibility = View.VISIBLE
                    onGifTopFinished()
                    binding?.footerBinding?.fifthInclude?.twentiethIcon?.visibility = View.VISIBLE
                    onGifFinished()
                }
                "back_to_top.gif" -> {
                    binding?.footerBinding?.fifthInclude?.fourthIcon?.visibility = View.VISIBLE
                    onGifTopFinished()
                    binding?.footerBinding?.fifthInclude?.twentiethIcon?.visibility = View.VISIBLE
                    onGifFinished()
                }
                "top_to_front.gif" -> {
                    // back_to_front leaves moving unchanged.
                    moving = false
                    resetGifState()
                    binding?.footerBinding?.fifthInclude?.thirdIcon?.visibility = View.VISIBLE
                    binding?.footerBinding?.fifthInclude?.seventeenthIcon?.visibility = View.VISIBLE
                    onGifFinished()
                }
                "back_to_front.gif" -> {
                    resetGifState()
                    binding?.footerBinding?.fifthInclude?.thirdIcon?.visibility = View.VISIBLE
                    binding?.footerBinding?.fifthInclude?.seventeenthIcon?.visibility = View.VISIBLE
                    onGifFinished()
                }
            }
        }
    }
}
