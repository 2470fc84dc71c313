/*
 * Base for work run by the coroutine helpers here: subclasses return an Int code from
 * doInBackground and may override onPostExecute, while the helpers store the Job and Deferred and
 * set status.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

abstract class BaseBackgroundTask<Params, Progress, Result> {
    val tag = "Decompress"
    private val logTag by lazy(TagProvider.instance)
    var job: Job? = null
    var deferred: Deferred<*>? = null
    // 1 until the task has run, 3 once it has finished
    var status = 1

    abstract fun doInBackground(vararg params: Params): Int?

    open fun onPostExecute(result: Result?) {}


    companion object {
        fun <Result> log(task: BaseBackgroundTask<*, *, Result>, message: String) {
            val logTag = task.logTag
        }
    }
}
