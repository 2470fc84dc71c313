package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui

import android.os.Bundle
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.MediaCursorProvider
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.model.AlbumItem
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.model.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The gallery grid's state: the images read so far, page by page, from the selected album, and
 * the picked image. The screen observes [insertedItems], [refreshItems], [positionChanged] and
 * [updatedItems] to redraw its grid.
 */
class MainViewModel : ViewModel() {

    /** Must be set before the first load. */
    lateinit var mediaCursorProvider: MediaCursorProvider

    /** Every image read so far for the selected album, in grid order. */
    val cachedImages = ArrayList<ImageModel>()

    /** Images read but not yet taken by the grid; [insertedItems] posts their index. */
    val pendingImages = ArrayList<ImageModel>()

    val insertedItems = MutableLiveData<Int>()
    val refreshItems = MutableLiveData<Boolean>()
    val positionChanged = MutableLiveData<Int>()
    val updatedItems = MutableLiveData<Boolean>()
    val hasSelection = MutableLiveData<Boolean>()

    var selectedCount = 0
    val selectedIds = ArrayList<String?>()

    /** The album chosen in the spinner; null or an album without id stands for all images. */
    var selectedSpinnerItem: AlbumItem? = null
    var selectedSpinnerPosition = 0

    /** The page last asked for, from 0. */
    var currentPage = 0

    /** How many images may be picked, from the "limit" extra (9 when absent). */
    var limit = 9

    fun loadPage(extras: Bundle?) {
        // A null bundle or a missing "limit" key leaves 9.
        limit = extras?.getInt("limit", 9) ?: 9
    }

    /** Reads the first page unless images are already cached. */
    fun loadImages() {
        // Coming back keeps what was read; only an empty cachedImages starts again from page 0.
        if (cachedImages.isNotEmpty()) return
        currentPage = 0
        // Set on the main thread before the read is launched, so observers get it ahead of any
        // insertedItems of this page.
        refreshItems.value = true
        loadMore(false)
    }

    /** Reads the next page when [nextPage] is true, else the current one again. */
    fun loadMore(nextPage: Boolean) {
        // The page is copied before the launch, so a later call that moves currentPage doesn't
        // change what this read asks for.
        if (nextPage) currentPage++
        val page = currentPage
        // An album without id counts as all images and the query gets null; otherwise it gets the
        // album's name.
        val album = selectedSpinnerItem?.takeIf { it.id != null }?.name
        viewModelScope.launch {
            // The cursor is read on the IO dispatcher; the rest runs on viewModelScope's main
            // dispatcher, where LiveData values may be set.
            val images = withContext(Dispatchers.IO) { readPage(album, page) }
            images.forEach { image ->
                cachedImages.add(image)
                pendingImages.add(image)
                // One post per image, with its index in pendingImages; setValue reaches an active
                // observer at once, so none is skipped.
                insertedItems.value = pendingImages.lastIndex
            }
        }
    }

    private fun readPage(album: String?, page: Int): List<ImageModel> {
        val images = ArrayList<ImageModel>()
        // The offset is page * PAGE_SIZE: page 2 starts at row 40.
        mediaCursorProvider.queryImages(album, page * PAGE_SIZE, 0, System.currentTimeMillis())?.use { cursor ->
            val pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            // Stops at PAGE_SIZE even when the cursor holds more rows.
            while (images.size < PAGE_SIZE && cursor.moveToNext()) {
                images.add(ImageModel(cursor.getString(pathColumn), 1, 0))
            }
        }
        return images
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
