/*
 * Runs the task's doInBackground with the stored params inside PreExecuteCoroutine's async block,
 * returning its Int code.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

class DoInBackgroundCoroutine<Params: Any, Progress, Result>(
    private val task: BaseBackgroundTask<Params, Progress, Result>,
    private vararg val params: Params
) {
    fun run(): Int? {
        BaseBackgroundTask.log(task, task.tag + " doInBackground started")
        return task.doInBackground(*params)
    }
}
