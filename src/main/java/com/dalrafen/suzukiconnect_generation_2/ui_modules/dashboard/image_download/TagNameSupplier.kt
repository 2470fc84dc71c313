/*
 * Supplies the log tag used lazily by CoroutineAsyncTask: its simple class name.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

internal val TagNameSupplier: () -> String = { CoroutineAsyncTask::class.java.simpleName }
