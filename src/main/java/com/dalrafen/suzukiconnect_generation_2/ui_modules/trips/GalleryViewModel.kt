/*
 * Loads device gallery images for a time range and hands them back one page at a time through a
 * callback. getImagesFromGallery queries MediaStore directly on older SDKs, or through
 * MediaCursorProvider on newer ones. It keeps its paging position in rowOffset, rowLimit and
 * totalRows between calls. Each picked row becomes a GalleryPicture built from the row's content
 * URI and the file path that getFilePathFromUri looks up. Callers pass isFirstLoad true to restart
 * from the top, then call again with false to get the next slice.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips

import android.content.Context
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.GalleryPicture
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.MediaCursorProvider
import com.dalrafen.suzukiconnect_generation_2.util.Utility

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class GalleryViewModel : ViewModel() {

    /**
     * Paging state kept across calls: rowOffset is the first cursor row of the next page and
     * rowLimit is the row after its last one; both are reset only when isFirstLoad is true.
     */
    var rowOffset = 0 // x
    var rowLimit = 0 // y
    /**
     * Row count of the latest non-empty cursor, used to clamp rowLimit at the end of each page.
     */
    var totalRows = 0 // available all rows x or y

    fun getImagesFromGallery(
        context: Context,
        rowsPerLoad: Int,
        isFirstLoad: Boolean,
        startDateTime: Long,
        endDateTime: Long,
        onImagesLoaded: (List<GalleryPicture>) -> Unit
    ) {
        // The flow has no flowOn, so the queries and the onImagesLoaded call both run on
        // viewModelScope's dispatcher; if an exception is thrown, catch only prints it and the
        // callback is not called.
        viewModelScope.launch {
            flow {
                Utility.logger(
                    "MESSAGE",
                    "fetchGalleryImages : rowsPerLoad : $rowsPerLoad, isFirstLoad : $isFirstLoad, startDateTime : $startDateTime, endDateTime : $endDateTime"
                )
                Utility.logger("MESSAGE", "getGalleryCursor : startDateTime : $startDateTime, endDateTime : $endDateTime")

                val cursorImages = if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) { // Android 11 and above
                    MediaCursorProvider(context.contentResolver).queryImages(null, 0, startDateTime, endDateTime)

                } else { // Android 10 and below
                    val projection = arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATE_MODIFIED,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.ImageColumns.DATE_TAKEN
                    )
                    Utility.logger(
                        "MESSAGE",
                        "getGalleryCursor : externalUri : ${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}, columns : $projection, orderBy : ${MediaStore.Images.Media.DATE_MODIFIED}"
                    )

                    // DATE_ADDED is stored in seconds, so the millisecond bounds are divided by
                    // 1000; both bounds are exclusive.
                    val selection =
                        MediaStore.Images.Media.DATE_ADDED + ">? and " + MediaStore.Images.Media.DATE_ADDED + "<?"

                    val selectionArgs =
                        arrayOf(
                            /*lower bound in seconds*/"" + startDateTime / 1000 + "",
                            /*upper bound in seconds*/"" + endDateTime / 1000 + ""
                        )

                    context.contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
                    )
                }

                Utility.logger("MESSAGE", "fetchGalleryImages : cursor : ${cursorImages?.count}")
                // A null or empty cursor yields an empty list and leaves the paging fields
                // untouched.
                if (cursorImages == null || cursorImages.count == 0) {
                    emit(listOf())
                } else {

                // get total available quantity of images
                totalRows = cursorImages.count
                val growingPicList = ArrayList<GalleryPicture>(totalRows)

                if (isFirstLoad) {
                    rowOffset = 0
                    rowLimit = 10
                }
                // A first page is at least 10 rows, and a larger rowsPerLoad widens it. Example:
                // with rowsPerLoad 20 and 45 rows, the first load reads rows 0 to 19.
                if (rowLimit < rowsPerLoad) {
                    rowLimit = rowsPerLoad
                }

                // Indexes at or past totalRows are skipped by the check below, so a limit beyond
                // the cursor's end yields a shorter page.
                for (a in rowOffset until rowLimit) {
                    Utility.logger("MESSAGE", "==$a")
                    if (a < totalRows) {
                        cursorImages.moveToPosition(a)
                        Utility.logger("MESSAGE", "==" + cursorImages.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
                        val id = cursorImages.run { getString(getColumnIndex(MediaStore.Images.Media._ID)) }
                        val uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id.toLong()
                        )
                        Utility.logger("MESSAGE", "Uri==$uri path ${getFilePathFromUri(context, uri)}")
                        val content_Uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            cursorImages.run { getString(getColumnIndex(MediaStore.Images.Media._ID)) }
                                .toLong()
                        )
                        // The path is converted with toString, so a path that cannot be found is
                        // stored as the text "null".
                        growingPicList.add(
                            GalleryPicture(
                                content_Uri.toString(),
                                getFilePathFromUri(context, uri).toString()
                            )
                        )
                    }
                }

                Utility.logger("MESSAGE", totalRows.toString())
                Utility.logger("MESSAGE", rowOffset.toString())
                Utility.logger("MESSAGE", rowLimit.toString())

                // assign current limit to rowOffset
                rowOffset = rowLimit

                // check for next limit of items
                if (rowsPerLoad <= totalRows && rowOffset < totalRows) {
                    // Continuing the example: the offset becomes 20, and 45-20=25 exceeds 20, so
                    // the limit becomes 40. The next call reads rows 20 to 39, and 45-40=5 then
                    // sets the limit to 45. After rows 40 to 44, the else branch keeps the limit
                    // at 45, so a further call emits an empty list.
                    if (totalRows - rowOffset <= rowsPerLoad) rowLimit =
                        totalRows
                    else rowLimit += rowsPerLoad
                } else {
                    rowLimit = totalRows
                }
                cursorImages.close()
                Utility.logger("MESSAGE", " " + growingPicList.size)
                emit(growingPicList)
                }

            }
                .catch {
                    it.printStackTrace()
                }
                .collect {
                    onImagesLoaded.invoke(it)
                }
        }
    }

        /**
         * Resolves a URI to a filesystem path: content URIs through MediaStore's DATA column, file
         * URIs from their encoded path.
         */
        fun getFilePathFromUri(context: Context, uri: Uri): String? {

            // Compares the text before the first colon, which is the URI scheme, with content and
            // file; any other scheme gives null.
            return if (uri.toString().split(":")[0] == "content") {
                val moreEfficientProjection = arrayOf(MediaStore.MediaColumns.DATA)
                val cursor = context.contentResolver.query(uri, moreEfficientProjection, null, null, null)
                // Returns null when the query gives no cursor or no rows; only the first row's
                // DATA column is read.
                if (cursor?.moveToFirst() == true) {
                    val imageFileColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val filePath = cursor.getString(imageFileColumnIndex)
                    cursor.close()
                    filePath
                } else null
            } else if (uri.toString().split(":")[0] == "file") {
                uri.encodedPath!!
            } else null
        }
}
