/*
 * Extracts a zip archive into the directory holding it, passes the archive path to deleteFile, and
 * reports a result code to a DownloadListener under taskId. doInBackground uses the java.nio path
 * on API 26 and up and plain file streams below that. Both paths throw IOException for entries
 * that resolve outside the target directory. onPostExecute maps the code to a listener callback.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

import android.content.Context
import android.os.Build
import com.dalrafen.suzukiconnect_generation_2.util.compressor.*
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class UnzipTask(
    private val listener: DownloadListener,
    context: Context,
    private val filePath: String,
    private val taskId: Int
) : BaseBackgroundTask<String, Any?, Any?>() {
    // Returns 0 on success, 1 on failure
    override fun doInBackground(vararg params: String): Int? {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val sourceFile = File(filePath)
                // A bare name such as "a.zip" has no parentFile, so the task returns 1 before
                // reading anything.
                val unzipDir =
                    sourceFile.parentFile?.path ?: return 1

                val sourcePath = Paths.get(filePath)
                val unzipRoot = Paths.get(unzipDir)

                unzipNio(sourcePath, unzipRoot)

            } else {
                val sourceFile = File(filePath)
                val unzipDir =
                    sourceFile.parentFile?.path ?: return 1

                unzipLegacy(sourceFile, File(unzipDir))
            }
        } catch (e: Exception) {
            // Any exception, including a rejected entry, gives code 1; files already extracted
            // stay on disk.
            return 1
        }
        return 0
    }

    override fun onPostExecute(result: Any?) {
        // A null code matches no branch and fires no callback; a result that is not an Int makes
        // the cast throw.
        val res = result as Int?

        when(res) {
            0->listener.onQueued(taskId)
            1->listener.onFailed(taskId, filePath)
            2->listener.onConnectionLost(taskId, filePath)
            3->listener.onFinished(taskId, filePath)
        }
    }


    @Throws(IOException::class)
    private fun resolveEntryPath(entry: ZipEntry, targetDir: Path): Path {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Example: targetDir /d/files with entry ../x.txt normalizes to /d/x.txt, which does
            // not start with /d/files and is rejected. Path.startsWith compares whole name
            // elements, so /d/files2 would be rejected too.
            val resolvedPath = targetDir.resolve(entry.name).normalize()
            if (!resolvedPath.startsWith(targetDir)) {
                throw IOException("Bad zip entry: " + entry.name)
            }
            return resolvedPath
        } else {
            TODO("VERSION.SDK_INT < O")
        }
    }

    @Throws(IOException::class)
    private fun unzipNio(zipFile: Path, targetDir: Path) {
        ZipInputStream(FileInputStream(zipFile.toFile())).use { zis ->
            var zipEntry = zis.getNextEntry()

            while (zipEntry != null) {
                // Folders are recognised only by a trailing separator in the entry name.
                val isDirectory = zipEntry.getName().endsWith(File.separator)
                val newPath: Path = resolveEntryPath(zipEntry, targetDir)

                if (isDirectory) {
                    Files.createDirectories(newPath)
                } else {
                    if (newPath.getParent() != null) {
                        if (Files.notExists(newPath.getParent())) {
                            Files.createDirectories(newPath.getParent())
                        }
                    }

                    // ZipInputStream signals end of stream at the end of each entry, so only this
                    // entry's bytes are copied; REPLACE_EXISTING overwrites earlier files instead
                    // of throwing.
                    Files.copy(
                        zis, newPath,
                        StandardCopyOption.REPLACE_EXISTING
                    )
                }

                zipEntry = zis.getNextEntry()
            }
            // Reached only after every entry was extracted; a thrown exception leaves the archive
            // in place.
            deleteFile(filePath)
            zis.closeEntry()
        }
    }

    @Throws(IOException::class)
    fun unzipLegacy(zipFile: File?, targetDirectory: File) {
        val zis = ZipInputStream(
            BufferedInputStream(FileInputStream(zipFile))
        )
        try {
            var ze: ZipEntry
            var count: Int
            val buffer = ByteArray(8192)

            // The loop ends when getNextEntry() returns null and the non-null assignment throws
            while ((zis.getNextEntry().also { ze = it }) != null) {
                "unzipSolved00==" + ze.name
                val file = File(targetDirectory, ze.name)
                val canonicalTarget = targetDirectory.canonicalPath
                val canonicalFile = file.canonicalPath
                // Canonical paths resolve .. and symlinks first. The appended separator blocks
                // prefix matches: with target /d/a, entry ../ab/x becomes /d/ab/x, which starts
                // with /d/a but not with /d/a/.
                if (canonicalFile != canonicalTarget &&
                    !canonicalFile.startsWith(canonicalTarget + File.separator)
                ) {
                    throw IOException("Bad zip entry: " + ze.name)
                }

                val dir = if (ze.isDirectory) file else file.parentFile
                // A failing mkdirs raises FileNotFoundException, which is an IOException, so the
                // catch below rethrows it to doInBackground.
                if (!dir.isDirectory && !dir.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                }
                if (ze.isDirectory) continue
                val fout = FileOutputStream(file)
                try {
                    // Copies in 8192-byte chunks until read returns -1 at the end of the current
                    // entry.
                    while ((zis.read(buffer).also { count = it }) != -1) {
                        fout.write(buffer, 0, count)
                    }
                } finally {
                    fout.close()
                }
            }
        } catch (e: IOException) {
            // IOExceptions are passed on, so doInBackground returns 1 for an archive that failed
            // partway.
            e.printStackTrace()
            zis.close()
            throw e
        } catch (e: Throwable) {
        }
        // Runs only when no IOException was raised.
        deleteFile(filePath)
        zis.close()
    }
}
