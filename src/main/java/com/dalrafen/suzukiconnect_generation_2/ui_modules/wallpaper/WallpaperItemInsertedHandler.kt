/*
 * Redraws one gallery item at the given position when the fragment's adapter exists.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

class WallpaperItemInsertedHandler(private val owner: WallpaperFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        owner.galleryAdapter?.notifyItemChanged(position)
    }
}
