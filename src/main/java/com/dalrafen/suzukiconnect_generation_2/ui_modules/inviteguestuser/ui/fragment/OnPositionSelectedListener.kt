package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

interface OnPositionSelectedListener {
    /**
     * Receives the index of the item the user picked.
     */
    fun onPositionSelected(position: Int)

    /** The name the shared adapter-click listener calls it by. */
    fun onGuestItemClick(position: Int) = onPositionSelected(position)
}
