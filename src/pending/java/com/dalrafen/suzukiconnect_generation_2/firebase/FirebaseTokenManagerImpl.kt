package com.dalrafen.suzukiconnect_generation_2.firebase

import android.app.Application
import android.os.Build
import androidx.lifecycle.asFlow
import androidx.work.p
import androidx.work.q
import androidx.work.u
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ktx.messaging
import com.dalrafen.suzukiconnect_generation_2.repository.firebase.FirebaseTokenRepository
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkStatusSource
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0
import kotlinx.coroutines.o0
import kotlinx.coroutines.tasks.await
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn

/**
 * Implementation of [FirebaseTokenManager] that handles token lifecycle,
 * fetching, storing, and periodic refreshing.
 */
class FirebaseTokenManagerImpl(
    private val firebaseTokenRepository: FirebaseTokenRepository,
    private val application: Application,
    private val networkMonitor: NetworkStatusSource
) : FirebaseTokenManager, o0 {

    private val messaging: FirebaseMessaging = Firebase.messaging
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    // Unified scope for all token operations
    private val scope = CoroutineScope(n0.b_3)

    // Job tracking for cancellation and lifecycle
    private var currentJob: Job? = null
    private var started = false // Token refresh is skipped until this is set
    private var periodicWorkScheduled = false // Flag for idempotent WorkManager setup

    // Reports unhandled coroutine errors to Crashlytics
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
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
            val bus = networkMonitor.networkBus
            NetworkStateCollector(this@FirebaseTokenManagerImpl).also { collector ->
                bus.collect(collector)
            }
        }
    }

    override fun storeToken(token: String, immediate: Boolean) {
        firebaseTokenRepository.saveTokenLocally(token)
        scope.launch(exceptionHandler) {
            firebaseTokenRepository.updateToken(token, immediate)
        }
    }

    override fun refreshToken(forcedReupdate: Boolean): Unit? {
        // Only refresh when no job is active and refreshing has been enabled
        val job = currentJob
        // The refresh runs only when no earlier job is still active and started is true; otherwise
        // the call does nothing and returns Unit.
        if ((job == null || !job.isActive) && started) {
            val cachedToken = firebaseTokenRepository.getToken()
            // A new FCM token is fetched only when none is cached or the repository reports that a
            // refresh is due; otherwise the cached token is re-sent if it has not yet been marked
            // as updated.
            if (cachedToken.isNullOrEmpty() || firebaseTokenRepository.needsTokenRefresh()) {
                scope.launch(exceptionHandler) {
                    // The first argument depends on forcedReupdate, 3 when it is true and 0
                    // otherwise; the failure lambda deletes the FCM token and logs the failure
                    // cause, message, device and app version.
                    val fcmToken = Utility.retry(if (forcedReupdate) 3 else 0, 3000L, 10000L,
                        { error: Throwable ->
                            messaging.deleteToken()
                            val bundle = mutableMapOf("failure_cause" to error.cause?.toString())
                            bundle.put("failure_stack_trace", error.message.toString())
                            error.localizedMessage?.let { bundle.put("failure_local_message", it) }
                            bundle.put("deviceId", firebaseTokenRepository.preferenceManager.getStringPref("device_id", "").toString())
                            bundle.put("deviceModel",  Build.MODEL)
                            bundle.put("app_version", "1.1.16")
                            Analytics.logEvent("Firebase_Token_Failure", bundle)
                        },
                        { Firebase.messaging.token.await() })

                    val bundle = mutableMapOf("FCM_SUCCESS" to fcmToken)
                    bundle.put("deviceFcmToken",fcmToken)
                    bundle.put("deviceId", firebaseTokenRepository.preferenceManager.getStringPref("device_id", "") ?: "")
                    bundle.put("deviceModel",Build.MODEL)
                    bundle.put("app_version", "1.1.16")
                    Analytics.logEvent("FCM_SUCCESS",bundle)
                    // Call storeToken which handles saving and remote update
                    storeToken(fcmToken, forcedReupdate)
                }.also { currentJob = it }.invokeOnCompletion { currentJob?.cancel(null) }
            } else {
                // A missing flag counts the same as false, so the cached token is sent until the
                // flag is set to true.
                if (firebaseTokenRepository.preferenceManager.getBooleanPref("fcm_token_updated") != true) {
                    scope.launch {
                        val preference = firebaseTokenRepository.getToken()
                        preference?.let {
                            // The upload runs as a separate child coroutine, so currentJob
                            // finishes as soon as the token is read and does not wait for the
                            // network update.
                            scope.launch(exceptionHandler) {
                                firebaseTokenRepository.updateToken(it, forcedReupdate)
                            }
                        }
                    }.also { currentJob = it }.invokeOnCompletion { currentJob?.cancel(null) }
                }
            }

            // Background worker scheduling (idempotent)
            if (!periodicWorkScheduled) {
                val constraintsBuilder = androidx.work.c.a()
                constraintsBuilder.b = q.CONNECTED
                val constraints = androidx.work.c(constraintsBuilder)

                val unit = TimeUnit.DAYS
                val workBuilder = u.a(unit)
                workBuilder.c.j = constraints
                workBuilder.d.add("SuzukiConnectFirebaseTokenUpdater")
                // Backoff criteria: linear policy, one day delay clamped to the allowed range
                workBuilder.a = true
                val workSpec = workBuilder.c
                workSpec.l = 2
                // One day is 86,400,000 ms, which is above the 18,000,000 ms ceiling, so the
                // backoff delay always ends up as 18,000,000 ms (five hours).
                var backoffDelayMillis = unit.toMillis(1L)
                val workSpecTag = androidx.work.impl.model.o.s
                if (backoffDelayMillis > 18000000L) {
                    p.c().f(workSpecTag, "Backoff delay duration exceeds maximum value")
                    backoffDelayMillis = 18000000L
                }
                if (backoffDelayMillis < 10000L) {
                    p.c().f(workSpecTag, "Backoff delay duration less than minimum value")
                    backoffDelayMillis = 10000L
                }
                workSpec.m = backoffDelayMillis
                val periodicWork = workBuilder.a() as u

                val workManager = androidx.work.impl.l.d(application)
                val workName = "SuzukiConnectFirebaseTokenUpdater"
                val operation = androidx.work.impl.f(
                    workManager, workName, androidx.work.h.KEEP,
                    Collections.singletonList(periodicWork)
                ).g()
                val stateFlow = (operation as androidx.work.impl.b).c.asFlow()
                val loggedFlow = kotlinx.coroutines.flow.q(WorkResultLogger(null), stateFlow)
                val observedFlow = kotlinx.coroutines.flow.i(loggedFlow, WorkStateObserver(this, null))
                kotlinx.coroutines.flow.h(WorkNoopCollector(null), observedFlow).launchIn(scope)
                // The flag starts false and is only flipped inside this branch, so flipping it
                // always sets it to true.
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
    override fun dispose() {
        // Cancelling the scope also stops the network collector started in init, so this instance
        // no longer reacts to connectivity changes.
        scope.cancel()
    }


}
