/*
 * Blocks the text-insertion action mode by refusing it at creation. A refused mode is never
 * started, so prepare and item clicks are not reached. The class holds no state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Returning false from onCreateActionMode cancels the action mode, so no selection toolbar with
 * copy or paste appears.
 */
class InsertionCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }
    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
