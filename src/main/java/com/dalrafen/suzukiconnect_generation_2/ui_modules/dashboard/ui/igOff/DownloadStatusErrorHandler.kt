/*
 * Shaped as a flow catch handler: it takes the collector and the error, reads the message and
 * emits nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.DownloadResult
import kotlinx.coroutines.flow.FlowCollector

class DownloadStatusErrorHandler : suspend (FlowCollector<DownloadResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DownloadResult>, error: Throwable) {
        error.localizedMessage
    }
}
