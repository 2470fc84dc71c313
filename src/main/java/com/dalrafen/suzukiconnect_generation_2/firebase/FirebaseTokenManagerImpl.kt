/*
 * Keeps a Firebase Cloud Messaging token saved locally and sent to the server, fetching a new one
 * from Firebase when the cached token is empty or the repository says it needs a refresh. All work
 * runs in one scope built from a SupervisorJob and Dispatchers.IO, so one failed launch does not
 * cancel the others, and dispose stops them all. refreshToken does nothing until `started` is true
 * or while `currentJob` is still active. The first call that gets past that check also enqueues a
 * daily unique periodic UpdateTokenWorker and logs the state of that enqueue operation. A
 * network-state collector is started as soon as the object is built.
 */
package com.dalrafen.suzukiconnect_generation_2.firebase

import android.app.Application
import android.os.Build
import androidx.lifecycle.asFlow
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ktx.messaging
import com.dalrafen.suzukiconnect_generation_2.repository.firebase.FirebaseTokenRepository
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkStatusSource
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.tasks.await
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn

/**
 * Implementation of [FirebaseTokenManager] that handles token lifecycle,
 * fetching, storing, and periodic refreshing.
 */
class FirebaseTokenManagerImpl(
    internal val firebaseTokenRepository: FirebaseTokenRepository,
    private val application: Application,
    internal val networkMonitor: NetworkStatusSource
) : FirebaseTokenManager, CoroutineScope {

    /**
     * Used only to delete the current token when a fetch attempt fails; the fetch itself reads
     * `Firebase.messaging.token`.
     */
    private val messaging: FirebaseMessaging = Firebase.messaging
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    // Unified scope for all token operations
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The class's own CoroutineScope context is the shared scope's context, so anything launched
     * on this instance joins the same SupervisorJob and is cancelled by dispose.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    // Job tracking for cancellation and lifecycle
    internal var currentJob: Job? = null
    /**
     * Read as a gate in refreshToken; while it is false every call returns without work.
     */
    internal var started = false // Token refresh is skipped until this is set
    /**
     * Held only in memory, so a new instance enqueues again; the KEEP policy below leaves any
     * existing work untouched.
     */
    private var periodicWorkScheduled = false // Flag for idempotent WorkManager setup

    // Reports unhandled coroutine errors to Crashlytics
    internal val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Passed only to the launches that fetch or upload a token; with the SupervisorJob the
        // failure is reported and stays in that one child.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            crashlytics.recordException(exception)
        }
    }

    /**
     * Initialize with network monitoring.
     */
    init {
        // Start listening to network changes immediately
        scope.launch {
            // Runs inside the shared scope, so dispose also stops the collection.
            NetworkStateCollector(this@FirebaseTokenManagerImpl).collectNetworkState()
        }
    }

    /**
     * The local save runs on the caller's thread before the upload is launched, so getToken
     * returns the new value at once even if the upload fails or the scope is already cancelled.
     */
    override fun storeToken(token: String, immediate: Boolean) {
        firebaseTokenRepository.saveTokenLocally(token)
        scope.launch(exceptionHandler) {
            firebaseTokenRepository.updateToken(token, immediate)
        }
    }

    /**
     * Example: cached token "abc", no refresh needed and `fcm_token_updated` false or unset, so
     * "abc" is uploaded again without a fetch. If that flag is true, nothing is launched, but the
     * periodic work check below still runs.
     */
    override suspend fun refreshToken(forcedReupdate: Boolean) {
        // Only refresh when no job is active and refreshing has been enabled
        val job = currentJob
        // The field is copied once, so the check and the launch below act on the same job
        // reference.
        if ((job == null || !job.isActive) && started) {
            val cachedToken = firebaseTokenRepository.getToken()
            // Both null and "" count as missing and lead to a fresh fetch.
            if (cachedToken.isNullOrEmpty() || firebaseTokenRepository.needsTokenRefresh()) {
                scope.launch(exceptionHandler) {
                    // forcedReupdate picks 3 instead of 0 as the first argument to Utility.retry.
                    // On each error the callback deletes the FCM token and logs a
                    // Firebase_Token_Failure event before the fetch runs again.
                    val fcmToken = Utility.retry(if (forcedReupdate) 3 else 0, 3000L, 10000L,
                        { error: Throwable ->
                            messaging.deleteToken()
                            // The cause may be null, so the map holds nullable strings;
                            // `error.message.toString()` stores the text "null" when there is no
                            // message.
                            val bundle = mutableMapOf("failure_cause" to error.cause?.toString())
                            bundle.put("failure_stack_trace", error.message.toString())
                            error.localizedMessage?.let { bundle.put("failure_local_message", it) }
                            bundle.put("deviceId", firebaseTokenRepository.preferenceManager.getStringPref("device_id", "").toString())
                            bundle.put("deviceModel",  Build.MODEL)
                            bundle.put("app_version", "1.1.16")
                            Analytics.logEvent("Firebase_Token_Failure", bundle)
                        },
                        { Firebase.messaging.token.await() })

                    // The fetched token is logged under two keys along with the device details.
                    val bundle = mutableMapOf("FCM_SUCCESS" to fcmToken)
                    bundle.put("deviceFcmToken",fcmToken)
                    // A missing device_id preference is stored as "".
                    bundle.put("deviceId", firebaseTokenRepository.preferenceManager.getStringPref("device_id", "") ?: "")
                    bundle.put("deviceModel",Build.MODEL)
                    bundle.put("app_version", "1.1.16")
                    Analytics.logEvent("FCM_SUCCESS",bundle)
                    // Call storeToken which handles saving and remote update
                    storeToken(fcmToken, forcedReupdate)
                }.also { currentJob = it }.invokeOnCompletion { currentJob?.cancel(null) }
            } else {
                // Reached only when a non-empty cached token needs no refresh. A null flag counts
                // as not yet uploaded, so the cached token is sent again.
                if (firebaseTokenRepository.preferenceManager.getBooleanPref("fcm_token_updated") != true) {
                    scope.launch {
                        // The token is read again inside the coroutine; if it has become null,
                        // nothing is sent.
                        val preference = firebaseTokenRepository.getToken()
                        preference?.let {
                            // The upload is a separate child of the scope, so the outer job that
                            // sets currentJob ends once this launch is made, not when the upload
                            // finishes.
                            scope.launch(exceptionHandler) {
                                firebaseTokenRepository.updateToken(it, forcedReupdate)
                            }
                        }
                    }.also { currentJob = it }.invokeOnCompletion { currentJob?.cancel(null) }
                }
            }

            // Background worker scheduling (idempotent)
            if (!periodicWorkScheduled) {
                // The worker runs only while a network connection is available.
                val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

                // The same unit is used for both the repeat interval and the backoff delay.
                val unit = TimeUnit.DAYS
                // Backoff criteria: linear policy, one day delay; WorkManager clamps it to its
                // five-hour maximum.
                val periodicWork = PeriodicWorkRequestBuilder<UpdateTokenWorker>(1L, unit)
                    .setConstraints(constraints)
                    .addTag("SuzukiConnectFirebaseTokenUpdater")
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 1L, unit)
                    .build()

                val workManager = WorkManager.getInstance(application)
                val workName = "SuzukiConnectFirebaseTokenUpdater"
                // With KEEP, if work under this name is already enqueued it stays as it is, so
                // scheduling again after a restart does not reset its timing.
                val operation = workManager.enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.KEEP, periodicWork)
                // The operation's LiveData state becomes a Flow; each state is passed to
                // WorkResultLogger, and any error in the flow goes to WorkErrorHandler.
                val stateFlow = operation.state.asFlow()
                val loggedFlow = stateFlow.onEach { WorkResultLogger(it).log() }
                val observedFlow = loggedFlow.catch { WorkErrorHandler(this@FirebaseTokenManagerImpl, it)() }
                // The flow is collected in the shared scope, so dispose ends the observation.
                observedFlow.onStart { }.launchIn(scope)
                // Only reached while the flag is false, so this always sets it to true.
                periodicWorkScheduled = !periodicWorkScheduled
            }
            return Unit
        }
        return Unit
    }

    /**
     * Get current token value synchronously.
     */
    override fun getToken(): String = firebaseTokenRepository.getToken() ?: ""


    /**
     * Cancel all operations and clean up resources.
     */
    fun dispose() {
        // After this, launches on the scope no longer run; storeToken still saves locally but
        // sends nothing.
        scope.cancel()
    }


}
