/*
 * Wraps four profile calls on the TokenRefresher's service: editing profile data, resending the
 * verification link, uploading the profile image and deleting it. Each method returns the success
 * payload, the exception's value or the error response as Any?, so callers tell outcomes apart by
 * type. The methods share no state beyond the service reference and can be called in any order.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.editProfile

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.EditProfileRequest
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class EditProfileRepository (private val apiRepository: TokenRefresher) {

    suspend fun editProfile(request: EditProfileRequest): Any? {
        when (val result = apiRepository.service.editProfile(request)) {
            is NetworkResult.Success -> {
                return result.value
            }

            is NetworkResult.Exception -> {
                return result.value
            }

            is NetworkResult.NetworkError -> {
                return result.response
            }

            is NetworkResult.HttpServerError -> {
                return result.response
            }
        }
        return null
    }

    suspend fun resendEmail(): Any? {
        when (val result = apiRepository.service.resendVerificationLink()) {
            is NetworkResult.Success -> {
                return result.value
            }

            is NetworkResult.Exception -> {
                return result.value
            }

            is NetworkResult.NetworkError -> {
                return result.response
            }

            is NetworkResult.HttpServerError -> {
                return result.response
            }
        }
        return null
    }

    /**
     * Builds a two-part multipart request from a local file path before calling the service, then
     * maps the result like the other methods.
     */
    suspend fun uploadProfileImage(request: UploadProfileImageRequest): Any? {
        Log.e("MESSAGE", "uploadProfileImage : image url : ${request.imageFile}")
        // imageFile is treated as a filesystem path and must not be null, because the !! throws
        // NullPointerException otherwise.
        val file = File(request.imageFile!!)
        // Wraps the file as a body with a wildcard image media type; OkHttp reads the file's bytes
        // only when the request is written, not here.
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The form field is named imageFile and the uploaded filename is the file's own name, so
        // /sdcard/p.jpg is sent as p.jpg.
        val multipartBody = MultipartBody.Part.createFormData("imageFile", file.name, requestFile)
        // Second part carries the fixed text image-type as plain text alongside the image part.
        val requestType = "image-type".toRequestBody("text/plain".toMediaTypeOrNull())

        when (val result = apiRepository.service.uploadProfileImage(multipartBody, requestType)) {
            is NetworkResult.Success -> {
                return result.value
            }

            is NetworkResult.Exception -> {
                return result.value
            }

            is NetworkResult.NetworkError -> {
                return result.response
            }

            is NetworkResult.HttpServerError -> {
                return result.response
            }
        }
        return null
    }

    suspend fun deleteProfileImage(): Any? {
        // Failure branches log the first error entry, which requires at least one entry, before
        // returning the response.
        when (val result = apiRepository.service.deleteProfileImage()) {
            is NetworkResult.Success -> {
                return result.value
            }

            is NetworkResult.Exception -> {
                return result.value
            }

            is NetworkResult.NetworkError -> {
                Log.e("MESSAGE", "uploadProfileImage : NetworkError : result : ${result.response.error[0]}")
                return result.response
            }

            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE", "uploadProfileImage : HttpServerError : result : ${result.response.error[0]}")
                return result.response
            }
        }
        return null
    }
}
