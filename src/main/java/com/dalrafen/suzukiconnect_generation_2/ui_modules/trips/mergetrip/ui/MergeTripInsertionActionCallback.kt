/*
 * Stops a text action mode from starting. Because onCreateActionMode returns false, the framework
 * cancels the mode, so no menu appears and the other callbacks do nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class MergeTripInsertionActionCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Nothing needs to be released here, since the mode is never created.
     */
    override fun onDestroyActionMode(mode: ActionMode?) = Unit
}
