package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.DeleteProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.UpdateTripLabelResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.TripOverviewActivityBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview.TripOverviewViewModel

/**
 * Overview of one trip: its name, type and time, its statistics and its driving events, with the
 * trip label and the trip picture kept through [TripOverviewViewModel]. The events list opens
 * [EventsFragment]; the dialogs are closed by the screen's click listeners.
 */
class TripOverviewFragment : BaseFragment<TripOverviewActivityBinding, TripOverviewViewModel>(),
    Injectable, TripOverviewCallbacks {

    lateinit var preferenceManager: SharedPrefsManager
    lateinit var dataManager: SharedPrefsManager
    lateinit var firebaseHelper: FirebaseTokenManager
    lateinit var tripOverviewViewModel: TripOverviewViewModel
    lateinit var dashboardActivity: DashBoardActivity

    var binding: TripOverviewActivityBinding? = null
    val viewModel: TripOverviewViewModel get() = tripOverviewViewModel

    var permissionDialog: Dialog? = null
    var mPermissionDialog: Dialog? = null
    var syncDialog: Dialog? = null
    var renameDialog: Dialog? = null
    var editTripNameDialog: Dialog? = null
    var mergeDialog: Dialog? = null
    var deleteDialog: Dialog? = null
    var messageDialog: Dialog? = null

    /** The gallery pictures the picker grid shows; its scroll listener asks for the next page at the end. */
    val tripList = ArrayList<GalleryPicture>()
    var currentPage = 0
    internal var galleryAdapter: GalleryAdapter = GalleryAdapter(tripList)
    val selectedItems = ArrayList<GalleryPicture>()
    val selectedTrips = ArrayList<GalleryPicture>()
    var isSelectionMode = false

    companion object {
        fun newInstance(): TripOverviewFragment = TripOverviewFragment()
    }

    @JvmName("tripOverviewViewModelOf") fun getTripOverviewViewModel(): TripOverviewViewModel = tripOverviewViewModel

    /** Appends the next page of gallery pictures to the grid. */
    fun loadTrips(page: Int, isFirstLoad: Boolean) {
        val context = context ?: return
        androidx.lifecycle.ViewModelProvider(this)[com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.GalleryViewModel::class.java]
            .getImagesFromGallery(context, 20, isFirstLoad, 0L, System.currentTimeMillis()) { pictures ->
                tripList.addAll(pictures)
                currentPage = page + 1
                galleryAdapter.notifyDataSetChanged()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_overview, container, false)
        tripOverviewViewModel.navigator = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress(getString(R.string.progress_loading_text))
        tripOverviewViewModel.getTripOverview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Opens the events screen for [eventAnalytics], as the events list's items do. */
    fun openEventDetails(fromMap: Boolean, score: String?, mapScore: String?, eventAnalytics: EventAnalytics) {
        val fragment = EventsFragment().apply {
            arguments = Bundle().apply {
                putString("SCORE ANALYSIS SCORE", score)
                putInt("SCORE ANALYSIS SELECTED", eventAnalytics.score)
                putString("SCORE ANALYSIS KEY", eventAnalytics.key)
                putString("SCORE ANALYSIS ACRONYM", eventAnalytics.eventAcronym)
                putBoolean("EVENTS NAVIGATION FROM MAP", fromMap)
                putString("MAP SCORE ANALYSIS SCORE", mapScore)
            }
        }
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            add(R.id.fragment_container, fragment, EventsFragment::class.java.canonicalName)
            addToBackStack(EventsFragment::class.java.canonicalName)
            commit()
        }
    }

    /** Shows [message] in a one-button dialog; [isError] picks the error title. */
    fun showMessage(message: String?, isError: Boolean) {
        if (activity == null || activity?.isFinishing == true || messageDialog != null) return
        val title = if (isError) getString(R.string.alert) else getString(R.string.app_name)
        messageDialog = DialogUtils.showOneButtonDialog(activity, title, message, getString(R.string.ok),
            DialogDismissClickListener(this, 0))
        messageDialog?.show()
    }

    fun onDialogAcknowledged() {
        messageDialog?.dismiss()
        messageDialog = null
    }

    private fun showTrip(data: TripOverviewResponse.Data?) {
        val details = data?.tripDetails
        tripOverviewViewModel.tripName = details?.tripLabel
        tripOverviewViewModel.tripLabelType = details?.tripLabelType
        tripOverviewViewModel.tripType = details?.tripType
        tripOverviewViewModel.profileImageUrl = details?.tripImage
        binding?.textTwo?.text = details?.tripLabel ?: details?.tripId
        binding?.textFour?.text = details?.tripType
        binding?.textThree?.text = details?.tripTime
        activity?.let { host ->
            binding?.listThree?.layoutManager = LinearLayoutManager(host)
            binding?.listThree?.adapter = TripStatisticsAdapter(host, data?.tripStatistics ?: arrayListOf())
        }
        binding?.listOne?.layoutManager = LinearLayoutManager(activity)
        binding?.listOne?.adapter = TripEventAdapter(ArrayList(data?.drvEventAnalytics ?: listOf())) { _, event ->
            openEventDetails(false, event.score.toString(), event.score.toString(), event)
        }
    }

    override fun onTripOverviewLoaded(response: TripOverviewResponse) {
        dismissProgressDialog()
        tripOverviewViewModel.tripOverviewResponse = response
        showTrip(response.result.data)
    }

    override fun onTripOverviewError(error: ErrorResponse) {
        dismissProgressDialog()
        showMessage(error.error.firstOrNull()?.errorMessage, true)
    }

    override fun onTripLabelUpdated(response: UpdateTripLabelResponse) {
        renameDialog?.dismiss()
        renameDialog = null
        binding?.textTwo?.text = tripOverviewViewModel.tripLabel
    }

    override fun onTripLabelError(error: ErrorResponse) {
        showMessage(error.error.firstOrNull()?.errorMessage, true)
    }

    override fun onSelectFromGallery() {
        isSelectionMode = false
    }

    override fun onTakePhotoSelected() {
        isSelectionMode = false
    }

    override fun onProfileImageUploaded(response: UploadProfileImageResponse) {
        Toast.makeText(activity, response.result.message, Toast.LENGTH_SHORT).show()
    }

    override fun onDeleteProfileImage() {
        if (activity == null || activity?.isFinishing == true || mergeDialog != null) return
        mergeDialog = DialogUtils.showTwoButtonDialog(
            activity, getString(R.string.delete_confirmation_title), getString(R.string.delete_confirmation_message),
            getString(R.string.yes), DialogDismissClickListener(this, 2),
            getString(R.string.no), PermissionDialogClickListener(this, 1)
        )
        mergeDialog?.show()
    }

    override fun onImageSelectionCleared() {
        selectedItems.clear()
        isSelectionMode = false
    }

    override fun onDialogDismissed() {
        deleteDialog?.dismiss()
        deleteDialog = null
    }

    override fun onProfileImageUploadError(error: ErrorResponse) {
        showMessage(error.error.firstOrNull()?.errorMessage, true)
    }

    override fun onProfileImageDeleted(response: DeleteProfileImageResponse) {
        tripOverviewViewModel.profileImageUrl = null
    }

    override fun onProfileImageDeleteError(error: ErrorResponse) {
        showMessage(error.error.firstOrNull()?.errorMessage, true)
    }

    override fun onLoadingFinished() {
        dismissProgressDialog()
    }
}
