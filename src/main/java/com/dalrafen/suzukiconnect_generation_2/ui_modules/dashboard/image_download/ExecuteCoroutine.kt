/*
 * Runs one task in the calling scope: a Main job logs the pre-execute markers and starts
 * doInBackground asynchronously on the given dispatcher, the caller waits for that job, then on
 * Main awaits the result, passes it to onPostExecute and sets status to FINISHED.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun <Params, Progress, Result> CoroutineScope.execute(
    task: CoroutineAsyncTask<Params, Progress, Result>,
    dispatcher: CoroutineDispatcher,
    params: Array<out Params>
) {
    task.job = launch(Dispatchers.Main) {
        CoroutineAsyncTask.log(task, "${task.tag} onPreExecute started")
        CoroutineAsyncTask.log(task, "${task.tag} onPreExecute finished")

        task.deferred = async(dispatcher) {
            CoroutineAsyncTask.log(task, "${task.tag} doInBackground started")
            task.doInBackground(*params)
        }
    }
    // join returns only after the child async finishes, so deferred is set and already complete
    // when awaited below.
    task.job!!.join()
    withContext(Dispatchers.Main) {
        task.onPostExecute(task.deferred!!.await())
        CoroutineAsyncTask.log(task, "${task.tag} doInBackground finished")
        task.status = CoroutineAsyncTask.FINISHED
    }
}
