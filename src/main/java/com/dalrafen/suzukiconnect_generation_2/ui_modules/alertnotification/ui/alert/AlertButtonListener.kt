package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment

/**
 * The close or OK button of a shared dialog: [kind] names the dialog, which is dismissed and
 * cleared so the next one can show. 1: the alert screens' dialog; 2 and 3: the profile's
 * emergency-contact dialog; 4: the settings logout dialog.
 */
class AlertButtonListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                // Setting it back to null lets fetchAlerts open a fresh offline dialog later.
                AlertNotificationFragment.alertDialog2?.dismiss()
                AlertNotificationFragment.alertDialog2 = null
            }
            2, 3 -> {
                ProfileFragment.emergencyDialog?.dismiss()
                ProfileFragment.emergencyDialog = null
            }
            else -> {
                // Every kind other than 1, 2 and 3 lands here, not only 4.
                SettingsFragment.sharedDialog?.dismiss()
                SettingsFragment.sharedDialog = null
            }
        }
    }
}
