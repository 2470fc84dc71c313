/*
 * Catches uncaught coroutine exceptions and discards them: handleException has an empty body, so
 * coroutines using this handler neither log nor rethrow their failures.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ImageLoadExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
