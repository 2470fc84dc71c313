/*
 * Handles one page of gallery images delivered to the wallpaper screen. It updates the recycler
 * listener's paging flags, then either replaces or extends the gallery adapter's list, depending
 * on whether the view model is still on page 0.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.model.ImageModel

class ImageListUpdateLambda(private val fragment: WallpaperFragment) : Function1<ArrayList<ImageModel>, Unit> {
    override fun invoke(imagesList: ArrayList<ImageModel>) {
        fragment.recyclerListener?.isLastPage = false
        // An empty page means no more results, so loading stops and the adapter is left as it is.
        if (imagesList.isEmpty()) {
            fragment.recyclerListener?.isLastPage = true
            fragment.recyclerListener?.isLoading = false
        } else {
            val isNewImageSearch = fragment.mainViewModel.currentPage == 0
            fragment.pageLoaded = true
            /*
            checks if the newly added page is the last page by comparing the size of the new list to the page size of 20
             */
            if (imagesList.size < 20)
                fragment.recyclerListener?.isLastPage = true
            // Read before the append so it marks where the new rows start. For example, 40 old
            // items plus 12 new ones notifies inserts at positions 40 to 51.
            val oldSize = fragment.galleryAdapter?.images?.size ?: 0
            if (isNewImageSearch) {
                fragment.galleryAdapter?.images = imagesList
                fragment.galleryAdapter?.notifyDataSetChanged()
            } else {
                fragment.galleryAdapter?.images?.addAll(imagesList)
                fragment.galleryAdapter?.notifyItemRangeInserted(oldSize, imagesList.size)
            }

            fragment.recyclerListener?.isLoading = false
        }
    }

}
