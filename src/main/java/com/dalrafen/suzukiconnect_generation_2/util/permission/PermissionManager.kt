/*
 * Lets a coroutine request permissions and suspend until the answer, using a headless
 * PermissionManager fragment tagged "PermissionManager". requestAndAwait finds or adds that
 * fragment, gives it a fresh CompletableDeferred, starts the request and awaits it.
 * onPermissionResult completes the deferred. onDestroy cancels it if it is still pending, so the
 * awaiting caller then gets a CancellationException.
 */
package com.dalrafen.suzukiconnect_generation_2.util.permission

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CompletableDeferred

class PermissionManager : BasePermissionFragment() {

    /**
     * Set by requestAndAwait before each request; results that arrive before it is set are
     * dropped.
     */
    lateinit var completableDeferred: CompletableDeferred<PermissionResult>

    override fun onPermissionResult(result: PermissionResult) {
        if (::completableDeferred.isInitialized) {
            completableDeferred.complete(result)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::completableDeferred.isInitialized && completableDeferred.isActive) {
            completableDeferred.cancel()
        }
    }

    object PermissionRequester {
        suspend fun requestAndAwait(activityOrFragment: Any, requestCode: Int, vararg permissions: String): PermissionResult {

            // The argument must be an AppCompatActivity or a Fragment; anything else throws
            // ClassCastException.
            val fragmentManager = if (activityOrFragment is AppCompatActivity) {
                activityOrFragment.supportFragmentManager
            } else {
                (activityOrFragment as Fragment).childFragmentManager
            }

            if (fragmentManager.findFragmentByTag("PermissionManager") != null) {
                return (fragmentManager.findFragmentByTag("PermissionManager") as PermissionManager).let {
                    it.completableDeferred = CompletableDeferred()
                    it.requestPermissionsSafely(requestCode, *permissions)
                    it.completableDeferred.await()
                }
            } else {
                val permissionManager = PermissionManager()
                if (permissionManager::completableDeferred.isInitialized && permissionManager.completableDeferred.isActive) {
                    permissionManager.completableDeferred.cancel()
                }
                permissionManager.completableDeferred = CompletableDeferred()
                // commitNow attaches the fragment at once, which is needed because
                // requestPermissionsSafely calls requireActivity; it must run on the main thread.
                fragmentManager.beginTransaction().add(permissionManager, "PermissionManager").commitNow()
                permissionManager.requestPermissionsSafely(requestCode, *permissions)
                return permissionManager.completableDeferred.await()
            }
        }
    }
}
