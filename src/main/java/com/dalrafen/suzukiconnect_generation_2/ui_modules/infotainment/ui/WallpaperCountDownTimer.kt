/*
 * Counts down in one-second ticks and acts only at the end. When it finishes, it clears the
 * fragment's timer, marks the contract's wallpaper as unsuccessful and reloads the processed
 * image.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import android.os.CountDownTimer

internal class WallpaperCountDownTimer(millisInFuture: Long, private val fragment: InfotainmentSettingsFragment) : CountDownTimer(millisInFuture,1000) {

override fun onFinish() {
        fragment.countDownTimer?.cancel()
        fragment.countDownTimer =null

        // The key appends contractId to WALLPAPER_SUCCESSFUL. Contract 42 gives
        // WALLPAPER_SUCCESSFUL42, and a null id gives WALLPAPER_SUCCESSFULnull.
        fragment.preferenceManager.putBooleanPref("WALLPAPER_SUCCESSFUL"+fragment.contractId,false)
        fragment.loadWallpaperImage(fragment.processedImageUrl)
}

override fun onTick(millisUntilFinished: Long) {

}
}
