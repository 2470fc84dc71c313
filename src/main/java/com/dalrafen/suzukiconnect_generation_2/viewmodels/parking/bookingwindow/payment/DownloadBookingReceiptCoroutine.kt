/*
 * Downloads a booking receipt into a file and reports the outcome through onResult.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment

import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.DownloadFileUtils

import java.io.File

suspend fun ParkingPaymentViewModel.downloadBookingReceipt(file: File?, downloadUrl: String, onResult: (Boolean) -> Unit) {
    try {
        // If the file is null, the function returns without calling onResult, so the caller never
        // gets an answer.
        if(file == null) return
        // Reports success once the download progress reaches 100
        DownloadFileUtils.downloadZipFile(file, downloadUrl, progress = { progress ->
            if (progress >= 100) {
                onResult(true)
            }
        })
    }catch (_: Throwable){
        // Any Throwable from the download reports false.
        onResult(false)
    }
}
