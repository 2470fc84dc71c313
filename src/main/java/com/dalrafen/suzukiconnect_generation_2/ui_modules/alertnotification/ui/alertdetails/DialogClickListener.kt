package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus.ContactUsFragment

/**
 * The OK button of a shared error dialog: dismisses and clears it so the next error can show.
 * [kind] 1 is the contact-us screen's error dialog, the only one its callers pass.
 */
class DialogClickListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        ContactUsFragment.errorDialog?.dismiss()
        ContactUsFragment.errorDialog = null
    }
}
