/*
 * Prepares the picked image for upload. It turns the fragment's image uri into a usable file uri
 * and compresses the image. When CompressionTask publishes the resulting uri through LiveData, it
 * measures the size and either shows a one-button size-error dialog or calls
 * WallpaperFragment.startUpload. The observer is bound to the fragment's view lifecycle. It writes
 * the compressed uri back into fragment.imageUri before startUpload runs.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

import android.net.Uri
import android.webkit.MimeTypeMap
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.compressor.CompressionTask
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageCompressor
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

internal suspend fun setWallpaperCoroutine(fragment: WallpaperFragment) {
    // a plain path is turned into a file uri before compression
    if (fragment.imageUri != null && fragment.imageUri != Uri.EMPTY && fragment.imageUri!!.scheme == null) fragment.imageUri =
        Uri.fromFile(File(fragment.imageUri.toString()))

    // Nothing happens for a null or empty uri.
    if (fragment.imageUri != null && fragment.imageUri != Uri.EMPTY) {

        // Compression needs a live activity context, so a missing or finishing activity skips the
        // whole step with no feedback.
        if (fragment.activity != null && !fragment.activity!!.isFinishing) {
            val compressedFile = ImageCompressor.compressImage(fragment.requireActivity(), fragment.imageUri!!)
            // Each emission of the uri LiveData runs the size check and upload decision below
            // again.
            CompressionTask(fragment.requireActivity(), compressedFile).apply {
                startCompressionTask()
                getUriLiveData()
                    .observe(fragment.viewLifecycleOwner) { uri ->
                        fragment.imageUri = uri
                        val context = fragment.context!!
                        // size of the compressed image in MB, formatted with two decimals
                        val size = run sizeInMb@{
                            // Content uris are sized from the provider's _size column. If the
                            // query returns no row, control falls through to the file branch
                            // below.
                            if (uri!!.scheme == "content") {
                                context.contentResolver.query(uri, null, null, null, null).use { cursor ->
                                    if (cursor!!.moveToFirst()) {
                                        val columnIndex = cursor.getColumnIndex("_size")
                                        // Converts bytes to megabytes: 5,242,880 bytes / 1,048,576
                                        // = 5.0, formatted as "5.00".
                                        val fileSizeInMB =
                                            cursor.getLong(columnIndex).toFloat() / (1024 * 1024)
                                        // Locale.US forces a dot as the decimal separator, so the
                                        // string parses back with toFloat in the size check. A
                                        // comma-decimal locale would give "5,00".
                                        val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
                                        return@sizeInMb decimalFormat.format(fileSizeInMB)
                                    }
                                }
                            }
                            // Fallback for file uris, or for content uris with no row. A missing
                            // file reports "0", which passes the size check.
                            File(uri.path).let { file ->
                                if (file.exists()) {
                                    val fileSizeInMB =
                                        file.length().toFloat() / (1024 * 1024)
                                    val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
                                    decimalFormat.format(fileSizeInMB)
                                } else "0"
                            }
                        }
                        // The limit is 3 MB: "3.00" goes on to upload, while "3.01" shows the
                        // error dialog instead.
                        if (size.toFloat() > 3.0) {
                            fragment.getString(R.string.upload_failed).also { title ->
                                fragment.getString(R.string.upload_size_message)
                                    .also { message ->
                                        if (fragment.fileSizeErrorDialog == null && fragment.activity != null && !fragment.activity!!.isFinishing) {
                                            // The dialog is created only when none is stored, so
                                            // repeated emissions don't stack dialogs. Action 2 in
                                            // UploadDialogClickListener dismisses it and clears
                                            // the field, which allows the next one.
                                            DialogUtils.showOneButtonDialog(
                                                fragment.activity,
                                                title,
                                                message,
                                                fragment.resources.getString(R.string.ok),
                                                UploadDialogClickListener(
                                                    fragment,
                                                    2
                                                )
                                            ).also { dialog ->
                                                fragment.fileSizeErrorDialog =
                                                    dialog
                                            }.show()
                                        }
                                    }
                            }
                        } else { // check for file type change
                            // Uris ending in ".0" get a MIME lookup from their extension. Both
                            // branches end in startUpload.
                            if (fragment.imageUri.toString().endsWith(".0")) {
                                val url = fragment.imageUri.toString()
                                // Spaces are stripped from the url before the extension is
                                // extracted.
                                val fileExtension =
                                    MimeTypeMap.getFileExtensionFromUrl(if (url.contains(" ")) url.replace(" ", "") else url)
                                val mimeType =
                                    MimeTypeMap.getSingleton()
                                        .getMimeTypeFromExtension(fileExtension)
                                if (mimeType != fragment.getString(R.string.image_jpeg)) {
                                    fragment.imageUri.toString().replace(".0", ".jpeg")
                                }
                                WallpaperFragment.startUpload(fragment)
                            } else WallpaperFragment.startUpload(fragment)
                        }
                    }
            }

        }
    }
}
