/*
 * Holds one app-wide maintenance flag: code that learns the state writes stateFlow, and observers
 * collect the read-only sharedStateFlow, which always shows the latest value.
 */
package com.dalrafen.suzukiconnect_generation_2.util.handler

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object ServerMaintenanceStateHolder {

    /**
     * Whether the server is under maintenance: false until an answer says so (NetworkInterceptor).
     */
    val stateFlow = MutableStateFlow(false)

    val sharedStateFlow = stateFlow.asStateFlow()
}
