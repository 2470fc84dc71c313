package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment

/**
 * Dismisses and clears the profile's shared emergency-contact dialog; [kind] only tells the
 * buttons that carry it apart (4: OK of the error dialog, 5: its second button).
 */
class DismissListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        ProfileFragment.emergencyDialog?.dismiss()
        ProfileFragment.emergencyDialog = null
    }
}
