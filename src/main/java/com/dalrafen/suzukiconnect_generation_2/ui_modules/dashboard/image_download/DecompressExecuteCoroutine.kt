/*
 * Runs a task in order: a main-thread job starts doInBackground asynchronously on the given
 * dispatcher, execute waits for that job, then it calls onPostExecute on the main thread.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DecompressExecuteCoroutine<Params: Any, Progress, Result>(
    private val task: BaseBackgroundTask<Params, Progress, Result>,
    private val dispatcher: CoroutineDispatcher,
    private vararg val params: Params
) {
    suspend fun execute(scope: CoroutineScope) {
        // The async started inside is this job's child, so joining the job also waits for
        // doInBackground.
        task.job = scope.launch(Dispatchers.Main) {
            PreExecuteCoroutine(
                task,
                dispatcher,
                *params
            ).run(this)
        }
        (task.job as Job).join()
        withContext(Dispatchers.Main) {
            PostExecuteCoroutine(task).run()
        }
    }
}
