package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

/**
 * Told of a selection on the nearby flow; the screen shows the value it gets as the last-updated
 * time.
 */
interface ItemSelectionListener {
    fun onItemSelected(selectedPos: Long)
}
