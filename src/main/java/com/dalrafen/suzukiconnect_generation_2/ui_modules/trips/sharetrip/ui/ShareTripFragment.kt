/*
 * Shows a trip-sharing screen in which the user either shares a preview of up to ten trip images
 * or asks the server for a trip link, and then hands the result to the system share chooser.
 * onCreateView reads the trip parcel into ShareTripViewModel, builds the image list and fills the
 * statistics and score views. After that, click handlers, the pager listener and the navigator
 * callbacks keep selectedImages, currentImageIndex and hasChanges in step. hasChanges becomes true
 * when the gallery is requested and false after a share intent is sent, and handleBack reads it to
 * decide between a discard dialog and leaving at once.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.response.ShareLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.sharetrip.ShareTripLinkRequest
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripShareImageSharedData
import com.dalrafen.suzukiconnect_generation_2.databinding.HomeBannerBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.FragmentCheckedChangeListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.CheckedChangeListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ImagePicker
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.sharetrip.ShareTripViewModel

import java.math.BigInteger
import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.lifecycleScope
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class ShareTripFragment : BaseFragment<HomeBannerBinding, ShareTripViewModel>(), ShareTripNavigator,
    Injectable, View.OnClickListener {

    /**
     * The parcel read from the fragment arguments in onCreateView; setupImageAdapter passes it to
     * every new ShareImageAdapter.
     */
    private var tripShareData: TripShareImageSharedData? = null
    lateinit var mShareTripBinding: HomeBannerBinding
    /**
     * Turned on by onGalleryRequested and off once a share chooser is started; while it is true,
     * handleBack shows the discard dialog instead of popping the back stack.
     */
    var hasChanges: Boolean = false
    @Inject
    lateinit var shareTripViewModel: ShareTripViewModel
    @Inject
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * The three dialog fields are each created only while they are null, so a second request shows
     * nothing until the field is cleared.
     */
    var errorDialog: Dialog? = null
    var discardDialog: Dialog? = null
    private var shareOptionsDialog: ShareOptionsDialog? = null
    var permissionDialog: Dialog? = null
    private var anchorView: View? = null
    /**
     * Image paths in pager order; onCreateView always puts the trajectory image at index 0, and
     * picker results are appended after it.
     */
    private val selectedImages = ArrayList<String>()
    private var imageAdapter: ShareImageAdapter? = null

    /**
     * Page shown in the pager, kept up to date by ViewPagerListener; the remove action in onClick
     * deletes the entry at this index.
     */
    var currentImageIndex: Int = 0
    /**
     * Registered in onCreateView against this fragment's lifecycle, so the system back press goes
     * to handleBack only while the fragment is alive.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    override fun onAttach(context: Context) {
        // Injects the annotated fields
        dagger.android.support.AndroidSupportInjection.inject(this)
        // Injection has to run before the next line, which uses the injected dashboardActivity.
        super.onAttach(context)
        dashboardActivity.onFragmentAttached()
    }

    override fun onPageViewReady(view: View) {
        anchorView = view
    }

    /**
     * Link mode hides the add-image control and the image share button and shows the link button;
     * the image mode does the reverse, so exactly one of the two share buttons is visible.
     */
    private fun setLinkMode(flag: Boolean) {
        if (flag) {
            mShareTripBinding.layoutFirst.visibility = View.GONE
            mShareTripBinding.buttonPrimary.visibility = View.GONE
            mShareTripBinding.buttonSecondary.visibility = View.VISIBLE
        } else {
            mShareTripBinding.layoutFirst.visibility = View.VISIBLE
            mShareTripBinding.buttonPrimary.visibility = View.VISIBLE
            mShareTripBinding.buttonSecondary.visibility = View.GONE
        }
    }

    /** Closes the error dialog when the connection is lost. */
    fun handleErrorDialogVisibility() {
        // Setting the field back to null lets onShareLocationError create a new dialog later,
        // because it only shows one while the field is null.
        errorDialog?.dismiss()
        errorDialog = null
    }

    /**
     * Creates the discard dialog only once, and only while the activity exists and is not
     * finishing. With no pending changes it pops the back stack at once.
     */
    fun handleBack() {
        val message = activity?.resources?.getString(R.string.discard_changes_dialog_message)
        val title = activity?.resources?.getString(R.string.discard_share_dialog_title)

        if (hasChanges) {
            if (discardDialog == null && activity != null && activity?.isFinishing == false) {
                discardDialog = DialogUtils.showTwoButtonDialog(
                    activity, title,
                    message,
                    activity?.resources?.getString(R.string.yes), DialogActionListener(this,0),
                    activity?.resources?.getString(R.string.no), DialogCallback(this,0)
                )
                discardDialog?.show()
            }
        } else {
            activity?.supportFragmentManager?.popBackStackImmediate()
            onDetach()
        }
    }

    /**
     * Asks the picker for at most ten images in total, minus those already chosen; for example
     * three selected images give a limit of 7. Request code 4 must match the check in
     * onActivityResult.
     */
    fun openImagePicker(){
        if(10-selectedImages.size <=10){
            val picker = ImagePicker()
            picker.withFragment(this)
            picker.limit(10-selectedImages.size)
            picker.start(4)
        }else{
            val picker = ImagePicker()
            picker.withFragment(this)
            picker.limit(10)
            picker.start(4)
        }

    }



    /**
     * Shows a one-based counter, for example index 2 of 5 images gives "3/5"; with exactly one
     * image the counter is hidden.
     */
    fun updateImageCounter(currentIndex: Int) {
        val displayIndex = currentIndex + 1
        if(selectedImages.size == 1){
            mShareTripBinding.textFifth.visibility = View.GONE
        }else{
            mShareTripBinding.textFifth.visibility = View.VISIBLE
        }

        val imageCounterText = "$displayIndex/${selectedImages.size}"
        mShareTripBinding.textFifth.text = imageCounterText
    }

    /**
     * Shows the progress dialog; shareSelectedImages and the location callbacks dismiss it again.
     */
    override fun onShareStarted() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    override fun onShareCancelled() {
        dismissProgressDialog()
    }

    /**
     * Only the first entry of errorResponse.error is shown, so that list needs at least one
     * element.
     */
    override fun onShareLocationError(errorResponse: ErrorResponse) {
        dismissProgressDialog()

        // Prevent showing multiple dialogs
        if (errorDialog == null && activity?.isFinishing == false) {

            errorDialog = DialogUtils.showOneButtonDialog(
                activity, errorResponse.error[0].title,
                errorResponse.error[0].message,
                activity?.resources?.getString(R.string.ok),
                ActionClickListener(this,5)
            )

            errorDialog?.show()
        }
    }

    /**
     * Dispatches on the id of the clicked view; onCreateView registers this fragment as the click
     * listener of all four views handled here.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            mShareTripBinding.layoutFirst.id -> {
                // The dialog gets the view model's navigator, which onCreateView sets to this
                // fragment.
                shareOptionsDialog = ShareOptionsDialog(shareTripViewModel.navigator)
                childFragmentManager.let { f ->
                    shareOptionsDialog?.let { d ->
                        d.show(
                            f,
                            shareOptionsDialog?.tag
                        )
                    }
                }
            }

            mShareTripBinding.buttonPrimary.id -> {
                // The analytics event carries the view model's tripId and, when present, the share
                // id as contract_id.
                val parameters = mutableMapOf("trip_sharing_type" to shareTripViewModel.tripId)
                shareTripViewModel.shareId?.let { parameters["contract_id"] = it.toString() }
                Analytics.logEvent("trips_sharing_type", parameters)
                onShareStarted()

                // The progress dialog is shown first, and sharing runs on the main thread one
                // second later; shareSelectedImages dismisses the dialog.
                Handler(Looper.getMainLooper()).postDelayed({ shareSelectedImages() }, 1000L)

            }

            // The list must not be empty here. For example, with three images and index 2 shown,
            // removal leaves two images, the index becomes 1 and the counter reads "2/2".
            mShareTripBinding.layoutThird.id ->{
                // Removes the image on the current page; currentImageIndex is then kept within the
                // new size, so removing the last page moves the counter to the new last page.
                selectedImages.removeAt(currentImageIndex)
                currentImageIndex = currentImageIndex.coerceAtMost(selectedImages.size - 1).coerceAtLeast(0)
                // A full refresh is needed because every page after the removed one moves one slot
                // to the left.
                imageAdapter?.notifyDataSetChanged()
                updateImageCounter(currentImageIndex)
                if(selectedImages.size >1){
                    mShareTripBinding.pagerIndicator.visibility = View.VISIBLE
                }else{
                    mShareTripBinding.pagerIndicator.visibility = View.GONE
                }
                // Exactly ten images disables the add control and greys it out; any other count
                // enables it with the accent colour.
                if(selectedImages.size == 10){
                    mShareTripBinding.imageFirst.setImageResource(R.drawable.plus_grey)
                    context?.let { context ->
                        var myCustomColorInt: Int = ContextCompat.getColor(context, R.color.darkTextColor)
                        mShareTripBinding.textFirst.setTextColor(myCustomColorInt)
                    }
                    mShareTripBinding.layoutFirst.isEnabled = false
                }else{
                    mShareTripBinding.imageFirst.setImageResource(R.drawable.add_icon)
                    context?.let { context ->
                        var myCustomColorInt: Int = ContextCompat.getColor(context, R.color.geofence_enabled_color)
                        mShareTripBinding.textFirst.setTextColor(myCustomColorInt)
                    }
                    mShareTripBinding.layoutFirst.isEnabled = true
                }

            }

            // Builds a link request from the view model fields set in onCreateView, with min fixed
            // at "0" and shTypeId at "5".
            mShareTripBinding.buttonSecondary.id -> {
                val parameters = mutableMapOf("trip_sharing_type" to shareTripViewModel.tripId)
                shareTripViewModel.shareId?.let { value -> parameters["contract_id"] = value.toString() }
                Analytics.logEvent("trips_sharing_type", parameters)
                val shareTripLinkRequest = ShareTripLinkRequest()
                val contractId: BigInteger? = shareTripViewModel.shareId
                shareTripLinkRequest.min = "0"
                shareTripLinkRequest.contractId = contractId
                shareTripLinkRequest.shareStatistics = shareTripViewModel.pageIndex
                shareTripLinkRequest.shareDrivingScore = shareTripViewModel.pageSize
                shareTripLinkRequest.tid = shareTripViewModel.tripNumber
                shareTripLinkRequest.shTypeId =
                    5.toString()
                shareTripLinkRequest.tripType = shareTripViewModel.startDate
                activity?.let {
                    // When there is no connection the request is simply not sent, and no message
                    // is shown.
                    if (NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true) {
                        shareTripViewModel.shareTripLink(shareTripLinkRequest)
                    }
                }
            }
        }
    }

    /**
     * Does nothing beyond dismissing progress when the response has no url; otherwise it opens a
     * plain-text chooser with the url as its text.
     */
    override fun onShareLocationSuccess(response: ShareLocationResponse) {
        dismissProgressDialog()
        if (response.result.data.url != null) {
            val url: String = response.result.data.url!!
            // The link is about to be shared, so leaving the screen afterwards needs no discard
            // confirmation.
            hasChanges = false
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, activity?.resources?.getString(R.string.share_via))
                putExtra(Intent.EXTRA_TEXT, url)
            }
            val shareIntent = Intent.createChooser(sendIntent, activity?.resources?.getString(R.string.share_via))
            startActivity(shareIntent)
        }
    }

    // Configure the pager with the selected images
    private fun setupImageAdapter() {
        currentImageIndex =0
        mShareTripBinding.layoutSecond.visibility = View.VISIBLE
        // Makes layoutFifth visible; nothing else in this class hides it again.
        setProgressVisibility(true)
        mShareTripBinding.layoutThird.visibility = View.GONE


        context?.let { safeContext ->
            val adapter = ShareImageAdapter(safeContext, selectedImages, shareTripViewModel.navigator,tripShareData)
            imageAdapter = adapter
            mShareTripBinding.pager.adapter = adapter


            updateImageCounter(currentImageIndex)

            if (selectedImages.size > 1) {
                mShareTripBinding.pagerIndicator.visibility = View.VISIBLE

                // Attacher for the ViewPager
                val pagerAttacher = ViewPagerAttacher()

                // Link the indicator with the ViewPager
                mShareTripBinding.pagerIndicator.attachToPager(mShareTripBinding.pager, pagerAttacher)

            }else{
                mShareTripBinding.pagerIndicator.visibility = View.GONE

            }

            // From ten images upward the add control is disabled, which matches the picker limit
            // of ten.
            if(selectedImages.size > 9){
                mShareTripBinding.imageFirst.setImageResource(R.drawable.plus_grey)
                var myCustomColorInt: Int = ContextCompat.getColor(context!!, R.color.darkTextColor)
                mShareTripBinding.textFirst.setTextColor(myCustomColorInt)
                mShareTripBinding.layoutFirst.isEnabled = false
            }else{
                mShareTripBinding.imageFirst.setImageResource(R.drawable.add_icon)
                var myCustomColorInt: Int = ContextCompat.getColor(context!!, R.color.geofence_enabled_color)
                mShareTripBinding.textFirst.setTextColor(myCustomColorInt)
                mShareTripBinding.layoutFirst.isEnabled = true
            }
        }
    }

    /**
     * Empty or null values show a dash. For score values, the first word of statistics entry 0 is
     * parsed as a float, and when it is 0.01 or less a dash is shown instead of the value; for
     * example "0.00 km" gives a dash.
     */
    fun setStatValue(view: TextView, value: String?, isScore: Boolean) {
        if (value.isNullOrEmpty() ) {
            view.text = activity?.resources?.getString(R.string.dash)
        } else if (isScore){
            // toFloat throws if that first word is not numeric.
            val temp = shareTripViewModel.tripStatistics[0].value?.split(" ")?.firstOrNull()?.toFloat()
            if (temp != null && temp <= 0.01) {
                view.text = activity?.resources?.getString(R.string.dash)
            } else {
                view.text = value
            }

        }  else {
            view.text = value
        }
    }

    /**
     * Shows or hides the score block held in the toolbar binding's container.
     */
    fun setScoreVisibility(show: Boolean) {
        if (show) {
            mShareTripBinding.toolbarBinding.container.visibility = View.VISIBLE

        } else {
            mShareTripBinding.toolbarBinding.container.visibility = View.GONE
        }
    }

    fun setProgressVisibility(show: Boolean) {
        if (show) {
            mShareTripBinding.layoutFifth.visibility = View.VISIBLE

        } else {
            mShareTripBinding.layoutFifth.visibility = View.GONE
        }
    }

    fun setLoadingVisibility(show: Boolean) {
        if (show) {
            mShareTripBinding.layoutSixth.visibility = View.VISIBLE

        } else {
            mShareTripBinding.layoutSixth.visibility = View.GONE
        }
    }

    /**
     * hasChanges is set before any image is picked, so backing out of the permission dialog still
     * asks to discard.
     */
    override fun onGalleryRequested() {
        hasChanges = true

        shareOptionsDialog?.dismiss()

        // Android 13 and later check READ_MEDIA_IMAGES and older versions check
        // READ_EXTERNAL_STORAGE; in both cases a missing permission shows the explanation dialog
        // instead of requesting the permission here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch {
                // The coroutine stops quietly when the fragment is no longer attached to a
                // context.
                val safeContext = context ?: return@launch
                if (ContextCompat.checkSelfPermission(safeContext, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    openImagePicker()
                } else {
                    showPermissionDialog()
                }
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch {
                val safeContext = context ?: return@launch
                if (ContextCompat.checkSelfPermission(safeContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    openImagePicker()
                } else {
                    showPermissionDialog()
                }
            }
        }
    }

    /**
     * Opens the share sheet with the selected images, then closes the progress dialog.
     */
    private fun shareSelectedImages() {
        // Paths whose files no longer exist are skipped, so the chooser may get fewer images than
        // the pager shows.
        val context = context ?: return
        val uris = ArrayList<Uri>()
        for (path in selectedImages) {
            val file = File(path)
            if (file.exists()) {
                // The authority is the package name plus ".provider", so a FileProvider with that
                // authority has to be declared for this to succeed.
                uris.add(FileProvider.getUriForFile(context, "${context.packageName}.provider", file))
            }
        }
        dismissProgressDialog()
        // When none of the files exist, the progress dialog is closed and nothing is shared;
        // hasChanges then stays unchanged.
        if (uris.isEmpty()) return
        hasChanges = false
        val sendIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "image/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // Grants the receiving app read access to the content URIs.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(sendIntent, context.resources.getString(R.string.share_via)))
    }

    /**
     * Shown at most once while permissionDialog stays set; it needs a live activity that is not
     * finishing.
     */
    fun showPermissionDialog() {
        if (permissionDialog == null && activity != null && activity?.isFinishing == false) {
            permissionDialog = DialogUtils.showTwoButtonDialog(
                activity,
                activity?.resources?.getString(R.string.contact_permission_required_title),
                activity?.resources?.getString(R.string.storage_required),
                activity?.resources?.getString(R.string.allow), DialogActionListener(this,2),
                activity?.resources?.getString(R.string.deny), DialogCallback(this,1)
            )
            permissionDialog?.show()
        }
    }

    /**
     * Picker results arrive as a String array under "images" and are appended to selectedImages,
     * after which the pager is rebuilt; any exception in this step is caught and printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 4 is used by the image picker
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                val extras = data.extras // Retrieve the extras (Bundle)
                if (extras != null) {
                    val selectedImagesArray = extras.getStringArray("images")
                    selectedImagesArray?.let {
                        for (image in it) {
                            selectedImages.add(image)
                        }
                        setupImageAdapter() // Update adapter with selected images
                    }


                    // Log analytics event after image selection
                    val params = mutableMapOf("images_selected_to_share" to "1")
                    shareTripViewModel.shareId?.let { params["contract_id"] = it.toString() }
                    Analytics.logEvent("trips_images_selected_to_share", params)
                }
                super.onActivityResult(requestCode, resultCode, data)
            }
            catch (exception: Exception ) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Hides every shared toolbar action except action_blank; each id looked up here must exist in
     * the menu, or the property access fails.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val menuLayerItem = menu.findItem(R.id.action_merge_trips)
        val view = menuLayerItem.actionView
        val mergeTripMenu = view?.findViewById<ImageView>(R.id.merge_trip)
        mergeTripMenu?.visibility = View.INVISIBLE
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = true
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode moves the window instead of resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        Evtetra.view = "ShareTrip"
        setHasOptionsMenu(true)
        mShareTripBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_share_trip,
            container, false
        )
        mShareTripBinding.viewModel = shareTripViewModel
        // The view model reports back through this fragment, and ShareOptionsDialog gets the same
        // navigator.
        shareTripViewModel.navigator = this

        mShareTripBinding.layoutFirst.setOnClickListener(this)
        mShareTripBinding.buttonPrimary.setOnClickListener(this)
        mShareTripBinding.layoutThird.setOnClickListener(this)
        mShareTripBinding.buttonSecondary.setOnClickListener(this)
        ListenerRegistry.addListener(ShareTripDialogCallback(this))


        /**Override Back Events*/
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)


        // The arguments must contain this parcel under exactly this key; the non-null assertion
        // below throws if it is missing.
        tripShareData = arguments?.getParcelable<TripShareImageSharedData>("SHARE TRIP BUNDLE DATA")
        val shareData = tripShareData!!

        shareTripViewModel.tripId = shareData.shareType
        shareTripViewModel.startDate = shareData.triptype
        shareTripViewModel.tripNumber = shareData.tID
        shareTripViewModel.shareId = shareData.contractId
        shareTripViewModel.tripName = shareData.trajectoryImage
        if (shareData.tripImage != null)
            shareTripViewModel.tripCode = shareData.tripImage
        shareTripViewModel.endDate = shareData.tripStartLocation
        shareTripViewModel.origin = shareData.tripEndLocation
        // tripStatistics, fuelType, deviceType, photoSyncImagesSelected and isFuelAllowed must all
        // be non-null in the parcel, or these assertions throw.
        shareTripViewModel.tripStatistics = shareData.tripStatistics!!
        shareTripViewModel.destination = shareData.fuelType!!
        shareTripViewModel.recipient = shareData.deviceType!!
        shareTripViewModel.participantEmails = shareData.photoSyncImagesSelected!!
        shareTripViewModel.isEnabled = shareData.isFuelAllowed


        // The tripId field holds the parcel's shareType, and only the exact value "Link" switches
        // the screen into link mode.
        if (shareTripViewModel.tripId == "Link") {
            setLinkMode(true)
        } else {
            setLinkMode(false)
        }

        // The trajectory image comes first, followed by the trip image or the synced photos
        if (shareTripViewModel.tripId == "Link") {
            // In link mode with a trip image, the list is just the trajectory image and the trip
            // image. Otherwise, three synced photos give four pages and a counter of "1/4".
            if (shareTripViewModel.tripCode != null) {
                selectedImages.add(0,shareTripViewModel.tripName!!)
                selectedImages.add(1,shareTripViewModel.tripCode!!)

            }else {
                selectedImages.add(0,shareTripViewModel.tripName!!)
                if (shareTripViewModel.participantEmails.size > 0) {
                    selectedImages.addAll(shareTripViewModel.participantEmails)
                }
            }
        }else{
            selectedImages.add(0,shareTripViewModel.tripName!!)
            if (shareTripViewModel.participantEmails.size > 0) {
                selectedImages.addAll(shareTripViewModel.participantEmails)
            }
        }
        val imageView = mShareTripBinding.imageSecond
        ImageLoader.loadImage(context, imageView, shareTripViewModel.tripName)
        setupImageAdapter()


        val temp = tripShareData?.tripTime?.split("-", ignoreCase = true)

        // Index 0 is the distance. Index 2 is read for every device, so the statistics list needs
        // at least three entries.
        mShareTripBinding.tripInfoStatistics.txtDistanceTravelled.also { setStatValue(it, shareTripViewModel.tripStatistics[0].value, false)  }




        // Maximum speed from index 1 is shown only for the G1, G2 and G3 device types.
        if (shareTripViewModel.recipient == "G3" || shareTripViewModel.recipient == "G2" || shareTripViewModel.recipient == "G1") {
            mShareTripBinding.tripInfoStatistics.maxSpeedLayout.visibility = View.VISIBLE
            setStatValue(
                mShareTripBinding.tripInfoStatistics.textMaxSpeedValue,
                shareTripViewModel.tripStatistics[1].value,
                false
            )
        } else {
            mShareTripBinding.tripInfoStatistics.maxSpeedLayout.visibility = View.GONE
        }


        setStatValue(
            mShareTripBinding.tripInfoStatistics.textAvgSpeedValue,
            shareTripViewModel.tripStatistics[2].value,
            false
        )

        // Fuel economy comes from index 4 and, as a score value, passes the dash check in
        // setStatValue.
        if (shareTripViewModel.isEnabled!!) {
            mShareTripBinding.tripInfoStatistics.fuelEcoLayout.visibility = View.VISIBLE
            setStatValue(mShareTripBinding.tripInfoStatistics.textFuelEcoValue, shareTripViewModel.tripStatistics[4].value, true)
        } else {
            mShareTripBinding.tripInfoStatistics.fuelEcoLayout.visibility = View.GONE
        }

        // For a G3 EV trip the label changes and the value is replaced with index 3, so that entry
        // must exist as well.
        if (shareTripViewModel.recipient == "G3" && shareTripViewModel.destination == "EV") {
            mShareTripBinding.tripInfoStatistics.fuelEcoLabel.text = resources.getString(R.string.average_efficiency)
            setStatValue(mShareTripBinding.tripInfoStatistics.textFuelEcoValue, shareTripViewModel.tripStatistics[3].value, true)
        } else if (shareTripViewModel.destination == "EV") {
            mShareTripBinding.tripInfoStatistics.fuelEcoLabel.text = resources.getString(R.string.consumption)
        } else {
            mShareTripBinding.tripInfoStatistics.fuelEcoLabel.text = resources.getString(R.string.fuel_eco)
        }


        // Index 3 fills ride time only when its text contains "s"; the G3 EV case below then
        // overrides it with index 4.
        if(3 in shareTripViewModel.tripStatistics.indices){
            if(shareTripViewModel.tripStatistics[3].value?.contains("s") == true){
                mShareTripBinding.tripInfoStatistics.txtRideTime.text = shareTripViewModel.tripStatistics[3].value
            }
        }

        if(shareTripViewModel.recipient == "G3" && shareTripViewModel.destination == "EV"){
            mShareTripBinding.tripInfoStatistics.txtRideTime.text = shareTripViewModel.tripStatistics[4].value

        }
        // Only the part before the first "-" of tripTime is shown; for example "A-B" shows "A",
        // and a null tripTime shows an empty string.
        val date = temp?.get(0) ?: ""

        mShareTripBinding.textSecond.text = date
        mShareTripBinding.headerBinding.primaryText.text = shareTripViewModel.endDate
        mShareTripBinding.headerBinding.secondaryText.text = shareTripViewModel.origin

        // The G2.3 device type hides the score area and the separators, and writes indices 0, 1
        // and 2 as distance, average speed and ride time, replacing the values set above.
        if (tripShareData?.deviceType == "G2.3") {
            mShareTripBinding.layoutFourth.visibility = View.INVISIBLE
            mShareTripBinding.viewSecond.visibility = View.INVISIBLE
            mShareTripBinding.viewFirst.visibility = View.INVISIBLE
            mShareTripBinding.toolbarBinding.container.visibility = View.GONE
            // Guard against an empty statistics list
            if (shareTripViewModel.tripStatistics.isNotEmpty()) {
                if (0 in shareTripViewModel.tripStatistics.indices) {
                    setStatValue(mShareTripBinding.tripInfoStatistics.txtDistanceTravelled, shareTripViewModel.tripStatistics[0].value, false)
                }
                if (1 in shareTripViewModel.tripStatistics.indices) {
                    setStatValue(mShareTripBinding.tripInfoStatistics.textAvgSpeedValue, shareTripViewModel.tripStatistics[1].value, false)
                }
                if (2 in shareTripViewModel.tripStatistics.indices) {
                    setStatValue(mShareTripBinding.tripInfoStatistics.txtRideTime, shareTripViewModel.tripStatistics[2].value, false)
                }
            }
        } else {
            mShareTripBinding.toolbarBinding.container.visibility = View.VISIBLE
            mShareTripBinding.layoutFourth.visibility = View.VISIBLE
            mShareTripBinding.viewSecond.visibility = View.VISIBLE
            mShareTripBinding.viewFirst.visibility = View.VISIBLE

            // The values "-1", "-2" and "-3" all hide the score switch and show textFourth
            // instead. Any other value must parse as a float for the progress bar below.
            when (tripShareData?.scoreValue) {
                "-1" -> {
                    mShareTripBinding.switchFirst.visibility = View.GONE
                    mShareTripBinding.textFourth.visibility = View.VISIBLE
                    context?.let { context ->
                        var myCustomColorInt: Int =
                            ContextCompat.getColor(context, R.color.darkTextColor)
                        mShareTripBinding.textThird.setTextColor(myCustomColorInt)
                    }
                    setScoreVisibility(false)
                }

                "-2" -> {
                    mShareTripBinding.switchFirst.visibility = View.GONE
                    mShareTripBinding.textFourth.visibility = View.VISIBLE
                    context?.let { context ->
                        var myCustomColorInt: Int =
                            ContextCompat.getColor(context, R.color.darkTextColor)
                        mShareTripBinding.textThird.setTextColor(myCustomColorInt)
                    }
                    setScoreVisibility(false)
                }

                "-3" -> {
                    mShareTripBinding.switchFirst.visibility = View.GONE
                    mShareTripBinding.textFourth.visibility = View.VISIBLE
                    context?.let { context ->
                        var myCustomColorInt: Int =
                            ContextCompat.getColor(context, R.color.darkTextColor)
                        mShareTripBinding.textThird.setTextColor(myCustomColorInt)
                    }
                    setScoreVisibility(false)
                }

                else -> {
                    mShareTripBinding.switchFirst.visibility = View.VISIBLE
                    mShareTripBinding.switchFirst.isChecked = true
                    mShareTripBinding.textFourth.visibility = View.GONE
                    context?.let { context ->
                        var myCustomColorInt: Int =
                            ContextCompat.getColor(context, R.color.button_disabled_text_color)
                        mShareTripBinding.textThird.setTextColor(myCustomColorInt)
                    }
                    setScoreVisibility(true)
                    // The product is rounded and then divided as an integer; for example "7.46"
                    // gives 74.6, rounds to 75 and sets progress 7.
                    mShareTripBinding.toolbarBinding.progressBar.progress =
                        (tripShareData?.scoreValue?.toFloat()!! * 10).roundToInt() / 10
                    mShareTripBinding.toolbarBinding.primaryText.text = tripShareData?.scoreValue.toString()
                    mShareTripBinding.toolbarBinding.secondaryText.text = ""

                }
            }
        }
        // The listeners are attached after the switch state has been set above.
        mShareTripBinding.switchSecond.setOnCheckedChangeListener(CheckedChangeListener(this, 3))
        mShareTripBinding.switchFirst.setOnCheckedChangeListener(FragmentCheckedChangeListener(this, 2))
        mShareTripBinding.pager.addOnPageChangeListener(ViewPagerListener())
        return mShareTripBinding.root
    }


    /**
     * Keeps currentImageIndex in step with the visible page, which the remove action in onClick
     * relies on.
     */
    private inner class ViewPagerListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Track the current page and refresh the image counter
            currentImageIndex = position
            updateImageCounter(currentImageIndex)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Fills the dashboard title constraints and gives it a left margin of one tenth of the
        // screen width, for example 108 px on a 1080 px wide display. Without a context the layout
        // params are set to null.
        val tvlocation = DashBoardActivity.binding2?.includedBinding?.contentView
            ?.findViewById<TextView>(R.id.screen_title)
        if (tvlocation != null){
            val params = context?.let {
                val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
                layoutParams.topToTop = 0
                layoutParams.bottomToBottom = 0
                layoutParams.leftToLeft = 0
                layoutParams.rightToRight = 0
                val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(metrics)
                layoutParams.setMargins(metrics.widthPixels.div(10), 0, 0, 0)
                layoutParams
            }

            tvlocation.layoutParams = params

        }
        dashboardActivity.getHeaderView()
            ?.findViewById<TextView>(R.id.vehicle_details_tv)
            ?.visibility = View.GONE
        // Sets the title for this screen and hides both bottom navigation references while the
        // fragment is visible.
        dashboardActivity.configureHeader(activity?.resources?.getString(R.string.share_trip_title).toString())
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        DashBoardActivity.binding2?.bottomNavigation?.visibility = View.GONE

        //setting back button icon press listener on dashboard activity header
        dashboardActivity.getHeaderView()
            ?.findViewById<TextView>(R.id.back)
            ?.setOnClickListener(DialogActionListener(this,1))

    }



    /**
     * Passes the class name to the dashboard, matching the onFragmentAttached call in onAttach.
     */
    override fun onDetach() {
        super.onDetach()
        dashboardActivity.onFragmentDetached(ShareTripFragment::class.java.name)
    }

}
