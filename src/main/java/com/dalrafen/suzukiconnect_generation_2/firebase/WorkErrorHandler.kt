/*
 * Passes the stored error to the manager's exception handler together with the manager's scope
 * context.
 */
package com.dalrafen.suzukiconnect_generation_2.firebase

class WorkErrorHandler(
    private val manager: FirebaseTokenManagerImpl,
    private val error: Throwable
) {
    operator fun invoke() {
        manager.exceptionHandler.handleException(manager.scope.coroutineContext, error)
    }
}
