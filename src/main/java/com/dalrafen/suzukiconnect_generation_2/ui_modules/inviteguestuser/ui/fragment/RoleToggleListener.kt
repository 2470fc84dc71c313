/*
 * Callback taking a role row's position and its new checked state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

interface RoleToggleListener {
    fun onRoleToggled(position: Int, isChecked: Boolean)
}
