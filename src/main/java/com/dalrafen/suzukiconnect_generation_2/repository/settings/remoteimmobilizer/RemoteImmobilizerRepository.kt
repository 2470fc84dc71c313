/*
 * Sends a remote immobiliser request in one of two forms and flattens the API result into an
 * untyped value. A request type of INITIATE, compared ignoring case, is sent as multipart: the KYC
 * and FIR files become file parts, plus text fields for contact, vehicle and location. Every other
 * type is sent as the request object with the access token. Both paths produce a NetworkResult,
 * unwrapped as data, message or error object, or null when no request was given.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.settings.remoteimmobilizer

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.RemoteImmobiliserRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RemoteImmobilizerRepository(private val apiRepository: TokenRefresher) {

    val TAG = RemoteImmobilizerRepository::class.java.canonicalName

    suspend fun updateRemoteImmobiliserRequest(accessToken: String, remoteImmobilizerRequest: RemoteImmobiliserRequest?): Any? {
        Log.d(TAG, "RemoteImmobilizerRepository KYCC ${remoteImmobilizerRequest?.kyc}")
        // A null request skips both calls and leaves result null, which the last when branch
        // returns.
        val result = remoteImmobilizerRequest?.let {
            var apiImmobilizerResponse: NetworkResult<*, *>
            if (!remoteImmobilizerRequest.requestType.equals("INITIATE", ignoreCase = true)) {
                apiImmobilizerResponse = apiRepository.service.initiateImmobiliser(accessToken, it)
            } else {
                // INITIATE requests upload the KYC and FIR documents as multipart parts
                val file1 = File(it.kyc)
                Log.d(TAG, "RemoteImmobilizerRepository $file1")

                // A null MIME type leaves the file part without a content type, and a malformed
                // one makes toMediaType throw.
                val mimeType1 = it.kycMimeType?.toMediaType()

                val requestKycData = MultipartBody.Part.createFormData("KYC", file1.name, file1.asRequestBody(mimeType1))

                val file2 = File(it.fir!!)

                val mimeType2 = it.firMimeType?.toMediaType()

                val requestFirData = MultipartBody.Part.createFormData("FIR", file2.name, file2.asRequestBody(mimeType2))

                // Each text value becomes a plain-text body, and a null value stays null in the
                // map below.
                val requestName = it.name?.toRequestBody("text/plain".toMediaType())

                val requestVin = it.vin?.toRequestBody("text/plain".toMediaType())

                val requestEmailId = it.emailId?.toRequestBody("text/plain".toMediaType())

                val requestMobile = it.mobile?.toRequestBody("text/plain".toMediaType())

                val requestType = it.requestType?.toRequestBody("text/plain".toMediaType())

                val requestLatitude = it.latitude?.toRequestBody("text/plain".toMediaType())

                val requestLongitude = it.longitude?.toRequestBody("text/plain".toMediaType())

                // The keys are the form-field names sent with the multipart call.
                val fields = HashMap<String, RequestBody?>()

                fields["name"] = requestName
                fields["email_id"] = requestEmailId
                fields["mobile"] = requestMobile
                fields["vin"] = requestVin
                fields["request_type"] = requestType
                fields["latitude"] = requestLatitude
                fields["longitude"] = requestLongitude

                Log.d(TAG, "$fields")

                apiImmobilizerResponse = apiRepository.service.initiateImmobiliserMultipart(requestKycData, requestFirData, accessToken, fields)
            }
            apiImmobilizerResponse

        }

        return when (result) {

            is NetworkResult.Success -> {
                val data = result.data
                data
            }
            is NetworkResult.Exception -> {
                val errorMsg = result.errorMessage
                errorMsg
            }
            is NetworkResult.NetworkError -> {
                // The log assumes the first error entry is an ErrorResponse.Error; an empty list
                // or another type throws before the error is returned.
                Log.e(TAG,
                    "updateAlertSettings : NetworkError : result : ${(result.error.error[0] as ErrorResponse.Error).message}"
                )
                return result.error
            }
            is NetworkResult.HttpServerError -> {
                Log.e(TAG,
                    "updateAlertSettings : HttpServerError : result : ${(result.error.error[0] as ErrorResponse.Error).message}"
                )
                return result.error
            }
            // Reached only when no request was passed, since both branches inside let assign a
            // non-null response.
            null -> {
                return null
            }
        }
    }
}
