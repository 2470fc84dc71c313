/*
 * Pairs an optional error list with the package's shared Result for a smart watch authorization
 * reply.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

data class SmartWatchAuthorizationResponse(
    val errors: List<ErrorResponse.Error>? = emptyList(),
    val result: Result
)
