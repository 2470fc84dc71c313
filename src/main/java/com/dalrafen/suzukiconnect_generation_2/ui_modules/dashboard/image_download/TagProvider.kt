/*
 * Supplies a lambda returning the simple class name of BaseBackgroundTask.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

object TagProvider {
    val instance = { BaseBackgroundTask::class.java.simpleName }
}
