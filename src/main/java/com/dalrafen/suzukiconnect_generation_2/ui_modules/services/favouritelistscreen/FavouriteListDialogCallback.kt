/*
 * Connects the two buttons of the favourites error dialog to FavouriteListFragment through its
 * errorDialogShown flag and errorDialog field. Retry clears the flag and asks the fragment to load
 * again, while cancel sets the flag and closes the dialog if it is visible. Only the fragment's
 * fields are changed, and the callback keeps no state of its own.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

/**
 * Routes the [DialogActionCallback] actions back to [FavouriteListFragment]
 * without the fragment having to implement the interface itself.
 */
class FavouriteListDialogCallback(val fragment: FavouriteListFragment) : DialogActionCallback {

    /** Primary action: clears the dialog flag and reloads the favourites list. */
    override fun onPrimaryAction() {
        // Cleared before reloading so a new failure can show the dialog again.
        fragment.errorDialogShown = false
        fragment.loadFavouritesIfOnline()
    }

    /** Secondary action: dismisses the error dialog if it is showing. */
    override fun onSecondaryAction() {
        // Set true so a repeated failure does not reopen the dialog the user just dismissed.
        fragment.errorDialogShown = true
        // The reference is cleared only when the dialog was showing; a hidden dialog stays
        // referenced.
        fragment.errorDialog?.let { if (it.isShowing) { it.dismiss(); fragment.errorDialog = null } }
    }
}
