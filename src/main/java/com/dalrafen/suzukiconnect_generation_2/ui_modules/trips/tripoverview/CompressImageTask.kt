/*
 * Compresses a picked image file. Each time the compressed result is observed, it stores the
 * result's path on the view model and starts a trip picture upload. The fragment must be attached
 * to an activity, or the !! throws.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.util.compressor.CompressionTask
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview.UploadTripProfileImageCoroutine
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CompressImageTask(
    private val fragment: TripOverviewFragment,
    private val file: File,
    private val sourceUri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CompressionTask(fragment.activity!!, file).execute().observe(fragment.viewLifecycleOwner) { uri ->
            fragment.viewModel.profileImageUrl = uri.path
            val viewModel = fragment.viewModel
            // Any upload job still held is cancelled before the next upload starts.
            viewModel.currentUploadJob?.cancel()
            // This is an exact, case-sensitive match: only "MERGED TRIP" sends 1, and anything
            // else sends 0.
            val isMergedTrip = AtomicReference<Boolean?>(viewModel.tripType == "MERGED TRIP")
            viewModel.uploadTripProfileImage(if (isMergedTrip.get() == true) 1 else 0)
        }
    }
}
