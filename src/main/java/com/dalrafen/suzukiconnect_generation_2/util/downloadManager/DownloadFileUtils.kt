/*
 * Downloads a zip archive over HTTP into a file while reporting percent progress, and separately
 * extracts an archive into a directory and then deletes the archive. The two functions share no
 * state and can be called independently. The download copies the stream in 4 KB chunks and
 * rethrows any failure after closing the connection. Extraction skips entries whose names start
 * with an underscore and any entry that would resolve outside the target directory.
 */
package com.dalrafen.suzukiconnect_generation_2.util.downloadManager

import com.dalrafen.suzukiconnect_generation_2.util.compressor.deleteFile
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DownloadFileUtils {

    suspend fun downloadZipFile(destinationFile: File, url: String, progress : suspend (Int) -> Unit) {
            val urlConnection = withContext(Dispatchers.IO) {
                URL(url).openConnection()
            } as HttpURLConnection
        runCatching {
            urlConnection.connect()
            // A non-200 response throws, leaving the destination file untouched; the failure
            // handler below closes the connection.
            if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${urlConnection.responseCode}")
            }
            // contentLength is the size in bytes that the server declares, and it is the divisor
            // for every progress value below.
            val fileLength: Int = urlConnection.contentLength
            val inputStream = urlConnection.inputStream
            var total = 0
            inputStream.use {
                destinationFile.outputStream().use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        total += bytesRead
                        // Progress is the running percent of bytes received and is reported after
                        // each chunk is written; for example, 2048 of 8192 bytes gives 25.
                        progress(((total * 100) / fileLength))
                    }
                }
            }
        }.onFailure {
            urlConnection.disconnect()
            throw it
        }
    }

    suspend fun unzipFile(zipFile: File, destDir: File) {
        withContext(Dispatchers.IO) {
            val buffer = ByteArray(8192)
            zipFile.inputStream().use { fileInputStream ->
                ZipInputStream(fileInputStream).use { zipIn ->
                    while (true) {
                        val entry = zipIn.nextEntry ?: break
                        val name = entry.name ?: continue

                        // entries whose names start with an underscore are skipped
                        if (name.startsWith("_") || name.startsWith("/_")) {
                            continue
                        }

                        // The entry name is resolved against destDir, so a name such as ../x
                        // points above destDir and is rejected by the check below.
                        val entryFile = File(destDir, name)
                        // entries that would resolve outside the destination directory are skipped
                        if (!entryFile.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                            continue
                        }
                        if (entry.isDirectory) {
                            entryFile.mkdir()
                        } else {
                            // Parent folders are created first because a file entry can arrive
                            // before its directory entry, or without one.
                            entryFile.parentFile?.mkdirs()
                            entryFile.outputStream().use { outputStream ->
                                while (true) {
                                    val read = zipIn.read(buffer)
                                    // read returns -1 at the end of the current entry, which ends
                                    // this file's copy; the outer loop then moves on to the next
                                    // entry.
                                    if (read <= 0) {
                                        break
                                    }
                                    outputStream.write(buffer, 0, read)
                                }
                            }
                        }
                    }
                }
            }
            // The archive is deleted only after every entry has been handled; if extraction
            // throws, this line is not reached and the zip file remains.
            deleteFile(zipFile.path)
        }
    }
}
