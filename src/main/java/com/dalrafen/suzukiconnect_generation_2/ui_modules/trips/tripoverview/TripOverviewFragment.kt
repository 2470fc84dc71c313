/*
 * Loads the trip in onViewCreated, using the ids from the parcelable argument.
 * onTripOverviewLoaded stores the response in the view model, fills the views through showTrip and
 * publishes a TripOverviewTripSharedData to the activity-scoped TripHistoryViewModel.
 * openDrivingInsight, openShareTrip and sharedTrip all read that stored response, so the first two
 * open nothing before it arrives. Results from the view model and the sheets come in through the
 * TripOverviewCallbacks methods. A non-null renameDialog, messageDialog or mergeDialog stops
 * showRenameDialog, showMessage or onDeleteProfileImage from opening another. A picked picture is
 * compressed and uploaded, and the upload and delete results update profileImageUrl and redraw
 * through showPicture.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.DeleteProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewTripSharedData
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripShareImageSharedData
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.UpdateTripLabelResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.TripOverviewActivityBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.DrivingInsightFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui.ShareOptionsDialog
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui.ShareTripFragment
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.ImagePickerActivity
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview.TripOverviewViewModel
import java.io.File
import kotlinx.coroutines.launch

/**
 * Overview of one trip (the trip history hands it over as "TRIP OVERVIEW BUNDLE DATA"): its name,
 * type and time, route, addresses, score, statistics and driving events, with the trip label and
 * the trip picture kept through [TripOverviewViewModel]. The events list opens [EventsFragment],
 * the route [DrivingInsightFragment] and the share icon [ShareTripFragment]; the dialogs are closed
 * by the screen's click listeners.
 */
class TripOverviewFragment : BaseFragment<TripOverviewActivityBinding, TripOverviewViewModel>(),
    Injectable, TripOverviewCallbacks {

    lateinit var preferenceManager: SharedPrefsManager
    lateinit var dataManager: SharedPrefsManager
    lateinit var firebaseHelper: FirebaseTokenManager
    /**
     * Must be set before onCreateView, which makes this fragment the view model's navigator.
     */
    lateinit var tripOverviewViewModel: TripOverviewViewModel
    /**
     * Read in onResume; as a lateinit, it throws if still unset then.
     */
    lateinit var dashboardActivity: DashBoardActivity

    /**
     * Null outside the view's lifetime; every use is a safe call, so callbacks arriving after
     * onDestroyView leave the views alone.
     */
    var binding: TripOverviewActivityBinding? = null
    val viewModel: TripOverviewViewModel get() = tripOverviewViewModel

    var permissionDialog: Dialog? = null
    var mPermissionDialog: Dialog? = null
    var syncDialog: Dialog? = null
    /**
     * Set while the rename dialog is open; cleared in onTripLabelUpdated.
     */
    var renameDialog: Dialog? = null
    var editTripNameDialog: Dialog? = null
    /**
     * Holds the delete-picture confirmation opened by onDeleteProfileImage.
     */
    var mergeDialog: Dialog? = null
    var deleteDialog: Dialog? = null
    /**
     * Non-null while a message is showing, which makes showMessage drop new messages until
     * onDialogAcknowledged clears it.
     */
    var messageDialog: Dialog? = null

    /** The gallery pictures the picker grid shows; its scroll listener asks for the next page at the end. */
    val tripList = ArrayList<GalleryPicture>()
    /**
     * The page after the last one loaded, set when the pictures from loadTrips arrive.
     */
    var currentPage = 0
    /**
     * Wraps tripList itself, so pictures appended in loadTrips appear after notifyDataSetChanged.
     */
    internal var galleryAdapter: GalleryAdapter = GalleryAdapter(tripList)
    val selectedItems = ArrayList<GalleryPicture>()
    val selectedTrips = ArrayList<GalleryPicture>()
    /**
     * Reset by onSelectFromGallery, onTakePhotoSelected and onImageSelectionCleared.
     */
    var isSelectionMode = false
    /**
     * Read from the arguments in onViewCreated; sharedTrip takes isPrimaryUser from it.
     */
    var tripSharedData: TripOverviewTripSharedData? = null
    private var pictureSheet: EditProfilePictureSheet? = null
    /**
     * Kept so openShareTrip can dismiss it before leaving.
     */
    private var shareOptionsDialog: ShareOptionsDialog? = null

    companion object {
        /**
         * Comes with no arguments: the caller must add the "TRIP OVERVIEW BUNDLE DATA" parcelable,
         * or the trip ids stay null.
         */
        fun newInstance(): TripOverviewFragment = TripOverviewFragment()
    }

    /** The picture chosen in the image picker is compressed and uploaded as the trip's picture. */
    private val pickTripPicture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.extras?.getStringArray("images")?.firstOrNull()
        // Registered in a property initializer, as the result API requires registration before the
        // fragment is created. Only a RESULT_OK result with at least one path in the "images"
        // extra is used, and then only its first path.
        if (result.resultCode == Activity.RESULT_OK && path != null) {
            val file = File(path)
            // Runs in lifecycleScope, so the compression stops if the fragment is destroyed; the
            // file is passed both as a File and as a file Uri.
            lifecycleScope.launch { CompressImageTask(this@TripOverviewFragment, file, Uri.fromFile(file)).invoke(this) }
        }
    }

    /**
     * The lateinit property's getter already has the JVM name getTripOverviewViewModel, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("tripOverviewViewModelOf") fun getTripOverviewViewModel(): TripOverviewViewModel = tripOverviewViewModel

    /** Appends the next page of gallery pictures to the grid. */
    fun loadTrips(page: Int, isFirstLoad: Boolean) {
        // Without a context, nothing loads and currentPage is unchanged.
        val context = context ?: return
        // The gallery view model is scoped to this fragment, so later calls reuse the same
        // instance; each call asks for a page of 20 pictures.
        androidx.lifecycle.ViewModelProvider(this)[com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.GalleryViewModel::class.java]
            .getImagesFromGallery(context, 20, isFirstLoad, 0L, System.currentTimeMillis()) { pictures ->
                tripList.addAll(pictures)
                // Advanced only when pictures arrive: loadTrips(2, false) leaves currentPage at 3.
                currentPage = page + 1
                galleryAdapter.notifyDataSetChanged()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_overview, container, false)
        // The navigator is set before onViewCreated starts the request, so the answer has a
        // receiver.
        tripOverviewViewModel.navigator = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null, and then the three ids copied below are null too.
        tripSharedData = arguments?.getParcelable("TRIP OVERVIEW BUNDLE DATA")
        // The ids are in the view model before getTripOverview runs at the end of this method.
        tripOverviewViewModel.tripId = tripSharedData?.tId
        tripOverviewViewModel.tripType = tripSharedData?.tripType
        tripOverviewViewModel.contractId = tripSharedData?.contractId
        binding?.imageOne?.setOnClickListener { showRenameDialog() }
        binding?.imageTwo?.setOnClickListener {
            shareOptionsDialog = ShareOptionsDialog(this)
            shareOptionsDialog?.show(childFragmentManager, ShareOptionsDialog::class.java.simpleName)
        }
        // The image and the details icon both open the same picture sheet.
        binding?.imageThree?.setOnClickListener { showPictureSheet() }
        binding?.includeDetails?.iconOne?.setOnClickListener { showPictureSheet() }
        binding?.includeDetails?.iconThree?.setOnClickListener { openDrivingInsight() }
        // Closed by onTripOverviewLoaded or onTripOverviewError.
        showProgress(getString(R.string.progress_loading_text))
        tripOverviewViewModel.getTripOverview()
    }

    override fun onResume() {
        super.onResume()
        // Redone on every resume, so the header, the hidden bottom navigation and the back
        // button's action come back when this screen returns from the back stack.
        dashboardActivity.configureHeader(getString(R.string.trip_overview_title))
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)
            ?.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    /** The trip as the driving insight and events screens read it from the shared trip data. */
    private fun sharedTrip(): TripOverviewTripSharedData {
        // Builds a new object on each call. Trip type, label, id, time, route image and GPS data
        // come from the stored response and are null before it arrives; tId and contractId come
        // from the view model, and isPrimaryUser from the arguments.
        val details = tripOverviewViewModel.tripOverviewResponse?.result?.data?.tripDetails
        return TripOverviewTripSharedData().also {
            it.tId = tripOverviewViewModel.tripId
            it.tripType = details?.tripType
            it.contractId = tripOverviewViewModel.contractId
            it.isPrimaryUser = tripSharedData?.isPrimaryUser
            it.tripLabel = details?.tripLabel
            it.gpsData = tripOverviewViewModel.tripOverviewResponse?.result?.data?.gpsData
            it.tripId = details?.tripId
            it.tripTime = details?.tripTime
            it.trajectoryImageUrl = details?.tripTrajectoryImage
            it.filterVehicleSelected = TripsHistoryViewModel.vehicleDetails
        }
    }

    /** Opens the trip's route with its driving events on the map. */
    fun openDrivingInsight() {
        val host = activity ?: return
        // Nothing opens until the overview has loaded.
        if (tripOverviewViewModel.tripOverviewResponse == null) return
        // Published to the activity-scoped TripHistoryViewModel before the transaction, so
        // DrivingInsightFragment finds the trip when it starts.
        ViewModelProvider(host)[TripHistoryViewModel::class.java].tripSharedDataLiveData.value = sharedTrip()
        host.supportFragmentManager.beginTransaction().apply {
            // A replace with a back stack entry: this fragment's view is destroyed, then rebuilt
            // when back returns here.
            replace(R.id.fragment_container, DrivingInsightFragment(), DrivingInsightFragment::class.java.canonicalName)
            addToBackStack(DrivingInsightFragment::class.java.canonicalName)
            commit()
        }
    }

    /** The rename dialog: the trip name and whether the trip was personal or business. */
    fun showRenameDialog() {
        val host = activity ?: return
        // One rename dialog at a time, and none while the activity is finishing.
        if (host.isFinishing || renameDialog != null) return
        val dialog = Dialog(host)
        dialog.setContentView(R.layout.edit_name_dialog)
        val name = dialog.findViewById<EditText>(R.id.trip_name_et)
        val personal = dialog.findViewById<RadioButton>(R.id.personal_rb)
        val business = dialog.findViewById<RadioButton>(R.id.business_rb)
        val save = dialog.findViewById<TextView>(R.id.okay_btn)
        // The watcher is added before setText, so filling in the current name already updates the
        // save button's state.
        name.addTextChangedListener(TextEnableWatcher(save, this))
        name.setText(tripOverviewViewModel.tripName)
        // The label type must equal the business button's text for business to be checked; any
        // other value, null included, checks personal. This runs before the check listeners are
        // set, so it fires neither of them.
        if (tripOverviewViewModel.tripLabelType == business.text.toString()) business.isChecked = true else personal.isChecked = true
        personal.setOnCheckedChangeListener(OtherRadioCheckListener(name, personal, business, this))
        business.setOnCheckedChangeListener(RadioButtonCheckListener(name, personal, business, this))
        save.setOnClickListener(ApplyFilterClickListener(name, personal, business, this))
        dialog.findViewById<View>(R.id.cancel_btn).setOnClickListener(DialogDismissClickListener(this, 1))
        // Stored before show so a second tap finds it; onTripLabelUpdated closes and clears it.
        renameDialog = dialog
        dialog.show()
    }

    /** Offers to choose the trip's picture, and to delete it when the trip has one. */
    fun showPictureSheet() {
        // A new sheet is built on each call, and the field keeps the latest one so callbacks can
        // dismiss it.
        pictureSheet = EditProfilePictureSheet(this, tripOverviewViewModel.profileImageUrl != null)
        pictureSheet?.show(childFragmentManager, EditProfilePictureSheet::class.java.simpleName)
    }

    /** Opens the share screen for this trip: its route image with statistics and score, as pictures or as a link. */
    private fun openShareTrip(shareType: String) {
        // The options dialog closes first, even when the response is missing and nothing else
        // happens.
        shareOptionsDialog?.dismiss()
        val data = tripOverviewViewModel.tripOverviewResponse?.result?.data ?: return
        val details = data.tripDetails
        // tripName takes the trip label, tripImage the current picture URL, and
        // photoSyncImagesSelected starts empty.
        val shareData = TripShareImageSharedData().also {
            it.shareType = shareType
            it.scoreValue = data.tripAnalytics?.value
            it.trajectoryImage = details?.tripTrajectoryImage
            it.tripImage = tripOverviewViewModel.profileImageUrl
            it.tripTime = details?.tripTime
            it.triptype = details?.tripType
            it.tID = tripOverviewViewModel.tripId
            it.contractId = tripOverviewViewModel.contractId
            it.tripName = details?.tripLabel
            it.fuelType = data.fuelType
            it.tripStartLocation = details?.tripStartLocation
            it.tripEndLocation = details?.tripEndLocation
            it.tripStatistics = data.tripStatistics
            it.photoSyncImagesSelected = arrayListOf()
            it.isFuelAllowed = data.isFuelAllowed
            it.deviceType = data.devicetype
        }
        val fragment = ShareTripFragment().apply {
            arguments = Bundle().apply { putParcelable("SHARE TRIP BUNDLE DATA", shareData) }
        }
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            // A replace with a back stack entry, so back returns to this overview.
            replace(R.id.fragment_container, fragment, ShareTripFragment::class.java.canonicalName)
            addToBackStack(ShareTripFragment::class.java.canonicalName)
            commit()
        }
    }

    /** Shows the trip's picture, or says that it has none. */
    private fun showPicture() {
        val url = tripOverviewViewModel.profileImageUrl
        // Exactly one of the picture view and the empty layout shows; the image loads only when
        // there is a URL.
        binding?.includeDetails?.iconFive?.visibility = if (url != null) View.VISIBLE else View.GONE
        binding?.includeDetails?.layoutTwo?.visibility = if (url == null) View.VISIBLE else View.GONE
        binding?.includeDetails?.iconFive?.let { if (url != null) ImageLoader.loadImage(activity, it, url) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, the safe calls on binding make late callbacks skip the views.
        binding = null
    }

    /** Opens the events screen for [eventAnalytics], as the events list's items do. */
    fun openEventDetails(fromMap: Boolean, score: String?, mapScore: String?, eventAnalytics: EventAnalytics) {
        // Each call builds a new events screen; the chosen event's score, key and acronym, the map
        // flag and both score strings travel as arguments.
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
            // An add rather than a replace: this fragment and its view stay under the events
            // screen, and back removes the events screen.
            add(R.id.fragment_container, fragment, EventsFragment::class.java.canonicalName)
            addToBackStack(EventsFragment::class.java.canonicalName)
            commit()
        }
    }

    /** Shows [message] in a one-button dialog; [isError] picks the error title. */
    fun showMessage(message: String?, isError: Boolean) {
        // Dropped without an activity, while the activity is finishing, or while another message
        // is showing.
        if (activity == null || activity?.isFinishing == true || messageDialog != null) return
        val title = if (isError) getString(R.string.alert) else getString(R.string.app_name)
        messageDialog = DialogUtils.showOneButtonDialog(activity, title, message, getString(R.string.ok),
            DialogDismissClickListener(this, 0))
        messageDialog?.show()
    }

    /**
     * Clears the field so the next showMessage can open.
     */
    fun onDialogAcknowledged() {
        messageDialog?.dismiss()
        messageDialog = null
    }

    private fun showTrip(data: TripOverviewResponse.Data?) {
        val details = data?.tripDetails
        // The view model's name, label type, trip type and picture URL are refreshed first,
        // because the rename dialog and showPicture read them.
        tripOverviewViewModel.tripName = details?.tripLabel
        tripOverviewViewModel.tripLabelType = details?.tripLabelType
        tripOverviewViewModel.tripType = details?.tripType
        tripOverviewViewModel.profileImageUrl = details?.tripImage
        // Falls back to the trip id when the trip has no label.
        binding?.textTwo?.text = details?.tripLabel ?: details?.tripId
        binding?.textFour?.text = details?.tripType
        binding?.textThree?.text = details?.tripTime
        binding?.includeExtra?.disconnectedVehicleTv2?.text = details?.tripStartLocation
        binding?.includeExtra?.disconnectedVehicleTv?.text = details?.tripEndLocation
        binding?.includeDetails?.iconSix?.let { ImageLoader.loadImage(activity, it, details?.tripTrajectoryImage) }
        showPicture()
        val score = data?.tripAnalytics?.value
        // Parsed as a float, cut to an int and raised to at least 0: "78.6" gives 78, "-1" gives
        // 0, and a null or unparsable score gives 0.
        binding?.includeStatus?.progressBar?.progress = score?.toFloatOrNull()?.toInt()?.coerceAtLeast(0) ?: 0
        // A missing or negative score shows the no-score texts; otherwise the score and the
        // analytics' rating and message are shown. In the else branch score is non-null, so data
        // is non-null too.
        if (score == null || score.startsWith("-")) {
            binding?.includeStatus?.titleText?.text = getString(R.string.no_driving_score)
            binding?.includeStatus?.valueText?.text = getString(R.string.trip_dist_less_than_one_km_text)
        } else {
            binding?.includeStatus?.titleText?.text = score
            binding?.includeStatus?.subtitleText?.text = data.tripAnalytics?.rating
            binding?.includeStatus?.valueText?.text = data.tripAnalytics?.msg
        }
        // The statistics list is set up only while an activity is attached.
        activity?.let { host ->
            binding?.listThree?.layoutManager = LinearLayoutManager(host)
            binding?.listThree?.adapter = TripStatisticsAdapter(host, data?.tripStatistics ?: arrayListOf())
        }
        binding?.listOne?.layoutManager = LinearLayoutManager(activity)
        // Clicks on each event row go to a handler holding this fragment, the selected vehicle's
        // VRN and the score, or an empty string when there is no score.
        binding?.listOne?.adapter = EventAnalyticsAdapter(data?.drvEventAnalytics ?: listOf(),
            AnalyticsClickHandler(this, TripsHistoryViewModel.vehicleDetails?.VRN, score ?: ""))
    }

    override fun onTripOverviewLoaded(response: TripOverviewResponse) {
        dismissProgressDialog()
        // Stored before showTrip and sharedTrip, which read it from the view model.
        tripOverviewViewModel.tripOverviewResponse = response
        showTrip(response.result.data)
        // The events screen reads the trip (its route) from the shared trip data.
        activity?.let { ViewModelProvider(it)[TripHistoryViewModel::class.java].tripSharedDataLiveData.value = sharedTrip() }
    }

    override fun onTripOverviewError(error: ErrorResponse) {
        dismissProgressDialog()
        // Only the first error's message is shown; an empty list gives a null message.
        showMessage(error.error.firstOrNull()?.errorMessage, true)
    }

    override fun onTripLabelUpdated(response: UpdateTripLabelResponse) {
        renameDialog?.dismiss()
        renameDialog = null
        // The new name comes from tripLabel in the view model, not from the response, and is shown
        // at once.
        tripOverviewViewModel.tripName = tripOverviewViewModel.tripLabel
        binding?.textTwo?.text = tripOverviewViewModel.tripLabel
    }

    override fun onTripLabelError(error: ErrorResponse) {
        showMessage(error.error.firstOrNull()?.errorMessage, true)
    }

    override fun onSelectFromGallery() {
        // The sheet closes before the picker opens; the picker's result returns through
        // pickTripPicture.
        isSelectionMode = false
        pictureSheet?.dismiss()
        // The image picker of ImagePicker, for one picture, with its result delivered to this screen.
        pickTripPicture.launch(Intent(requireContext(), ImagePickerActivity::class.java)
            .putExtra("limit", 1).putExtra("camera_direct", false).putExtra("disable_camera", false))
    }

    /** The share sheet's "as image" option. */
    override fun onTakePhotoSelected() {
        isSelectionMode = false
        openShareTrip("Image")
    }

    override fun onProfileImageUploaded(response: UploadProfileImageResponse) {
        Toast.makeText(activity, response.result.message, Toast.LENGTH_SHORT).show()
        // The uploaded picture's URL replaces the old one, and showPicture redraws from it.
        tripOverviewViewModel.profileImageUrl = response.result.uploadImageData.profileUrl
        showPicture()
    }

    override fun onDeleteProfileImage() {
        // The sheet closes first; the confirmation opens only with a live activity and no
        // confirmation already open.
        pictureSheet?.dismiss()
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
        Toast.makeText(activity, response.result.message, Toast.LENGTH_SHORT).show()
        // With the URL cleared, showPicture hides the picture and shows the empty layout.
        tripOverviewViewModel.profileImageUrl = null
        showPicture()
    }

    override fun onProfileImageDeleteError(error: ErrorResponse) {
        showMessage(error.error.firstOrNull()?.errorMessage, true)
    }

    /** The share sheet's "as link" option. */
    override fun onLoadingFinished() {
        // The progress dialog closes before the share screen replaces this one.
        dismissProgressDialog()
        openShareTrip("Link")
    }
}
