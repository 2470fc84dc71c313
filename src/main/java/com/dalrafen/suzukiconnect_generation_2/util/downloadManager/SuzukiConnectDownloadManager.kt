package com.dalrafen.suzukiconnect_generation_2.util.downloadManager

import kotlinx.coroutines.flow.StateFlow

interface SuzukiConnectDownloadManager {

    fun notifyProgress(id: Int, status: String)

    /**
     * Always holds the latest DownloadResult, so new collectors get the current state at once.
     */
    fun getStateFlow() : StateFlow<DownloadResult>

    /** The folder the vehicle image sets are unzipped into: dynamicImage/ in the app's files dir. */
    fun getImageFolder(): String

}
