/*
 * Starts doInBackground asynchronously on the given dispatcher and records the Deferred on the
 * task.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PreExecuteCoroutine<Params: Any, Progress, Result>(
    private val task: BaseBackgroundTask<Params, Progress, Result>,
    private val dispatcher: CoroutineDispatcher,
    private vararg val params: Params
) {
    fun run(scope: CoroutineScope) {
        BaseBackgroundTask.log(task, task.tag + " onPreExecute started")
        BaseBackgroundTask.log(task, task.tag + " onPreExecute finished")
        // It is launched in the caller's scope, so it is a child of the job
        // DecompressExecuteCoroutine joins; PostExecuteCoroutine later awaits it.
        task.deferred =
            scope.async(dispatcher) {
                DoInBackgroundCoroutine(task, *params).run()
            }
    }
}
