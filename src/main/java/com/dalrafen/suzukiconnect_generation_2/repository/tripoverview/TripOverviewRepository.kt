/*
 * Sends trip-overview operations through the service exposed by the injected TokenRefresher:
 * fetching trip details, updating a trip label, and uploading or deleting a trip image. Each
 * method makes one service call and maps its NetworkResult into an untyped result. A success gives
 * its data and an exception gives its cause. Network or HTTP server errors print their first
 * message, then give the error response. Only the upload path does work before its call, building
 * multipart parts from a local file path. The methods keep no state between calls beyond the
 * apiRepository reference.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.tripoverview

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageRequest
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewRequest
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.UpdateTripLabelRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.io.File
import java.math.BigInteger
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TripOverviewRepository(private val apiRepository: TokenRefresher){
    suspend fun deleteTripProfileImage(
        tripId : BigInteger,
        distributorId:BigInteger,
        imageType:Int
    ):Any?{
        // The trip id, distributor id and image type are forwarded unchanged, so any check on them
        // is left to the service.
        val result = apiRepository.service.deleteTripImage(
            tripId,
            distributorId,
            imageType
        )
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.cause
            }
            is NetworkResult.NetworkError -> {
                print("deleteTripProfileImage : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                print("deleteTripProfileImage : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        return null
    }
    suspend fun tripDetails(tripOverviewRequest: TripOverviewRequest):Any?{
        // The request object is sent as it is, and the returned Any? must be type-checked to tell
        // trip details from an error response.
        val result = apiRepository.service.getTripDetails(
            tripOverviewRequest,
        )
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.cause
            }
            is NetworkResult.NetworkError -> {
                print("tripDetails : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                print("tripDetails : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        return null
    }
    suspend fun updateTripLabel(updateTripLabelRequest: UpdateTripLabelRequest):Any?{
        // The label update returns whatever the service's success payload is, with no local change
        // to trip data.
        val result = apiRepository.service.updateTripLabel(
            updateTripLabelRequest,
        )
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.cause
            }
            is NetworkResult.NetworkError -> {
                print("updateTripLabel : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                print("updateTripLabel : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        return null
    }
    /**
     * The imageType argument is sent as the imgTripType header, and the image-type part always carries
     * the fixed text "image-type".
     */
    suspend fun uploadTripProfileImage(uploadProfileImageRequest: UploadProfileImageRequest,
                                       tripId:BigInteger,
                                       distributorId:BigInteger,
                                       imageType:Int):Any?{
        // imageFile must be non-null, or !! throws a NullPointerException before any network call.
        // File only wraps the path, so a missing file shows up later, when the body is written.
        val file = File(uploadProfileImageRequest.imageFile!!)
        // The body streams the file under a wildcard image media type, so the actual format, such
        // as JPEG or PNG, is not declared.
        val requestBody = file.asRequestBody("image/*".toMediaType())
        // The part is named imageFile and carries the file's own name. For example, a path ending
        // in /cache/trip.jpg sends the filename trip.jpg.
        val imageFile = MultipartBody.Part.createFormData(
            "imageFile",
            file.name,
            requestBody
        )
        val imageTypeBody = "image-type".toRequestBody("text/plain".toMediaType())
        // Arguments are positional: the two multipart parts come first, then the ids and the image
        // type. Reordering them would send values into the wrong service parameters.
        val result = apiRepository.service.uploadTripImage(
            imageFile,
            imageTypeBody,
            tripId,
            distributorId,
            imageType,
        )
        // Failures come back as returned values rather than exceptions, the same mapping as the
        // other methods.
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.cause
            }
            is NetworkResult.NetworkError -> {
                print("uploadTripProfileImage : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                print("uploadTripProfileImage : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        // Reached only when the result matches none of the four cases above.
        return null
    }

}
