/*
 * Outcomes a download reports through the manager's state flow: a path, a failure reason, queued,
 * or running.
 */
package com.dalrafen.suzukiconnect_generation_2.util.downloadManager

sealed interface DownloadResult {
    data class Success(val path: String) : DownloadResult
    data class Failed(val reason: String) : DownloadResult
    object DownloadEnqueued : DownloadResult
    object DownloadInProgress : DownloadResult

}
