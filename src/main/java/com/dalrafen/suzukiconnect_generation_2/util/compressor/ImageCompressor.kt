package com.dalrafen.suzukiconnect_generation_2.util.compressor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Copies a picked image into a JPEG file of the cache folder, scaled down by powers of two until
 * neither side is over [MAX_SIDE] pixels, ready for [CompressionTask].
 */
object ImageCompressor {

    private const val MAX_SIDE = 2048
    private const val QUALITY = 90

    fun compressImage(context: Context, uri: Uri): File {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        // Example: a 5000x3000 image gets sampleSize 4, decoding to 1250x750. If the size could
        // not be read, the sides are not positive and the sample stays 1.
        while (bounds.outWidth / sampleSize > MAX_SIDE || bounds.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        // The stream is reopened because the bounds pass used up the first one.
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        val file = File(context.cacheDir, "image_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { out ->
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)
                // The pixels are freed as soon as the JPEG is written. The file is what the caller
                // keeps.
                bitmap.recycle()
            } else {
                // Not decodable as a bitmap: the bytes are kept as they are.
                resolver.openInputStream(uri)?.use { it.copyTo(out) }
            }
        }
        return file
    }
}
