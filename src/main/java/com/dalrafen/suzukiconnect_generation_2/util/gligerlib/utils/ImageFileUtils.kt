/*
 * Creates uniquely named temporary JPEG files in the app's external pictures folder, and walks
 * cursor rows, closing the cursor afterwards.
 */
package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.utils

import android.content.Context
import android.database.Cursor
import android.os.Environment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object ImageFileUtils {

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val fileName = "JPEG_${timeStamp}_"
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // createTempFile adds a unique part after the timestamp prefix, so two calls in the same
        // second don't collide.
        return File.createTempFile(
            fileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    }

    /**
     * action takes no argument and reads the cursor itself; an empty cursor never runs it, and use
     * closes the cursor even when action throws.
     */
    inline fun Cursor.forEachRow(action: () -> Unit) {
        use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    action()
                } while (cursor.moveToNext())
            }
        }
    }
}
