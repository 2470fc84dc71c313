package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource

import android.content.ContentResolver
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.utils.MediaStoreUris

/**
 * Reads the device's images for the gallery screens through the content resolver's query
 * arguments (Android 11 and later).
 */
class MediaCursorProvider(private val contentResolver: ContentResolver) {

    /**
     * The images added between [startDateTime] and [endDateTime] (milliseconds, both exclusive),
     * newest modified first, from the album [albumName] or from all albums when it is null. The
     * first [page] rows are skipped, so 0 gives every row.
     */
    fun queryImages(albumName: String?, page: Int, startDateTime: Long, endDateTime: Long): Cursor? {
        // Both bounds are strict. An image added in the same second as either bound is left out.
        var selection = "${MediaStore.Images.Media.DATE_ADDED}>? and ${MediaStore.Images.Media.DATE_ADDED}<?"
        // DATE_ADDED is kept in seconds.
        val args = arrayListOf((startDateTime / 1000).toString(), (endDateTime / 1000).toString())
        if (albumName != null) {
            selection += " and ${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}=?"
            // Arguments go in the order of the ? marks: start, end, then the album. The album name
            // must match exactly.
            args += albumName
        }
        val query = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args.toTypedArray())
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "${MediaStore.Images.Media.DATE_MODIFIED} DESC")
            // The offset goes in as a query argument instead of inside the sort string.
            putInt(ContentResolver.QUERY_ARG_OFFSET, page)
        }
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_TAKEN
        )
        // Null when the media provider cannot be reached.
        return contentResolver.query(MediaStoreUris.imageUriPrimary, projection, query, null)
    }
}
