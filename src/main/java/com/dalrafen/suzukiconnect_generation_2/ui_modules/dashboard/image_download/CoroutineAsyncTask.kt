/*
 * Recreates the AsyncTask lifecycle on coroutines: execute launches on GlobalScope and delegates
 * to the execute extension, which runs doInBackground on the IO dispatcher and then onPostExecute
 * on Main. publishProgress posts each progress value to onProgressUpdate on Main. The job and
 * deferred fields are filled by that extension, and status becomes FINISHED once onPostExecute has
 * run.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

import android.util.Log
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal abstract class CoroutineAsyncTask<Params, Progress, Result> {
    var job: Job? = null
    var deferred: Deferred<Result>? = null

    val tag = "DownloadImageAsyncTask"

    /**
     * Evaluated once on first log call, yielding the base class name for every subclass.
     */
    private val tagProvider: Lazy<String> = lazy(TagNameSupplier)

    var status = PENDING

    companion object {
        fun log(task: CoroutineAsyncTask<*, *, *>, msg: String) {
            Log.d(task.tagProvider.value, msg)
        }

        const val PENDING = 1
        const val RUNNING = 2
        const val FINISHED = 3//status of the progress
    }

    open fun onPostExecute(result: Result) {

    }

    open fun onProgressUpdate(vararg values: Progress) {

    }

    abstract fun doInBackground(vararg params: Params): Result

    /** Starts the task the AsyncTask way: doInBackground on IO, then onPostExecute on Main. */
    fun execute(vararg params: Params) {
        GlobalScope.launch { this.execute(this@CoroutineAsyncTask, Dispatchers.IO, params) }
    }

    fun publishProgress(vararg progress: Progress) {
        GlobalScope.launch(Dispatchers.Main) {
            onProgressUpdate(*progress)
        }
    }
}
