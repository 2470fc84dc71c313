package com.dalrafen.suzukiconnect_generation_2.util.compressor

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holds a single worker thread and a main-thread handler to post results back.
 */
class CompressionTask(context: FragmentActivity, private val sourceFile: File) {

    /**
     * Stored as a plain Context, so the activity is kept alive as long as this task.
     */
    private val context: Context = context

    /**
     * One thread runs jobs in submission order; it is never shut down here.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val uriLiveData: MutableLiveData<Uri> = MutableLiveData<Uri>()

    private val mainHandler = Handler(Looper.getMainLooper())

    private var filePath: String? = null
}
