package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

/**
 * Told when the screen's dialogs may show again (primary) or must go (secondary): the latter
 * pauses error dialogs and closes the one showing.
 */
class DialogLifecycleListener(val fragment: EditProfileFragment) : DialogActionCallback {
    override fun onPrimaryAction() { fragment.isPaused = false }
    override fun onSecondaryAction() {
        fragment.isPaused = true
        // The reference is cleared only when the dialog was showing; a hidden one stays set.
        if (fragment.apiErrorDialog?.isShowing == true) { fragment.apiErrorDialog?.dismiss(); fragment.apiErrorDialog = null }
    }
}
