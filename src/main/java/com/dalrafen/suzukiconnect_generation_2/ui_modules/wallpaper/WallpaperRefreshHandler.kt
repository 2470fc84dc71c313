/*
 * Ignores its argument and makes the fragment's gallery adapter, if set, rebind everything.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

class WallpaperRefreshHandler(private val owner: WallpaperFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.galleryAdapter?.notifyDataSetChanged()
    }
}
