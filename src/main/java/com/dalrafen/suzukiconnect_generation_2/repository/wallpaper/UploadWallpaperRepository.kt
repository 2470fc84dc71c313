/*
 * Uploads an image file from a local path as a multipart request for a vehicle id, then unwraps
 * the NetworkResult into one untyped value.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.wallpaper

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.math.BigInteger

class UploadWallpaperRepository(private val apiRepository: TokenRefresher) {

    suspend fun uploadWallpaper(uciId: BigInteger, uploadWallpaperParam: String): Any? {
        // The parameter is taken as a filesystem path; asRequestBody reads the file only when the
        // request is written, so a missing file fails then, not here.
        val file = File(uploadWallpaperParam)
        val mediaType = "image/*".toMediaTypeOrNull()
        val creatMediaBody = file.asRequestBody(mediaType)
        // The form field is "file" and the filename is the last path segment, e.g.
        // /sdcard/a/bg.jpg sends bg.jpg.
        val filePart = MultipartBody.Part.createFormData("file", file.name, creatMediaBody)
        // A constant text part goes with the file, and the result maps as in
        // VehicleHealthRepository.
        return when (val response = apiRepository.service.uploadWallpaper(
            filePart, "image-type".toRequestBody("text/plain".toMediaTypeOrNull()),
            uciId
        )) {
            is NetworkResult.Success -> {
                response.data
            }

            is NetworkResult.Exception -> {
                response.exception
            }

            is NetworkResult.NetworkError -> {
                response.errorResponse
            }

            is NetworkResult.HttpServerError -> {
                response.errorResponse
            }

            else -> {
                null
            }
        }
    }

}
