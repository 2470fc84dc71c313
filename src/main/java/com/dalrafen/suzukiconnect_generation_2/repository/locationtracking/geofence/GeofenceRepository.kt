/*
 * Runs the geofence list, create and update calls through the service of the shared TokenRefresher
 * and turns each NetworkResult into one untyped value. List and update share one result handler,
 * while create uses its own; the two handlers differ only in their log prefix. The caller receives
 * the payload, the exception or the error response and must check its type to tell success from
 * failure.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.geofence

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.GeofenceRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class GeofenceRepository(private val apiRepository: TokenRefresher) {

    suspend fun getGeofenceList(): Any? {
        val result = handleGeofenceResult(apiRepository.service.getGeofences())
        return result
    }

    suspend fun createGeofence(createGeofenceRequest: CreateGeofenceRequest): Any? {
        // Creation uses its own handler, so its log lines carry the createGeofence prefix.
        val result = handleCreateGeofenceResult(apiRepository.service.createGeofence(createGeofenceRequest))
        return result
    }

    suspend fun updateGeofence(geofenceData: GeofenceRequest): Any? {
        // Update reuses the list handler, so its failures are logged under the
        // GeofenceRepository-t prefix.
        val result = handleGeofenceResult(apiRepository.service.updateGeofence(geofenceData))
        return result
    }

    /**
     * Maps each NetworkResult case to what the caller receives. Network and server errors log
     * their first error message and then return the whole error response, so failures come back as
     * ordinary values rather than being thrown.
     */
    private fun handleGeofenceResult(result: NetworkResult<*, *>): Any? {
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            } is NetworkResult.Exception -> {
                return result.e
            } is NetworkResult.NetworkError -> {
                println("GeofenceRepository-t : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            } is NetworkResult.HttpServerError -> {
                println("GeofenceRepository-t : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        return null
    }

    private fun handleCreateGeofenceResult(result: NetworkResult<*, *>): Any? {
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            } is NetworkResult.Exception -> {
                return result.e
            } is NetworkResult.NetworkError -> {
                println("createGeofence : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            } is NetworkResult.HttpServerError -> {
                println("createGeofence : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        return null
    }
}
