package com.dalrafen.suzukiconnect_generation_2.util.compressor

import com.dalrafen.suzukiconnect_generation_2.util.logMsgD

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.dalrafen.suzukiconnect_generation_2.R
import java.io.File
import java.io.IOException

/**
 * This file houses utility functions for image loading and processing.
 */

private val pathSeparator = File.separator

/**
 * Returns the path of the cache directory where Compressor saves the compressed image.
 *
 * @param context The context to access the cache directory.
 * @return The path of the compressor cache directory.
 */
fun getCacheDirPath(context: Context): String {
    // The trailing separator lets callers append a bare file name, as copyToCache does.
    return "${context.cacheDir.path}${pathSeparator}compressor${pathSeparator}primary${pathSeparator}"
}

/**
 * Checks if an image with the given tag already exists in the "dynamicImage" directory
 * of the persistent storage.
 *
 * @param context The context to access the persistent storage.
 * @param imageTag The tag of the image to check.
 * @return False if there is no files directory or the image file does not exist.
 */
fun hasCachedImage(context: Context?, imageTag: String): Boolean {
    // A null context or missing files directory reports no cached image instead of throwing.
    val filePath = context?.filesDir?.absolutePath ?: return false
    val file = File(filePath, "dynamicImage/$imageTag")
    // The image folder must exist and hold files to count as cached.
    return file.exists() && !file.list().isNullOrEmpty()
}

/**
 * Deletes the first file in the compressor directory in the cache.
 *
 * @param context The context to access the cache directory.
 */
fun clearCompressorCache(context: Context) {
    // Only one entry is removed per call, so the directory is emptied only if it held at most one
    // entry.
    val compressorDir = File(getCacheDirPath(context))
    if (compressorDir.exists()) {
        val files = compressorDir.listFiles()
        if (!files.isNullOrEmpty()) {
            // listFiles order is not defined, so which entry goes is not fixed.
            files[0].delete()
        }
    }
}

/**
 * Copies the specified file or directory to the compressor cache directory of the given context
 * and deletes the other entries in the root of the cache directory.
 *
 * @param context The context to access the cache directory.
 * @param file The file or directory to copy.
 * @return The File object representing the copied file or directory in the cache.
 */
fun copyToCache(context: Context, file: File): File {
    // Runs before the copy, so the entry being written is never the one removed here.
    clearCompressorCache(context)
    val copy = File(getCacheDirPath(context) + file.name)
    // The missing-source check comes after the cache was already trimmed, so a failed call still
    // removes one entry.
    if (!file.exists()) throw NoSuchFileException(file)
    // A stale entry of the same name is replaced; if it cannot be deleted the copy is refused
    // rather than merged.
    if (copy.exists() && !copy.delete()) {
        throw FileAlreadyExistsException(file, copy, "Tried to overwrite the destination, but failed to delete it.")
    }
    if (file.isDirectory) {
        // mkdirs fails if the directory already exists, which the delete above rules out; only the
        // empty directory is made, contents are not copied.
        if (!copy.mkdirs()) throw FileSystemException(file, copy, "Failed to create target directory.")
    } else {
        // Ensures the compressor path exists on first use, since the output stream cannot create
        // parents.
        copy.parentFile?.mkdirs()
        file.inputStream().use { input ->
            copy.outputStream().use { output ->
                input.copyTo(output, DEFAULT_BUFFER_SIZE)
            }
        }
    }
    // This walks the whole cache root, not the compressor directory.
    val path = context.cacheDir.path + pathSeparator
    val cacheDir = File(path)
    if (cacheDir.exists()) {
        val files = cacheDir.listFiles()
        if (!files.isNullOrEmpty()) {
            for (fileToDelete in files) {
                // Entries are matched by name only; the compressor directory itself does not share
                // the source name, so delete is called on it too, which fails while it holds
                // files.
                if (fileToDelete.name != file.name) {
                    fileToDelete.delete()
                }
            }
        }
    }
    return copy
}

/**
 * Creates a temporary file in the "dynamicImage" directory within the files directory of the app.
 *
 * @param context The context to access the files directory.
 * @return The created temporary file.
 */
@Throws(IOException::class)
fun createDynamicImageTempFile(context: Context?): File {
    // Throws NullPointerException when context is null, despite the nullable parameter.
    val filePath = context?.filesDir!!.absolutePath
    val directory = File(filePath, "dynamicImage")
    // createTempFile throws IOException if the directory could not be made.
    if (!directory.exists()) directory.mkdirs()
    if (directory.exists()) {
        val files = directory.listFiles()
        if (!files.isNullOrEmpty()) {
            for (file in files) {
                if (file.name == directory.name) {
                }
            }
        }
    }
    // Each call yields a new unique name prefixed "dynamicImage" with the default ".tmp" suffix,
    // since an empty suffix string is not null only when passed; the file exists and is empty on
    // return.
    return File.createTempFile("dynamicImage", "", directory).also {
        it.absolutePath
    }
}

/**
 * Creates a temporary "shareTrip" JPEG file in the external cache directory of the app.
 *
 * @param activity The current activity that provides the context.
 * @return A temporary image file.
 */
@Throws(IOException::class)
fun createShareTripFile(activity: FragmentActivity?): File {
    // Throws NullPointerException if activity is null or external storage is unavailable.
    val path = activity?.externalCacheDir!!
    val tempFile = File(path.absolutePath)

    if (tempFile.exists()) {
        val files = tempFile.listFiles()
        if (!files.isNullOrEmpty()) {
            for (file in files) {
                if (file.name == tempFile.name) {
                }
            }
        }
    }

    // Each call creates a new empty file like shareTrip123.jpg; earlier files are left in place.
    return File.createTempFile("shareTrip", ".jpg", tempFile).also {
        it.absolutePath
    }
}

/**
 * Deletes a file at the given file path.
 *
 * @param filePath The path of the file to delete.
 */
fun deleteFile(filePath: String?) {
    // Throws NullPointerException when filePath is null.
    val file = File(filePath)
    if (file.exists()) file.delete()
}

fun loadGuestUserThumbnail(
    context: Context,
    imageView: ImageView,
    userProfileLocalPath: Uri?,
    width: Int,
    drawable: Drawable?
) {
    // A null Uri or a Uri without a path throws here before any load starts.
    val name = File(userProfileLocalPath?.path!!).name
    "loadGuestUserImageThumbnail : name  :${ObjectKey(name)}".logMsgD("MESSAGE")
    // The application context ties the request to the app, not to a screen's lifecycle.
    Glide.with(context.applicationContext).load(userProfileLocalPath)
        .signature(ObjectKey(File(userProfileLocalPath?.path!!).name))
        .diskCacheStrategy(DiskCacheStrategy.ALL).timeout(6000).listener(object :
        RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {

            // Returning false lets Glide apply its own error handling and placeholder.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }


    }).apply(RequestOptions.circleCropTransform())
        .override(
            width,
            width
        )
        .error(
            context.resources.getDrawable(
                R.drawable.connect_screen_profile_default,
                context.theme
            )
        )
        .into(imageView)
}

fun loadProfileThumbnail(context: Context, profilePhoto: ImageView, photoUrl: String?, drawable: Drawable?) {
    "loadProfileImageThumbnail : imageToSet :$photoUrl".logMsgD("MESSAGE")
    // True for any non-null value, including an empty string, so an empty URL still goes to Glide.
    if (!TextUtils.isEmpty(photoUrl) || photoUrl != null) {
        val name = File(photoUrl!!).name
        "loadProfileImageThumbnail : name  :${ObjectKey(ObjectKey(name))}".logMsgD("MESSAGE")
        Glide.with(context.applicationContext).load(photoUrl)
            .timeout(6000).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // The passed drawable is set on both failure and success; returning false lets
                    // Glide then set its own result over it.
                    profilePhoto.setImageDrawable(drawable)
                    return false
                }
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    profilePhoto.setImageDrawable(drawable)
                    return false
                }
            }).error(
                context.resources.getDrawable(
                    R.drawable.ic_guest_userinvite,
                    context.theme
                )
            ).apply(
                RequestOptions.circleCropTransform().override(
                    context.resources.getDimension(R.dimen.action_bar_profile_image_size).toInt(),
                    context.resources.getDimension(R.dimen.action_bar_profile_image_size).toInt()
                )
            ).diskCacheStrategy(DiskCacheStrategy.ALL)
            .signature(ObjectKey(ObjectKey(File(photoUrl).name)))
            .into(profilePhoto)
    } else profilePhoto.setImageDrawable(
        context.resources.getDrawable(R.drawable.ic_guest_userinvite, context.theme)
    )
}

/**
 * Empty paths skip Glide and show the default profile drawable directly.
 */
fun loadProfileImage(context: Context, imageView: ImageView, path: String) {
    if (!TextUtils.isEmpty(path)) Glide.with(context)
        .load(path)
        .signature(ObjectKey(File(path).name.split("?")[0]))
        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).skipMemoryCache(false)
        .timeout(30000).listener(ImageViewPlaceholderListener(imageView, context)).error(
            context.resources.getDrawable(
                R.drawable.connect_screen_profile_default,
                context.theme
            )
        ).into(imageView)
    else imageView.setImageDrawable(
        context.resources.getDrawable(
            R.drawable.connect_screen_profile_default,
            context.theme
        )
    )
}

/**
 * File(photoUrl) would throw on null, but the empty check also rejects null.
 */
fun loadRoundedImage(context: Context, imageView: ImageView, photoUrl: String?) {
    if (!TextUtils.isEmpty(photoUrl)) Glide.with(context)
        .load(photoUrl)
        .signature(ObjectKey(File(photoUrl).name.split("?")[0]))
        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).skipMemoryCache(false)
        .timeout(30000).apply(
            RequestOptions().transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(12)
                )
            )
        ).listener(ImageViewFallbackListener(imageView, context)).error(
            context.resources.getDrawable(
                R.drawable.connect_screen_profile_default,
                context.theme
            )
        ).into(imageView)
    else imageView.setImageDrawable(
        context.resources.getDrawable(
            R.drawable.connect_screen_profile_default,
            context.theme
        )
    )
}

fun loadFileImage(context: Context?, imageView: ImageView, imagetoset: String?) {
    "file image :$imagetoset".logMsgD("MESSAGE")
    // Both null checks guard the smart casts used below; otherwise nothing is loaded and the view
    // keeps its current image.
    if (imagetoset != null && !TextUtils.isEmpty(imagetoset)
        && context != null
    ) Glide.with(context)
        .load(Uri.parse(imagetoset))
        .signature(ObjectKey(File(imagetoset).name))
        .diskCacheStrategy(DiskCacheStrategy.ALL).timeout(6000).listener(object :
        RequestListener<Drawable?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean,
        ): Boolean {
            "setImageWithGlide failure : onResourceReady : imageToSet :$imagetoset,  isFirstResource : $isFirstResource".logMsgD("MESSAGE")
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable?>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            "setImageWithGlide : onResourceReady : imageToSet :$imagetoset, dataSource : $dataSource, isFirstResource : $isFirstResource".logMsgD("MESSAGE")
            return false
        }
    }).transform(
        CenterCrop(),
        RoundedCorners(
            context.resources.getDimension(
                R.dimen.dp_5
            ).toInt()
        )
    ).into(imageView)
}

fun loadImageWithoutRoundCorners(context: FragmentActivity, profilePhoto: ImageView, imagetoset: String?) {
    "setImageWithGlideWithoutRoundCorners : imageView : $profilePhoto, imageToSet : $imagetoset".logMsgD("MESSAGE")
    // With no path the view is left unchanged, unlike the profile loaders that fall back to a
    // default.
    if (imagetoset != null && !TextUtils.isEmpty(imagetoset)) {
        Glide.with(context)
            .load(Uri.parse(imagetoset))
            .signature(ObjectKey(File(imagetoset).name))
            .diskCacheStrategy(DiskCacheStrategy.ALL).timeout(6000)
            .listener(ModelPathListener(imagetoset))
            .transform(CenterCrop())
            .into(profilePhoto)
    }
}

fun loadParkingImage(context: Context?, profilePhoto: ImageView, imagetoset: String?) {
    "file image :$imagetoset".logMsgD("MESSAGE")
    // An empty or null path or a null context loads nothing.
    if (!TextUtils.isEmpty(imagetoset) && context != null)
        Glide.with(context)
            .load(Uri.parse(imagetoset))
            .signature(ObjectKey(File(imagetoset).name))
            .diskCacheStrategy(DiskCacheStrategy.ALL).timeout(6000)
            .listener(ImagePathListener(imagetoset))
            .transform(
                CenterCrop(),
                RoundedCorners(
                    context.resources.getDimension(
                        R.dimen.dp_5
                    ).toInt()
                )
            )
            .error(
                context.resources.getDrawable(
                    R.drawable.placeholder_parking_image,
                    context.theme
                )
            )
            .into(profilePhoto)
}

/**
 * Deletes everything cached under [cacheDir] (the images the app downloaded), keeping the folder.
 *
 * @param cacheDir The cache folder to empty.
 */
fun clearCachedImages(cacheDir: File) {
    cacheDir.listFiles()?.forEach { it.deleteRecursively() }
}

/**
 * The loaders above under the names the screens call them by.
 */
object ImageLoader {

    /** Loads the image at [url] (web address, file or content URI) into [imageView]. */
    @JvmStatic
    fun loadImage(context: Context?, imageView: ImageView, url: String?) = loadFileImage(context, imageView, url)

    @JvmStatic
    fun loadFileImage(context: Context?, imageView: ImageView, path: String?) =
        com.dalrafen.suzukiconnect_generation_2.util.compressor.loadFileImage(context, imageView, path)

    @JvmStatic
    fun deleteFile(filePath: String?) = com.dalrafen.suzukiconnect_generation_2.util.compressor.deleteFile(filePath)

    /** Empties the compressor's cache. */
    @JvmStatic
    fun clearCache(context: Context) = clearCompressorCache(context)

    /** Deletes the cached images under [cacheDir]. */
    @JvmStatic
    fun clearCachedImages(cacheDir: File) = com.dalrafen.suzukiconnect_generation_2.util.compressor.clearCachedImages(cacheDir)
}
