/*
 * Downloads the file at url into a temp file, resuming from bytes already stored, and hands a
 * complete file to unzip processing. doInBackground compares the server's content length with the
 * stored length, requests the rest with a range header, and writes chunks through a
 * RandomAccessFile while checking connectivity and publishing percentages. onProgressUpdate
 * forwards only rising percentages, and onPostExecute maps the result code to a listener callback
 * or, on success, starts an UnzipTask with the same listener and index.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import android.content.Context
import com.dalrafen.suzukiconnect_generation_2.util.compressor.*
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

internal class ImageDownloadTask(
    private val listener: DownloadListener,
    private val context: Context,
    private val url: String,
    private val taskIndex: Int
) : CoroutineAsyncTask<String, Int?, Int?>() {
    private var outputFile: File? = null
    /**
     * Highest percentage already forwarded, so a 0% update is never sent.
     */
    private var lastProgress = 0

    override fun doInBackground(vararg params: String): Int {
        // If creation throws IOException, outputFile stays null, the !! below throws inside the
        // try, and the catch returns DOWNLOAD_FAILED.
        outputFile = try {
            createDynamicImageTempFile(context)
        } catch (e: IOException) {
            null
        }

        var stream: InputStream? = null
        var output: RandomAccessFile? = null

        return try {
            val outputLen = if (outputFile!!.exists()) outputFile!!.length() else 0L
            val bytesTotal = fetchContentLength(url)

            // Zero means the length request was unsuccessful; an unknown length of -1 passes both
            // checks and later gives negative percentages that are never forwarded.
            if (bytesTotal == 0L) {
                return DOWNLOAD_FAILED
            }

            // A file already holding all bytes, such as 5000 of 5000, counts as done without a
            // second request.
            if (bytesTotal == outputLen) {
                return DOWNLOAD_SUCCEEDED
            }

            // Resume the download from the bytes already on disk
            val client = OkHttpClient()
            val request = Request.Builder().addHeader("RANGE", "bytes=$outputLen-").url(url).build()

            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                return DOWNLOAD_FAILED
            }
            // A 206 reply continues after the stored bytes; any other success carries the whole file.
            val startLen = if (response.code == 206) outputLen else 0L

            val streamBody = response.body
            stream = streamBody!!.byteStream()

            output = RandomAccessFile(outputFile!!, "rw")
            // Seeking to the start offset makes new bytes follow the partial data instead of
            // overwriting it; a full reply replaces the stored bytes.
            output.setLength(startLen)
            output.seek(startLen)

            val buffer = ByteArray(1024)
            var read: Int

            var bytesDownloaded = 0

            while (0 <= stream.read(buffer).also { read = it }) {

                // Returning here leaves the partial file in place, so a later run resumes from its
                // length; finally still closes both streams.
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != true) {
                    return INTERNET_DISCONNECTED
                }

                bytesDownloaded += read
                output.write(buffer, 0, read)

                // Resumed bytes count toward the percentage: startLen 4000 plus 1000 new bytes of
                // bytesTotal 10000 gives 5000*100/10000 = 50.
                val progress = ((bytesDownloaded + startLen) * 100 / bytesTotal).toInt()
                publishProgress(progress)
            }

            streamBody.close()
            DOWNLOAD_SUCCEEDED

        } catch (ex: Exception) {
            ex.printStackTrace()
            DOWNLOAD_FAILED
        } finally {
            try {
                if (stream != null) stream.close()
                if (output != null) output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onProgressUpdate(vararg values: Int?) {
        val progress = values[0]!!
        // Consecutive 1024-byte chunks often map to the same percentage; repeats and lower values
        // are dropped.
        if (progress > lastProgress) {
            listener.onProgressChanged(progress, taskIndex)
            lastProgress = progress
        }
    }

    override fun onPostExecute(result: Int?) {
        when (result) {
            DOWNLOAD_SUCCEEDED -> {

                val outputFileString = if (outputFile != null) outputFile!!.toString() else null
                // Success skips onFinished here; UnzipTask receives the file path, or an empty
                // string when outputFile is null, and the url.
                GlobalScope.launch {
                    DecompressExecuteCoroutine(
                        UnzipTask(
                            listener, context,
                            outputFileString ?: "", taskIndex
                        ), Dispatchers.IO, url
                    ).execute(this)
                }
            }
            DOWNLOAD_FAILED -> listener.onFailed(
                taskIndex,
                if (outputFile != null) outputFile!!.toString() else null
            )
            INTERNET_DISCONNECTED -> listener.onConnectionLost(
                taskIndex,
                if (outputFile != null) outputFile!!.toString() else null
            )
            IMAGE_PARSE_FAILED -> listener.onFinished(
                taskIndex,
                if (outputFile != null) outputFile!!.toString() else null
            )
        }
    }

    companion object {

        private const val DOWNLOAD_SUCCEEDED = 0
        private const val DOWNLOAD_FAILED = 1
        private const val INTERNET_DISCONNECTED = 2
        private const val IMAGE_PARSE_FAILED = 3

        /**
         * Runs a full GET on the calling thread only to read the body length, closing the reply
         * without reading it; a non-success status gives 0.
         */
        fun fetchContentLength(url: String): Long {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val contentLength = response.body!!.contentLength()
                response.close()
                return contentLength
            }
            return 0
        }
    }

}
