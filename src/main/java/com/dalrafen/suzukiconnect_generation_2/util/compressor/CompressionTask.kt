package com.dalrafen.suzukiconnect_generation_2.util.compressor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.FileOutputStream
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

    /**
     * Re-encodes [sourceFile] as a JPEG in the cache folder on the worker thread; the new file's
     * Uri (or the source's, when it can't be decoded) is posted to [getUriLiveData].
     */
    fun startCompressionTask() {
        executor.execute {
            val bitmap = BitmapFactory.decodeFile(sourceFile.absolutePath)
            val result = if (bitmap == null) sourceFile else {
                val target = File(context.cacheDir, "compressed_" + sourceFile.nameWithoutExtension + ".jpg")
                FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
                bitmap.recycle()
                target
            }
            filePath = result.absolutePath
            mainHandler.post { uriLiveData.value = Uri.fromFile(result) }
        }
    }

    fun getUriLiveData(): LiveData<Uri> = uriLiveData

    /** Starts the compression and gives the live data its result arrives on. */
    fun execute(): LiveData<Uri> {
        startCompressionTask()
        return uriLiveData
    }

    companion object {
        private const val QUALITY = 80
    }
}
