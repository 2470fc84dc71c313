/*
 * Enqueues one WorkManager request per file download, limited to a connected network and carrying
 * the file URL and image tag as input. It then watches that request's WorkInfo as a flow on a
 * shared IO-dispatcher scope. While the work runs, its percent goes into a private progress flow;
 * queued and finished states are only printed. The public result flow starts as DownloadEnqueued
 * and the code here does not update it. cancelAll cancels the shared scope, which ends every
 * observer launched from it.
 */
package com.dalrafen.suzukiconnect_generation_2.util.downloadManager

import android.app.Application
import androidx.lifecycle.asFlow
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DownloadManager @Inject constructor(
    private val application: Application,
    val prefManager: SharedPrefsManager
) : SuzukiConnectDownloadManager,
    CoroutineScope {

    /**
     * Latest percent from a running download; stays null until the first RUNNING update arrives.
     */
    private val progressFlow = MutableStateFlow<Int?>(null)

    /**
     * All WorkInfo observers run on this scope, and coroutineContext below returns its context, so
     * the manager as a CoroutineScope shares its cancellation.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val workManager by lazy {
        WorkManager.getInstance(application)
    }

    /**
     * The latest download result; it starts as enqueued, before any download has reported.
     */
    val mutableStateFlow = MutableStateFlow<DownloadResult>(DownloadResult.DownloadEnqueued)

    override fun getStateFlow(): StateFlow<DownloadResult> = mutableStateFlow.asStateFlow()

    override fun getImageFolder() = application.filesDir.path + "/dynamicImage/"


    /**
     * Each call enqueues a new, independent request, so two calls with the same URL start two
     * downloads and two observers.
     */
    override fun notifyProgress(imageTag: Int, fileUrl: String) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val data = workDataOf(
            "fileUrl" to fileUrl,
            "imageTag" to imageTag
        )

        // If the expedited quota is used up, the request runs as normal work rather than being
        // rejected.
        val dynamicDownloadManagerWorkRequest = OneTimeWorkRequestBuilder<SuzukiConnectFileDownloadWorker>()
            .addTag("DynamicImageDownloadWorker")
            .setInputData(data)
            .setConstraints(constraints)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()

        workManager.enqueue(dynamicDownloadManagerWorkRequest)
        val id = dynamicDownloadManagerWorkRequest.id
        val workInfoObserver = workManager.getWorkInfoByIdLiveData(id)
        scope.launch {
            try {
                // The LiveData-backed flow never completes by itself, so join keeps this coroutine
                // alive until the scope is cancelled; exceptions thrown while collecting are
                // recorded in Crashlytics.
                workInfoObserver.asFlow()
                    .filterNotNull()
                    .onEach { workInfo ->
                        val progress = workInfo.progress.getInt("progress", 0)
                        when (workInfo.state) {
                            WorkInfo.State.ENQUEUED -> {
                                println("Download Queued")
                            }
                            WorkInfo.State.RUNNING -> {
                                progressFlow.emit(progress)
                            }
                            WorkInfo.State.SUCCEEDED -> {
                                println("Completed")
                            }
                            else -> {
                            }
                        }
                    }.launchIn(this).join()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * The scope is not recreated, so later notifyProgress calls still enqueue work but their
     * observer coroutines never run.
     */
    fun cancelAll() {
        scope.cancel()
    }
}
