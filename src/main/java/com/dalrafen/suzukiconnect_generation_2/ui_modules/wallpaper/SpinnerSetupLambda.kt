/*
 * Builds the album spinner once album items arrive. It wraps them in an AlbumsAdapter, applies the
 * view model's saved selection, then attaches WallpaperSpinnerListener.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters.AlbumsAdapter
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.model.AlbumItem

class SpinnerSetupLambda(private val fragment: WallpaperFragment) : Function1<ArrayList<AlbumItem>?, Unit> {
    override fun invoke(imagesList: ArrayList<AlbumItem>?) {
        fragment.albumsAdapter = AlbumsAdapter(
            fragment.requireContext(),
            imagesList!!
        )
        val spinner = fragment.mUploadWallPaperBinding.spinner
        spinner.adapter = fragment.albumsAdapter
        // The saved position is applied before the listener is attached. Passing false skips the
        // selection animation.
        spinner.setSelection(fragment.mainViewModel.selectedSpinnerPosition, false)
        spinner.onItemSelectedListener = WallpaperSpinnerListener(fragment)
    }

}
