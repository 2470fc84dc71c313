package com.dalrafen.suzukiconnect_generation_2.datamanager

/**
 * The data manager module of the app's object graph. It counts the attempts to open the
 * preferences, so that an unreadable store is deleted and reopened once only.
 */
class DataManagerModule {
    /**
     * Zero at start; each DaggerAppComponent build() makes a new module, so the count restarts
     * with it.
     */
    var retryCount = 0
}
