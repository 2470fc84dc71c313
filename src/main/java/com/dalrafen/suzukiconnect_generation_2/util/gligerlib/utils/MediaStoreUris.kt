/*
 * Holds the MediaStore image collection URIs; the primary and the fallback are both the same
 * external content URI.
 */
package com.dalrafen.suzukiconnect_generation_2.util.gligerlib.utils

import android.net.Uri
import android.provider.MediaStore

object MediaStoreUris {
    /** Primary and Fallback URIs for IMAGE */
    val imageUriPrimary: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val imageUriSecondary: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
}
