/*
 * Declares the callbacks for a remote operation: a start notice, the raw response, a status code,
 * and an error response. Outcome events each carry a code and message: success, cancel, progress,
 * warning, command failure, timeout, retry failure, dialog result and accepted. Hint, info and
 * plain messages carry text only, and onDismiss takes no argument. None has a default body, so
 * every implementer must define them all.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.RemoteOperationResponse

interface RemoteOperationCallback {
    fun onStatusCode(result: Int?)
    fun onErrorResponse(errorResponse: ErrorResponse)
    fun onRemoteOperationStarted()
    fun onRemoteOperationResult(response: RemoteOperationResponse)

    fun onResult(code: Int, message: String)

    fun onSuccess(code: Int, message: String)

    fun onCancelled(code: Int, message: String)

    fun onProgress(code: Int, message: String)

    fun onWarning(code: Int, message: String)

    fun onCommandFailure(code: Int, message: String)

    fun onTimeout(code: Int, message: String)

    fun onRetryFailure(code: Int, message: String)

    fun onDialogResult(code: Int, message: String)

    fun onHint(message: String)

    fun onAccepted(code: Int, message: String)

    fun onDismiss()

    /**
     * onInfo is the only text callback whose message may be null.
     */
    fun onInfo(message: String?)

    fun onMessage(message: String)
}
