/*
 * Runs on a Timer thread, so it finds the profile ImageView through the dashboard's shared binding
 * and posts the enable onto that view's UI queue.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.widget.ImageView
import com.dalrafen.suzukiconnect_generation_2.R
import java.util.TimerTask

class ProfileImageEnabler : TimerTask() {
    //Enable Image view
    override fun run() {
        val profileImage = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.profile_image)
        profileImage?.post { profileImage.isEnabled = true }
    }
}
