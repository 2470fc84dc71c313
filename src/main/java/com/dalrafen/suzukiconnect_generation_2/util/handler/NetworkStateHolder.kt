package com.dalrafen.suzukiconnect_generation_2.util.handler

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object NetworkStateHolder {

    /**
     * Starts as false, so collectors see "offline" until something updates the value.
     */
    val stateFlow = MutableStateFlow(false)

    val sharedStateFlow = stateFlow.asStateFlow()
}
