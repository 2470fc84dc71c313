/*
 * Passes the awaited async result to onPostExecute, then sets status to 3; deferred must already
 * be set, or !! throws.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

class PostExecuteCoroutine<Params: Any, Progress, Result>(
    private val task: BaseBackgroundTask<Params, Progress, Result>
) {
    suspend fun run() {
        task.onPostExecute(task.deferred!!.await() as Result)
        BaseBackgroundTask.log(task, task.tag + " doInBackground finished")
        task.status = 3
    }
}
