/*
 * Routes a tap on a gallery tile to the adapter: action 0 toggles the position in the
 * multi-selection, and any other value selects it alone.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.view.View

internal class GalleryClickListener(
    private val owner: GalleryAdapter,
    private val position: Int,
    private val clickAction: Int
    ): View.OnClickListener {
    override fun onClick(view: View?) {
        when(clickAction) {
            0 -> owner.toggleItemSelection(position, view!!)
            else -> owner.selectSingleItem(position)
        }
    }
}
