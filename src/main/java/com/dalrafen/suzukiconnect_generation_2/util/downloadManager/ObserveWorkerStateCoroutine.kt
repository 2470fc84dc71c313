/*
 * Watches one WorkManager job and mirrors its outcome into the manager's shared state flow. When
 * the job succeeds, it publishes the output file path. When the job is cancelled or fails, it
 * deletes the reported path, drops the preference stored under prefKey, and publishes the reported
 * error. All other job states are ignored. Collecting a LiveData flow never finishes on its own,
 * so execute suspends until its coroutine is cancelled.
 */
package com.dalrafen.suzukiconnect_generation_2.util.downloadManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.work.WorkInfo
import com.dalrafen.suzukiconnect_generation_2.util.compressor.deleteFile
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update

class ObserveWorkerStateCoroutine(
    private val workInfo: LiveData<WorkInfo>,
    private val manager: DownloadManager,
    private val prefKey: Int
) {

    suspend fun execute() {
        workInfo.asFlow().collect { workInfo ->
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    val path = workInfo.outputData.getString("filePath").toString()
                    updateState(DownloadResult.Success(path))
                }

                WorkInfo.State.CANCELLED,
                WorkInfo.State.FAILED -> {
                    val outputPathKeyValue = workInfo.outputData.getString("filePath").toString()
                    deleteFile(outputPathKeyValue)
                    // The preference is keyed by prefKey as text; for example, 7 becomes "7".
                    val key = "$prefKey"
                    if (
                        manager.prefManager.getString(key, null) != null
                    ) {
                        manager.prefManager.preferences.edit().remove(key).apply()
                    }
                    updateState(DownloadResult.Failed(workInfo.outputData.getString("error").toString()))
                }

                else -> {}
            }
        }
    }

    private fun updateState(result: DownloadResult) {
        // A StateFlow skips a value equal to its current one, so an identical repeated outcome
        // reaches no collector.
        manager.mutableStateFlow.update { result }
    }

}
