/*
 * Crops an image in one pass with no screen of its own. onCreate reads the source Uri and
 * CropImageOptions from the bundle extra, and crop decodes the image, cuts the centred region,
 * scales it down, masks it with toOval when asked and writes it to the cache directory. Whatever
 * the outcome, the activity sets a result carrying CropImage.ActivityResult and finishes at once.
 * Any exception from crop becomes the error result.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop

import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Crops the image of "CROP_IMAGE_EXTRA_SOURCE" without a screen: the largest centred part with the
 * options' aspect ratio, scaled down to their max size, an oval shape keeping only the inscribed
 * oval (PNG). The result is a file in the cache, sent back as [CropImage.ActivityResult].
 */
class CropImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)
        // The options class belongs to this app, so the bundle needs its class loader to unparcel
        // it.
        bundle?.classLoader = CropImageOptions::class.java.classLoader
        val source = bundle?.getParcelable<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE)
        val options = bundle?.getParcelable<CropImageOptions>(CropImage.CROP_IMAGE_EXTRA_OPTIONS) ?: CropImageOptions()
        try {
            // A missing source takes the same error path as a failed crop.
            if (source == null) throw IOException("no source image")
            val result = CropImage.ActivityResult(crop(source, options), null)
            setResult(RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        } catch (e: Exception) {
            val result = CropImage.ActivityResult(null, e)
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        }
        finish()
    }

    private fun crop(source: Uri, options: CropImageOptions): Uri {
        val bitmap = open(source).use { BitmapFactory.decodeStream(it) } ?: throw IOException("cannot decode $source")
        var width = bitmap.width
        var height = bitmap.height
        if (options.fixAspectRatio) {
            val ratio = options.aspectRatioX.toFloat() / options.aspectRatioY
            // Trims the side that is too long for the ratio: a 4000x3000 image at 1:1 gives ratio
            // 1, and since 4000 > 3000, width becomes 3000; the floor of 1 keeps a tiny side from
            // rounding to zero.
            if (width > height * ratio) width = maxOf(1, Math.round(height * ratio)) else height = maxOf(1, Math.round(width / ratio))
        }
        // Centred: in that example the crop starts at x = (4000 - 3000) / 2 = 500, y = 0.
        var result = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        var scale = 1f
        // The tighter limit wins and scale never goes above 1, so images are only shrunk: max
        // 1000x1000 on a 3000x3000 crop gives 0.333 and a 1000x1000 result.
        if (options.maxCropResultWidth > 0) scale = minOf(scale, options.maxCropResultWidth.toFloat() / width)
        if (options.maxCropResultHeight > 0) scale = minOf(scale, options.maxCropResultHeight.toFloat() / height)
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, maxOf(1, Math.round(width * scale)), maxOf(1, Math.round(height * scale)), true)
        }
        val oval = options.cropShape == CropImageView.CropShape.OVAL
        if (oval) result = toOval(result)
        val file = File(cacheDir, "cropped_${System.currentTimeMillis()}" + if (oval) ".png" else ".jpg")
        FileOutputStream(file).use { out ->
            if (!result.compress(if (oval) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, out)) {
                throw IOException("cannot write $file")
            }
        }
        return Uri.fromFile(file)
    }

    /**
     * Draws an opaque oval on a transparent ARGB_8888 canvas, then SRC_IN keeps the image only
     * inside the oval; the corners stay transparent, which is why ovals are saved as PNG.
     */
    private fun toOval(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawOval(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }

    private fun open(uri: Uri): InputStream =
        if (ContentResolver.SCHEME_FILE == uri.scheme) FileInputStream(uri.path!!)
        else contentResolver.openInputStream(uri) ?: throw IOException("cannot open $uri")
}
