/*
 * When a spinner entry is picked, points the fragment's view model at that album, restarts loading
 * from the first page, then empties and redraws the gallery.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

import android.view.View
import android.widget.AdapterView
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.model.AlbumItem

class WallpaperSpinnerListener(private val owner: WallpaperFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        // Resets paging for the newly selected item and reloads the grid.
        with(owner.mainViewModel) {
            selectedSpinnerItem = owner.albumsAdapter?.getItem(position) as AlbumItem?
            cachedImages.clear()
            // The cache and page counter are reset before loadMore(false) is called, so that call
            // sees the new album's starting state.
            currentPage = 0
            selectedSpinnerPosition = position
            loadMore(false)
            owner.galleryAdapter?.images?.clear()
            owner.galleryAdapter?.notifyDataSetChanged()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
