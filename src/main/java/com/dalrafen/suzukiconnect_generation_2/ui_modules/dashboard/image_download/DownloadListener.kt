/*
 * Callback contract through which a download task reports its progress and outcome, each keyed by
 * the task's index.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

interface DownloadListener {
    fun onProgressChanged(progress: Int, taskIndex: Int)
    fun onFinished(taskIndex: Int, outputFile: String?)
    fun onFailed(taskIndex: Int, outputFile: String?)
    fun onConnectionLost(taskIndex: Int, outputFile: String?)

    fun onQueued(index: Int)
}
