/*
 * Abstracts a source of online status as a Flow of booleans.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity

import kotlinx.coroutines.flow.Flow

interface NetworkStatusSource {
    fun observeConnectivity(): Flow<Boolean>
}
