/*
 * An action mode callback whose onCreateActionMode returns false, so the action mode never starts.
 * When set as a text field's insertion callback, this keeps the paste menu from appearing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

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
        //does nothing
    }
}
