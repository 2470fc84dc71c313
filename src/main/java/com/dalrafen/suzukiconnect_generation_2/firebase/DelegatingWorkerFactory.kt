package com.dalrafen.suzukiconnect_generation_2.firebase

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A [WorkerFactory] implementation that delegates to specific factories.
 */
class DelegatingWorkerFactory : WorkerFactory {
    /**
     * The copy-on-write list lets createWorker loop over the factories without locking, even if
     * the list is changed at the same time.
     */
    private val factories: CopyOnWriteArrayList<WorkerFactory>

    /**
     * Constructor for creating a new instance of DelegatingWorkerFactory.
     */
    constructor(firebaseTokenManager: FirebaseTokenManager) : super() {
        factories = CopyOnWriteArrayList()
        // For now this list holds only the token updater factory, so unknown worker class names
        // get null.
        factories.add(UpdateTokenWorkerFactory(firebaseTokenManager))
    }

    /**
     * Returns the first [ListenableWorker] created by one of the delegate factories,
     * or null if none of them can create one.
     *
     * @param context The application [Context]
     * @param workerClassName The fully qualified class name of [ListenableWorker] to create
     * @param parameters [androidx.work.WorkManager] bookkeeping parameters
     * @return A new [ListenableWorker]
     */
    override fun createWorker(
        context: Context,
        workerClassName: String,
        parameters: WorkerParameters
    ): ListenableWorker? {
        // Iterate on each of the workers to see if any of them can instantiate a worker.
        // If a worker doesn't support the workerClassName, each factory will return null.
        for (factory in factories) {
            val worker: ListenableWorker?
            try {
                // The factories are asked in the order they were added, and the first one that
                // does not return null wins.
                worker = factory.createWorker(context, workerClassName, parameters)
            } catch (throwable: Throwable) {
                Logger.get().error(
                    LOG_TAG, String.format(
                        "Unable to instantiate a ListenableWorker (%s)",
                        workerClassName
                    ), throwable
                )
                // The error is logged and then thrown again, so a factory that fails stops the
                // loop and the factories after it are never asked.
                throw throwable
            }

            // If we can create the worker, stop iterating and return it.
            if (worker != null) {
                return worker
            }
        }
        // Returning null lets WorkManager fall back to its default way of creating the worker.
        return null
    }

    companion object {
        private val LOG_TAG: String = Logger.tagWithPrefix("DelegatingWkrFctry")
    }
}
