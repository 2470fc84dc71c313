/*
 * Fetches fileUrl as a local file through Glide, skipping the memory cache, and stores that file's
 * path in the fragment's imagePath.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun InfotainmentSettingsFragment.fetchImageUrlPath(fileUrl:String) {

    val cacheFuture =
        Glide.with(requireActivity())
            .asFile()
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .load(fileUrl)
            .submit()
    // get() blocks until the download finishes and throws if it fails, so this must run off the
    // main thread.
    val file = cacheFuture.get()
    imagePath = file.path
}
