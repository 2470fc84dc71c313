/*
 * Creates UpdateTokenWorker with the shared token manager when WorkManager asks for exactly that
 * class name. For any other name it returns null, so WorkManager falls back to its default
 * creation.
 */
package com.dalrafen.suzukiconnect_generation_2.firebase

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

class UpdateTokenWorkerFactory(private val firebaseTokenManager: FirebaseTokenManager) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return if (workerClassName == UpdateTokenWorker::class.java.name) {
            UpdateTokenWorker(firebaseTokenManager, appContext, workerParameters)
        } else null
    }
}
