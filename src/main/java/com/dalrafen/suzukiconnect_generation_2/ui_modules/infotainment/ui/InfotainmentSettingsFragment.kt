/*
 * Drives the infotainment settings screen for one vehicle contract: it asks the view model for the
 * contract's details, picks the vehicle to show, fills a vehicle picker and an app list, and for
 * G3 vehicles shows the wallpaper state. Results come back through the InfotainmentNavigator
 * callbacks. onInfotainmentLoaded may call fetchWallpaperStatus, whose result reaches
 * onWallpaperDownloaded and then loadWallpaperImage, which loads the processed image with Glide or
 * starts a countdown while processing is pending. The methods share contractId, selectedVehicle,
 * vehicleData and deviceType. They also share the preference keys SELECTED_CONTRACT_ID and
 * WALLPAPER_SUCCESSFUL plus the contract id, which carry the choice of vehicle and the upload
 * outcome across screens and lifecycle events. The view model must be attached before
 * getInfotainmentDetails is called, so that its results reach this fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.Data
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.GetInfotainmentResponse
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.InfotainmentVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.PrimaryVehicle
import com.dalrafen.suzukiconnect_generation_2.data.wallpaper.DownloadWallpaperSuccessResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ButtonPanelBinding
import com.dalrafen.suzukiconnect_generation_2.databinding.ScrollDetailBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertVehicle
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper.WallpaperFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment.InfotainmentSettingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.wallpaper.UploadWallpaperViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment.downloadWallpaper
import java.io.File
import java.math.BigInteger
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Serves as the callback target for the view model's results, the dashboard activity's alerts,
 * taps in the vehicle list and its own two clickable views, so most of the screen's state changes
 * arrive through the overrides below.
 */
class InfotainmentSettingsFragment : BaseFragment<ScrollDetailBinding, InfotainmentSettingViewModel>(),
    Injectable,
    InfotainmentNavigator, DashBoardActivity.DashBoardCallback, VehicleClickListener,
    View.OnClickListener {


    /**
     * Holds the chosen contract and the per-contract wallpaper flags that this screen shares with
     * the upload screen and with itself across lifecycle events.
     */
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Set in onAttach and cleared in onDestroyView; the app launch and store methods use it to
     * reach the package manager.
     */
    private var attachedContext: Context? = null
    /**
     * Attached to this fragment in onCreateView and attached again in onResume if its callback was
     * cleared in the meantime.
     */
    @Inject
    lateinit var infotainmentSettingViewModel: InfotainmentSettingViewModel
    /**
     * Only touched in openUploadWallpaper, where reading it forces injection to have happened.
     */
    @Inject
    lateinit var uploadWallpaperViewModel: UploadWallpaperViewModel
    /**
     * While true, onWallpaperError stops the loading state but shows no dialog.
     */
    var isStopped = false
    /**
     * The contract whose details and wallpaper are shown. It starts from the "contract_id"
     * preference, is overridden by SELECTED_CONTRACT_ID when that is stored, and then follows the
     * selected vehicle.
     */
    var contractId: BigInteger? = null
    /**
     * Non-null while the permission dialog exists, which keeps onAlertReceived from stacking a
     * second copy.
     */
    var permissionUpdatedDialog: Dialog? = null
    @Inject
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Nulled in onDestroyView, so every view access in this class goes through ?. and becomes a
     * no-op once the view is gone.
     */
    var binding: ScrollDetailBinding? = null
    /**
     * The data of the last successful details response; the vehicle lists, roles and app details
     * are all read from it.
     */
    private var vehicleData: Data? = null
    private var selectedVehicle: InfotainmentVehicleData.VehicleDetails? = null
    /**
     * Set to true by onVehicleClick so that the reload after a tap keeps the existing picker
     * adapter. It is reset in onDestroyView so a new view builds a new adapter.
     */
    private var isVehicleListInitialized = false
    /**
     * Read first from the "device_type" argument, then overwritten by getSortedVehicleList: it
     * becomes "G3" if any listed vehicle is G3, otherwise "G2" when it was still null.
     */
    private var deviceType: String? = null
    private val primaryVehicles = ArrayList<PrimaryVehicle>()
    private val alertItems = ArrayList<AlertVehicle>()
    /**
     * Counts down while an uploaded wallpaper is being processed. It is cancelled when the image
     * arrives, when a new timer replaces it and in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Passed to the upload screen as "imagePath". A panel tap or a vehicle switch clears it, so
     * those start without a previous image.
     */
    var imagePath: String? = null
    var processedImageUrl: String? = null
    /**
     * True once the server reports a processed image or a pending upload. loadWallpaperImage
     * starts the countdown only while this is true.
     */
    private var isWallpaperUploaded = false
    /**
     * Kept so that onResume can reapply the header text after an upload succeeded.
     */
    private var lastUpdatedText: String? = null
    /**
     * Set from whether the response's roleId contains 10; together with role 1 it decides whether
     * the wallpaper section may appear.
     */
    private var hasAdminRole : Boolean = false
    /**
     * Replaced with a new adapter on every details response that carries app details.
     */
    private lateinit var infotainmentAppAdapter : InfotainmentAppAdapter
    var apiErrorDialog: Dialog? = null
    private var vehicleListAdapter: VehicleListAdapter? = null
    /**
     * Read by updateHeaderLayout to choose between the open picker with an up arrow and the closed
     * picker with a down arrow.
     */
    var isVehicleListExpanded = false

    /**
     * Only one message dialog exists at a time, because showMessageDialog creates one only while
     * this is null.
     */
    var messageDialog: Dialog? = null


    /**
     * Dismisses every dialog and drops the view, adapter and context references so that nothing
     * outlives the view. Resetting isVehicleListInitialized makes the next onInfotainmentLoaded
     * bind a new adapter to the new RecyclerView.
     */
    override fun onDestroyView() {
        messageDialog?.dismiss()
        super.onDestroyView()
        isVehicleListInitialized = false
        messageDialog?.dismiss()
        messageDialog = null

        permissionUpdatedDialog?.dismiss()
        permissionUpdatedDialog = null

        apiErrorDialog?.dismiss()
        apiErrorDialog = null

        primaryVehicles.clear()
        alertItems.clear()
        // With binding null, late view model results and Glide listener calls only touch null-safe
        // chains and change nothing on screen.
        binding = null
        vehicleListAdapter = null
        attachedContext = null
    }

    override fun onRetry() {
    }

    /**
     * Enabled from the start, so Back always goes to the settings screen. It is registered in
     * onCreateView with this fragment as lifecycle owner, so it stops working once the fragment is
     * destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback( true) {
        override fun handleOnBackPressed() {
            openSettingsFragment()
        }
    }

    /**
     * Labels the app's button OPEN when the package manager has a launch intent for the package,
     * and INSTALL otherwise. A null package name or a missing context also gives INSTALL.
     */
    override fun loadAppIcon(holder: ButtonPanelBinding,packageName: String?) {
        val intent: Intent? = if (packageName != null && attachedContext?.packageManager != null) {
            attachedContext!!.packageManager.getLaunchIntentForPackage(packageName)
        } else {
            null
        }
        holder.panelButton.text = if (intent != null){
            context?.resources?.getString(R.string.open_uppercase)
        } else{
            context?.resources?.getString(R.string.install_uppercase)
        }
    }

    /**
     * Starts the installed app through its launch intent, or opens the store page for the package
     * when there is no launch intent. If no activity can handle the market URI, the catch opens
     * the store's web page instead; nothing happens while the fragment is not attached.
     */
    override fun loadAppPreview(smartAppBtnCardBinding: ButtonPanelBinding,packageName: String) {
        val hostContext = attachedContext ?: return
        val intent = hostContext.packageManager?.getLaunchIntentForPackage(packageName!!)
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            hostContext.startActivity(intent)
        } else {
            // Redirect to Play Store if the app is not installed
            try {
                val playStoreIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
                playStoreIntent.setPackage(packageName)
                startActivity(playStoreIntent)
            } catch (e: ActivityNotFoundException) {
                // If Play Store is not available, redirect to web version
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }

    override fun onSettingsClosed() {
        dismissProgressDialog()
    }

    /**
     * For an "update" alert, roles are reloaded from the cached response. A matching contract that
     * holds role 10 gets the permission dialog; otherwise, when online, the details are requested
     * again. Any other alert type runs the pause and resume work again to refresh the listener
     * registration, the header and the upload-success state.
     */
    override fun onAlertReceived(
        notificationId: Int,
        notificationType: String?,
        dashboardRoleIds: ArrayList<Int>?,
        notificationContractId: String?
    ) {

        if(notificationType == "update"){
            // Missing or non-list roles give an empty list. The cached roles are
            // refreshed before being tested for role 10 below.
            infotainmentSettingViewModel.selectedItems = (infotainmentSettingViewModel.infotainmentData?.roleId as? ArrayList<Int>) ?: ArrayList()
            println("checkIfPermissionUpdated roleIDs : ${infotainmentSettingViewModel.selectedItems}")
            println("checkIfPermissionUpdated dashboardRoleIds : $dashboardRoleIds")
            println("checkIfPermissionUpdated result : ${dashboardRoleIds != null && dashboardRoleIds.contains(10) && infotainmentSettingViewModel.selectedItems.contains(10)}")

            // Requires non-null dashboard roles, role 10 among the cached roles and an alert
            // contract equal to the stored "contract_id" (default "0"); for example, alert
            // contract "42" matches only when "contract_id" holds "42".
            if(dashboardRoleIds!=null && infotainmentSettingViewModel.selectedItems.contains(10) && notificationContractId == preferenceManager.getStringPref("contract_id", "0")){
                // Show the dialog only if it is not already showing and the activity is alive
                if(permissionUpdatedDialog == null && activity !=null && activity?.isFinishing == false){

                    permissionUpdatedDialog = DialogUtils.showOneButtonDialog(activity,
                        resources.getString(R.string.permission_updated_title),
                        resources.getString(R.string.permission_updated_body),
                        resources.getString(R.string.ok),
                        InternetCheckClickListener(this, 0)
                    )
                    permissionUpdatedDialog?.show()
                }
            } else {
                // The reload uses SELECTED_CONTRACT_ID when one is stored, which keeps it on the
                // vehicle the user chose rather than the login contract.
                if (activity?.let { NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() } == true){
                    if(preferenceManager.getString("SELECTED_CONTRACT_ID", null) !=null){
                        contractId = BigInteger(preferenceManager.getString("SELECTED_CONTRACT_ID", null)!!)
                    }
                    // The shimmer starts before the request so the old content is hidden until
                    // onInfotainmentLoaded or onInfotainmentError calls setLoading(false).
                    setLoading(true)
                    contractId?.let { infotainmentSettingViewModel.getInfotainmentDetails(it) }
                }
            }

        }else{
            // Calling the lifecycle methods directly reruns their side effects: the listener is
            // removed and added again, the header is rebuilt and the success flag is checked once
            // more.
            onPause()
            onResume()
        }

    }

    /**
     * Runs when a dialog is dismissed. It reruns the pause and resume work, shows the shimmer and,
     * when online, requests the details again for the current contract.
     */
    override fun onDismiss() {
        onPause()
        onResume()
        setLoading(true)
        if (activity?.let { NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() } == true) {
            contractId?.let { infotainmentSettingViewModel.getInfotainmentDetails(it) }
        }
    }

    /**
     * Pops the back stack back to the settings entry; flag 0 keeps that entry itself. If no
     * fragment with the settings tag exists after that, a new SettingsFragment is shown through
     * the activity.
     */
    fun openSettingsFragment(){
        activity?.supportFragmentManager?.popBackStack(SettingsFragment::class.java.canonicalName, 0)
        if(dashboardActivity.supportFragmentManager.findFragmentByTag(SettingsFragment::class.java.canonicalName) == null){
            val bundle = Bundle()
            val settingFragment = SettingsFragment()
            settingFragment.arguments = bundle
            dashboardActivity.replaceOrShowFragment(
                settingFragment,
                SettingsFragment::class.java.canonicalName,
                false
            )
        }
    }

    /**
     * Scans the primary vehicles and then the secondary ones for the current contract, and the
     * last match wins. For example, contract 7 listed as primary with flag 1 and as secondary with
     * flag 0 yields 0. It returns null when there is no data or no match.
     */
    fun getWallpaperApplicableFlag(): Int? {
        var isWallpaperApplicable : Int? = null
        val primaryVehicles = vehicleData?.vehicleData?.let {
            it.primary_vehicle_list ?: emptyList()
        } ?: emptyList()

        val secondaryVehicles = vehicleData?.vehicleData?.let {
            it.secondary_vehicle_list ?: emptyList()
        } ?: emptyList()

        // Combine both lists
        val combinedList: List<InfotainmentVehicleData.VehicleDetails> = primaryVehicles + secondaryVehicles

        for (vehicle in combinedList) {
            if(vehicle.CONTRACT_ID == contractId){
                isWallpaperApplicable = vehicle.isWallpaperApplicable
            }
        }
        return isWallpaperApplicable
    }

    /**
     * Rewrites the word "Activity" to "Uploaded", so "Last Activity 5 min ago" is shown as "Last
     * Uploaded 5 min ago". Text without that word, including null, is set as it is.
     */
    private fun setLastUpdatedText(text: String?) {
        binding?.titleText?.text = if (text!= null&&text.contains("Activity")) {
            text.replace("Activity", "Uploaded")
        } else text
    }


    /**
     * Chooses between loading the processed image and showing the placeholder with the upload
     * panel. The image is loaded only when the activity exists, the URL is non-empty and
     * WALLPAPER_SUCCESSFUL for the current contract is false, so a fresh upload success keeps the
     * placeholder in place.
     */
    fun loadWallpaperImage(imageUrl: String?) {

        binding?.wallpaperIv?.setImageDrawable(context?.resources?.getDrawable(R.drawable.wallpaper_image_background, context?.theme))

        if(activity != null && !TextUtils.isEmpty(imageUrl) && preferenceManager.getBooleanPref( "WALLPAPER_SUCCESSFUL$contractId" ) == false){

            // Runs on the IO dispatcher in the activity's lifecycle scope, so it outlives this
            // fragment's view but not the activity; the attached handler receives its exceptions.
            activity?.lifecycleScope?.launch(Dispatchers.IO + ImageLoadExceptionHandler()){
                imageUrl?.let { fetchImageUrlPath(it) }
            }

            binding?.let {
                val wallpaperIv = it.wallpaperIv

                Glide.with(requireActivity()).load(imageUrl)
                    .signature(ObjectKey(File(imageUrl).name.split("?")[0]))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.IMMEDIATE)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .skipMemoryCache(false)
                    .timeout(30000)
                    .listener(object : RequestListener<Drawable> {
                        // Switches from the upload panel to the preview, enables the edit icon in
                        // the accent color and stops the processing countdown. Returning false
                        // lets Glide still place the drawable into the view.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding?.sectionLayout?.visibility = View.GONE
                            binding?.headerLayout?.visibility = View.VISIBLE
                            binding?.bottomLayout?.visibility = View.GONE
                            binding?.wallpaperIv?.visibility = View.VISIBLE
                            binding?.iconImage?.isEnabled = true
                            context?.let { ctx ->
                                binding?.iconImage?.setColorFilter(ctx.getColor(R.color.colorAccent))
                            }
                            countDownTimer?.cancel()
                            return false
                        }

                        // Hides the image, the section and the bottom layout. Returning false
                        // leaves Glide's own failure handling in place.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding?.bottomLayout?.visibility = View.GONE
                            binding?.wallpaperIv?.visibility = View.GONE
                            binding?.sectionLayout?.visibility = View.GONE
                            return false
                        }

                    }).into(wallpaperIv)
            }
        }
        else {
            // Placeholder path: the upload panel section stays visible and the preview header is
            // hidden.
            binding?.bottomLayout?.visibility = View.GONE
            if (activity != null) {
                binding?.wallpaperIv?.visibility = View.VISIBLE
            }
            binding?.wallpaperIv?.setImageDrawable(context?.resources?.getDrawable(R.drawable.wallpaper_image_background, context?.theme))
            binding?.sectionLayout?.visibility = View.VISIBLE
            binding?.headerLayout?.visibility = View.GONE
           // A new timer is created only after any old one is cancelled, so at most one countdown
           // runs.
           if(isWallpaperUploaded){
               countDownTimer?.cancel()
               countDownTimer = null

               // The icon is disabled only by onWallpaperDownloaded or onVehicleClick, so the
               // countdown starts only while an upload is pending and the icon is still inactive.
               if (binding?.iconImage?.isEnabled == false) {
                   // The preference holds seconds and is converted to milliseconds, so 90 gives a
                   // 90000 ms countdown that reports to this fragment.
                   val timerSeconds = preferenceManager.getIntPref(1000, "WALLPAPER_EXPIRY_TIME_IN_SEC")?.toLong()!!
                   countDownTimer = WallpaperCountDownTimer(TimeUnit.SECONDS.toMillis(timerSeconds), this)
                   countDownTimer?.start()
               }
           }

        }
    }

    /**
     * Rebuilds the shared header of the dashboard. It hides the bottom navigation, places the
     * title with a left margin of one eighth of the screen width (1080 px gives 135), sets the
     * title text and routes the back control to ActionClickListener with 0.
     */
    fun updateHeaderLayout() {
        val bottomNavigation = dashboardActivity.getBottomNavigation()
        bottomNavigation?.visibility = View.GONE

        context?.let {

            val screenTitle =  DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)

            if (screenTitle != null) {
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
                val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val mDisplayMetrics = DisplayMetrics()
                display.getMetrics(mDisplayMetrics)
                layoutParams.setMargins(mDisplayMetrics.widthPixels/8,0,0,0)
                screenTitle.layoutParams = layoutParams
            }

            val titleText = getString(R.string.infotainment_setting_title)
            dashboardActivity.configureHeader(titleText)

        }
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.setOnClickListener(
            ActionClickListener(this, 0)
        )
        if(deviceType != null || deviceType == "G3"){
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            if (activity != null) {
                val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val mDisplayMetrics = DisplayMetrics()
                display.getMetrics(mDisplayMetrics)
                // The vehicle label gets a left margin of one seventh of the screen width and a
                // top margin of 5 px, so 1080 px gives 154.
                layoutParams.setMargins(mDisplayMetrics.widthPixels/7,5,0,0)
            }

            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arr, 0)
            layoutParams.apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            val screenTitle =  dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)
            screenTitle?.layoutParams = layoutParams

            // The open picker shows the list with its shadow and an up arrow. The closed picker
            // hides both and shows a down arrow, unless there is exactly one primary and no
            // secondary vehicle, in which case the arrow is removed.
            if(isVehicleListExpanded){
                binding?.secondaryList?.visibility = View.VISIBLE
                binding?.shadowView?.visibility = View.VISIBLE
                dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
            }else {
                binding?.secondaryList?.visibility = View.GONE
                binding?.shadowView?.visibility = View.GONE
                dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arr, 0)

              if (vehicleData?.vehicleData != null) {
                  if (vehicleData?.vehicleData?.primary_vehicle_list!!.size == 1 && vehicleData?.vehicleData?.secondary_vehicle_list?.size == 0) {
                      dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                  }
              }
            }

            // Builds "brand - VRN"; a missing brand gives " - VRN" and a missing VRN gives "brand
            // - ". The label is made visible only when a VRN exists.
            val brandVRN = (selectedVehicle?.brandCode ?: "") + " - " +
                    (if (selectedVehicle?.VRN != null) {
                        val vrnFromId = selectedVehicle!!.VRN
                        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.VISIBLE
                        vrnFromId
                    } else ""
                            )

            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.text = brandVRN
        }
        else{
            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    // Handles the loaded infotainment device details
    override fun onInfotainmentLoaded(result: GetInfotainmentResponse) {

        // Applies a details response. Within each list, a vehicle matching the stored
        // SELECTED_CONTRACT_ID is selected; when nothing is stored, the match is on the response's
        // selectedContractId. The secondary list is scanned after the primary one, so a secondary
        // match overrides, and with no match the earlier selectedVehicle stays.
        vehicleData = result.data
        binding?.infoLayout?.visibility = View.VISIBLE
        if(activity!=null){
            if(vehicleData?.vehicleData?.primary_vehicle_list != null && vehicleData?.vehicleData?.primary_vehicle_list?.size != 0){

                // Iterate over the list of primary vehicles
                for (vehicle in vehicleData?.vehicleData!!.primary_vehicle_list!!){

                    // Pick the vehicle matching the saved contract, or the server-selected one
                    if (preferenceManager.getString("SELECTED_CONTRACT_ID", null) != null
                        && preferenceManager.getString("SELECTED_CONTRACT_ID", null).equals(vehicle.CONTRACT_ID.toString())){
                        selectedVehicle = vehicle
                    }
                    else if(preferenceManager.getString("SELECTED_CONTRACT_ID", null) == null){
                        if (vehicle.CONTRACT_ID == vehicleData?.selectedContractId) {
                            selectedVehicle = vehicle
                        }
                    }
                }
            }
            if(vehicleData?.vehicleData?.secondary_vehicle_list != null && vehicleData?.vehicleData?.secondary_vehicle_list?.size != 0){

                for (vehicle in vehicleData?.vehicleData?.secondary_vehicle_list!!){
                    if (preferenceManager.getString("SELECTED_CONTRACT_ID", null) != null
                        && preferenceManager.getString("SELECTED_CONTRACT_ID", null).equals(vehicle.CONTRACT_ID.toString())){
                        selectedVehicle = vehicle
                    }
                    else if(preferenceManager.getString("SELECTED_CONTRACT_ID", null) == null){
                        if (vehicle.CONTRACT_ID == vehicleData?.selectedContractId) {
                            selectedVehicle = vehicle
                        }
                    }
                }
            }

            // contractId follows the selection, so later wallpaper calls and preference keys use
            // the vehicle just chosen.
            contractId = selectedVehicle?.CONTRACT_ID

            if(deviceType != null || deviceType == "G3"){

                // The picker adapter is built once per view, filled with the sorted list in which
                // the selected contract comes first.
                if (!isVehicleListInitialized) {
                    vehicleListAdapter = VehicleListAdapter(activity!!, this)

                    val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    // The orientation set after construction takes effect, so the picker scrolls
                    // horizontally.
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    binding?.secondaryList?.layoutManager = linearLayoutManager
                    vehicleListAdapter?.apply {
                        vehicles = getSortedVehicleList()
                        notifyDataSetChanged()
                    }
                    binding?.secondaryList?.adapter = vehicleListAdapter
                }
                // The header shows the brand code and VRN through the brandcode_and_vrn format.
                if (selectedVehicle != null) {
                    vehicleListAdapter?.selectedVehicle = selectedVehicle!!

                    if (activity != null) {
                        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.text = String.format(
                            activity?.resources?.getString(R.string.brandcode_and_vrn)!!,
                            selectedVehicle?.brandCode,
                            selectedVehicle?.VRN
                        )
                    }
                }

                if (activity != null) {
                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.let { vehicleDetailsTv ->
                        vehicleDetailsTv.layoutParams =
                            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)
                                ?.let {
                                    Utility.vehicleNumberLayoutParams(
                                        activity!!,
                                        6,
                                        it
                                    )
                                }
                    }
                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.VISIBLE
                } else {
                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
                }

                // A tap on the header opens the picker only when more than one vehicle is listed.
                // Otherwise the arrow is removed, and the label is hidden unless deviceType is
                // "G3".
                if (getSortedVehicleList().size > 1) {
                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.setOnClickListener(
                        ExpandClickListener(
                            this,
                            0
                        )
                    )
                } else {
                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    if(deviceType != "G3"){
                        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
                    }
                }

            } else {
                dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
            }
            // Display infotainment apps
            if (vehicleData?.infotainmentAppDetails != null) {
                binding?.appListLayout?.visibility = View.VISIBLE
                infotainmentAppAdapter = InfotainmentAppAdapter(activity!!, this, vehicleData?.infotainmentAppDetails)

                val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding?.primaryList?.layoutManager = layoutManager
                binding?.primaryList?.adapter = infotainmentAppAdapter
            } else {
                binding?.appListLayout?.visibility = View.GONE
            }

            // An empty or missing roleId leaves hasAdminRole at its earlier value.
            if (vehicleData?.roleId?.isNotEmpty() == true) {
                hasAdminRole = vehicleData?.roleId!!.contains(10)
            }
            // If vehicle is G3 and wallpaper is applicable then show its wallpaper processed img on Screen
            if (selectedVehicle?.DEVICE_TYPE == "G3"){


                if (!(hasAdminRole ||
                            (vehicleData?.roleId?.isNotEmpty() == true && vehicleData?.roleId?.contains(1) == true))) {
                    binding?.rootLayout?.visibility = View.GONE
                    setLoading(false)
                }else{

                    if (getWallpaperApplicableFlag() == 1) {
                        binding?.rootLayout?.visibility = View.VISIBLE
                        fetchWallpaperStatus()
                    }else{
                        binding?.rootLayout?.visibility = View.GONE
                        setLoading(false)
                    }
                }
            }
            else{
                binding?.rootLayout?.visibility = View.GONE
                setLoading(false)
            }
        }

    }

    /**
     * A failed details request only logs and stops the shimmer, and the content that was already
     * shown stays.
     */
    override fun onInfotainmentError(result: ErrorResponse) {
        println(result.error.toString())
        setLoading(false)
    }

    /**
     * Switches between the shimmer placeholder and the real content: true starts the shimmer and
     * hides the content and footer, false does the reverse. It returns early when the view is
     * gone.
     */
    fun setLoading(shouldLoad : Boolean){


        val rootLayout = binding?: return
        val footerLayout = rootLayout.footerLayout
        val contentLayout = rootLayout.contentLayout
        val scrollLayout = rootLayout.scrollContainer
        val separatorView = rootLayout.separatorView

        if(shouldLoad){
            separatorView.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.startShimmer()
            scrollLayout.visibility = View.VISIBLE
            separatorView.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
            footerLayout.visibility = View.GONE
        }else{
            separatorView.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.stopShimmer()
            scrollLayout.visibility = View.GONE
            separatorView.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
            footerLayout.visibility = View.VISIBLE
        }


    }

     /**
      * Combines the secondary list with the primary list behind it, marks each vehicle's isPrimary
      * and moves the selected contract to the front, and keeps only G2 and G3 vehicles. For
      * secondary [B:G2] and primary [A:G3 selected, C:G1], the result is [A, B] and deviceType
      * becomes "G3". A null primary list gives an empty result.
      */
     fun getSortedVehicleList(): ArrayList<InfotainmentVehicleData.VehicleDetails> {

         val sortedList = ArrayList<InfotainmentVehicleData.VehicleDetails>()
         val allVehicles = vehicleData?.vehicleData?.primary_vehicle_list?.let { vehicleData?.vehicleData?.secondary_vehicle_list!!.plus(it) }
         allVehicles?.let {
             sortedList.addAll(it)
             for (vehicle in it) {
                 vehicle.isPrimary = vehicleData?.vehicleData?.primary_vehicle_list?.contains(vehicle)!!
                 if (vehicle.CONTRACT_ID == vehicleData?.selectedContractId) {
                     sortedList.remove(vehicle)
                     sortedList.add(0, vehicle)
                 }

                 if (vehicle.DEVICE_TYPE != "G3" && vehicle.DEVICE_TYPE != "G2") {
                     sortedList.remove(vehicle)
                 }
                 // Once any vehicle is G3, deviceType stays "G3" for the rest of the loop; "G2" is
                 // written only while it is still null.
                 if (vehicle.DEVICE_TYPE == "G3") {
                     deviceType = "G3"
                 } else if (deviceType == null) {
                     deviceType = "G2"
                 }
             }
         }
        return sortedList
    }

    /**
     * Shows a one-button message only when none is already open and the activity is alive. The OK
     * button goes to ActionClickListener with 1.
     */
    private fun showMessageDialog(title: String?, message: String?) {
        if (messageDialog == null && activity !=null && activity?.isFinishing == false) {

            messageDialog = DialogUtils.showOneButtonDialog(activity,
                title,
                message,
                resources.getString(R.string.ok),
                ActionClickListener(this, 1)

            )
            messageDialog?.show()
        }
    }

    /**
     * The success flag for the notified contract is cleared first. Only notification 39 for the
     * contract on screen is acted on: a G3 vehicle fetches the wallpaper status again and other
     * vehicles hide the section. Status "0" with both a title and a message also shows them in a
     * dialog; "123" matches contract 123.
     */
    override fun onNotificationAction(
        notificationId: Int,
        status: String?,
        title: String?,
        message: String?,
        notificationContractId: String?
    ) {
        preferenceManager.putBooleanPref("WALLPAPER_SUCCESSFUL$notificationContractId", false)
        if (notificationId == 39) {
            if (notificationContractId?.let { BigInteger(it) } == contractId) {
                if (selectedVehicle?.DEVICE_TYPE == "G3") {
                    preferenceManager.putBooleanPref("WALLPAPER_SUCCESSFUL$contractId", false)
                    binding?.rootLayout?.visibility = View.VISIBLE
                    fetchWallpaperStatus()
                } else {
                    binding?.rootLayout?.visibility = View.GONE
                }
                if (status == "0" && title != null && message != null) {
                    showMessageDialog(title, message)
                }
            }
        }
    }

    /**
     * The order matters here. The view model is bound and attached before any request so that its
     * callbacks reach this fragment, and the shimmer and header are set up before the network
     * call. SELECTED_CONTRACT_ID, when stored, replaces the "contract_id" value, which defaults to
     * "0".
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_infotainment_settings,
            container,
            false,
            null
        )
        binding?.setViewModel(infotainmentSettingViewModel)
        infotainmentSettingViewModel.attach(this)
        contractId = preferenceManager.getStringPref("contract_id","0")?.let { BigInteger(it) }!!
        deviceType = arguments?.getString("device_type")

        // Registers a DialogStateListener for this fragment with the shared ListenerRegistry.
        ListenerRegistry.addListener(DialogStateListener(this))
        setLoading(true)
        updateHeaderLayout()


        if(activity !=null && NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() == true){
            if(preferenceManager.getString("SELECTED_CONTRACT_ID", null) !=null){
                contractId = BigInteger(preferenceManager.getString("SELECTED_CONTRACT_ID", null)!!)
            }
            contractId?.let {
                infotainmentSettingViewModel.getInfotainmentDetails(it)
            }
        }

        binding?.panelLayout?.setOnClickListener(this@InfotainmentSettingsFragment)
        binding?.iconImage?.setOnClickListener(this@InfotainmentSettingsFragment)

        dashboardActivity.onBackPressedDispatcher.addCallback(this, backPressedCallback)

        return binding?.root

    }

    /**
     * With an empty processed URL and no pending WALLPAPER_UPLOADED flag, the upload panel is
     * shown. Otherwise the preview is shown with the edit icon disabled until the image or the
     * countdown completes, and the pending flag is consumed by resetting it to false.
     */
    override fun onWallpaperDownloaded(result: DownloadWallpaperSuccessResponse) {
        setLoading(false)
        processedImageUrl = result.result?.data?.processedImagePreSignedUrl
        if(processedImageUrl?.isEmpty()!! && preferenceManager.getBooleanPref("WALLPAPER_UPLOADED") == false){
            isWallpaperUploaded = false
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.detailLayout?.visibility = View.VISIBLE
            binding?.previewLayout?.visibility = View.GONE
            println("isWallpaperUploaded$isWallpaperUploaded")
        }
        else{
            isWallpaperUploaded = true
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.sectionLayout?.visibility = View.GONE
            binding?.headerLayout?.visibility = View.VISIBLE
            binding?.previewLayout?.visibility = View.VISIBLE
            binding?.detailLayout?.visibility = View.GONE
            binding?.iconImage?.isEnabled = false
            context?.let {
                binding?.iconImage?.setColorFilter(it.getColor(R.color.darkTextColor))
            }
            preferenceManager.putBooleanPref("WALLPAPER_UPLOADED", false)
            println("isWallpaperUploaded$isWallpaperUploaded")

       }

        // The header text is based on how many seconds have passed since the server's updatedDate,
        // read as "MM/dd/yyyy, hh:mm:ss a" in English; an update 90 seconds ago gives 90, and a
        // parse failure gives 0.
        val lastUpdatedDateString = result.result?.data?.updatedDate

        lastUpdatedText = activity?.let { currentActivity ->
            println("calculateDelayInTimer : date : $lastUpdatedDateString")
            val timeDifferenceSeconds = if (lastUpdatedDateString != null || !TextUtils.isEmpty(
                    lastUpdatedDateString
                ))  {
                try {
                    val formatter: DateFormat = SimpleDateFormat("MM/dd/yyyy, hh:mm:ss a", Locale.ENGLISH)
                    val dateOfUpToDateStatus: Date? = formatter.parse(lastUpdatedDateString!!)
                    val lastUpdatedMillis = dateOfUpToDateStatus?.time
                    val currentCalDate = Calendar.getInstance()
                    println("calculateDelayInTimer : currentCalDate : $currentCalDate")
                    (currentCalDate.timeInMillis - lastUpdatedMillis!!) / 1000
                } catch (e: ParseException) {
                    println("getTimeDifferenceInMilliSecs : parseException : " + e.stackTrace)
                    0L
                }
            }
            else{
                0L
            }
            DateTimeUtils.lastUpdatedText(currentActivity, timeDifferenceSeconds)
        }

        if(lastUpdatedText!=null){
            setLastUpdatedText(lastUpdatedText)
        }


        // An empty URL reaches the placeholder branch of loadWallpaperImage, which may start the
        // processing countdown.
        loadWallpaperImage(processedImageUrl)
    }


    /**
     * Shows the bottom layout and starts the download in the view model's scope, so the request is
     * not tied to this view. The result arrives in onWallpaperDownloaded or onWallpaperError, and
     * contractId must already be set.
     */
    fun fetchWallpaperStatus() {
        binding?.bottomLayout?.visibility = View.VISIBLE
        infotainmentSettingViewModel.viewModelScope.launch { infotainmentSettingViewModel.downloadWallpaper(contractId!!) }
    }

    /**
     * Switches to the tapped vehicle: the header label is hidden until reload, the shimmer starts
     * and the upload state is reset. Storing null under SELECTED_CONTRACT_ID lets
     * onInfotainmentLoaded select by the response's selectedContractId while that key reads as
     * null.
     */
    override fun onVehicleClick(vehicle: InfotainmentVehicleData.VehicleDetails) {
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        isVehicleListInitialized = true
        setLoading(true)
        contractId = vehicle.CONTRACT_ID
        selectedVehicle = vehicle
        preferenceManager.putStringPref("SELECTED_CONTRACT_ID", null)
        isWallpaperUploaded = false
        imagePath = null

        // The edit icon stays disabled in the dark color until a wallpaper image finishes loading
        // for the new contract.
        binding?.iconImage?.isEnabled = false
        context?.let {
            binding?.iconImage?.setColorFilter(it.getColor(R.color.darkTextColor))
        }
        vehicle.CONTRACT_ID?.let { infotainmentSettingViewModel.getInfotainmentDetails(it) }

        binding?.sectionLayout?.visibility = View.GONE

        if(selectedVehicle?.DEVICE_TYPE != "G3"){
            binding?.rootLayout?.visibility = View.GONE
        }
        if(selectedVehicle?.DEVICE_TYPE == "G2" || selectedVehicle?.DEVICE_TYPE == "G3"){
            binding?.appListLayout?.visibility = View.VISIBLE
        }else{
            binding?.appListLayout?.visibility = View.GONE
        }
        dismissProgressDialog()

    }

     /**
      * Saves the contract as SELECTED_CONTRACT_ID so this screen reloads the same vehicle on
      * return, then replaces the container with the upload screen under a named back-stack entry.
      * The second arguments bundle replaces the first, so only contractID and imagePath arrive.
      */
     private fun openUploadWallpaper() {
        // Fails fast if the upload view model has not been injected
        uploadWallpaperViewModel
        preferenceManager.putStringPref("SELECTED_CONTRACT_ID", contractId.toString())

        val bundle = Bundle()
        val fragment = WallpaperFragment()
        fragment.arguments = bundle

        val args = Bundle()
        args.putString("contractID",contractId.toString())
        args.putString("imagePath",imagePath)
        fragment.arguments = args

        activity?.supportFragmentManager?.beginTransaction()?.apply {
            addToBackStack("uploadWallPaperFragment")
            replace(R.id.fragment_container, fragment, "UploadWallpaperFragment")
            commit()
        }
    }

    /**
     * A panel tap starts a fresh upload by clearing imagePath, while an icon tap keeps the current
     * imagePath. When the view is gone both branch keys are null and no real id matches.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding?.panelLayout?.id -> {
                imagePath = null
                openUploadWallpaper()
            }

            binding?.iconImage?.id -> {
                openUploadWallpaper()
            }

        }
    }

    /**
     * Hides every item of the shared menu except action_blank for this screen.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = true
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        println("onAttach context : $context")
        this.attachedContext = context
    }

    /**
     * Clears the success flag for the current contract and stops the countdown so that it cannot
     * report after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        preferenceManager.putBooleanPref("WALLPAPER_SUCCESSFUL$contractId", false)
        countDownTimer?.cancel()
    }

    /**
     * Removes this fragment from the dashboard's alert listeners and clears the success flag, so
     * the upload-success dialog in onResume appears on only one resume.
     */
    override fun onPause() {
        super.onPause()
        apiErrorDialog?.dismiss()
        apiErrorDialog = null

        dashboardActivity.removeListener(this)
        preferenceManager.putBooleanPref("WALLPAPER_SUCCESSFUL$contractId", false)
    }

    /**
     * Refreshes the header and attaches the view model again if its callback is missing, then
     * registers for alerts. When the upload screen left WALLPAPER_SUCCESSFUL set for this
     * contract, it shows the success message and the placeholder state.
     */
    override fun onResume() {
        super.onResume()
        updateHeaderLayout()
        if (infotainmentSettingViewModel.getCallback() == null)
            infotainmentSettingViewModel.attach(this)

        apiErrorDialog?.dismiss()
        apiErrorDialog = null

        dashboardActivity.addListener(this)

        if(preferenceManager.getBooleanPref("WALLPAPER_SUCCESSFUL$contractId") == true){
            showMessageDialog(resources.getString(R.string.upload_successful), resources.getString(R.string.upload_validation_msg))
            binding?.wallpaperIv?.visibility = View.VISIBLE
            binding?.sectionLayout?.visibility = View.VISIBLE
            binding?.headerLayout?.visibility = View.GONE
            binding?.wallpaperIv?.setImageDrawable(context?.resources?.getDrawable(R.drawable.wallpaper_image_background, context?.theme))
            binding?.bottomLayout?.visibility = View.GONE
            binding?.detailLayout?.visibility = View.GONE
            setLastUpdatedText(lastUpdatedText)
        }
    }

    /**
     * Stops the shimmer and, while the fragment is running and the activity is alive, replaces any
     * open error dialog with the first error's title and message. An error whose first code is
     * 111035 shows no dialog.
     */
    override fun onWallpaperError(errorResponse: ErrorResponse) {
        setLoading(false)

            if(!isStopped && activity != null && activity?.isFinishing ==false)  {
                if (errorResponse.error.isNotEmpty()) {
                    if (errorResponse.error[0].responseCode != 111035) {

                        apiErrorDialog?.dismiss()
                        apiErrorDialog = null

                        apiErrorDialog = DialogUtils.showTwoButtonDialog(activity,
                            errorResponse.error[0].errorTitle,
                            errorResponse.error[0].errorMessage,
                            getString(R.string.okay),
                            InternetCheckClickListener(this, 1),
                            null,
                            ExpandClickListener(this, 1),
                        )

                        apiErrorDialog?.show()
                    }
            }
        }
    }
}

/*
 * The views of fragment_infotainment_settings under the names this screen uses for them: the
 * wallpaper preview (wallpaper_iv), the applications section (layoutInfotainmentApplications), the
 * upload panel shown while no wallpaper is set (layoutInfotainmentWallpaperSection), the wallpaper frame (wallpaper_container) and
 * the settings content (layoutInfotainment).
 */
private val ScrollDetailBinding.wallpaperIv get() = badgeImage
private val ScrollDetailBinding.appListLayout get() = summaryLayout
private val ScrollDetailBinding.panelLayout get() = detailLayout
/**
 * Looked up by id on every access because the binding exposes no field for it; findViewById gives
 * null when the layout lacks that id, and the callers use ?. on it.
 */
private val ScrollDetailBinding.previewLayout get() = root.findViewById<android.view.View>(R.id.wallpaper_container)
/**
 * setLoading toggles this view against the shimmer, and onInfotainmentLoaded also makes it visible
 * directly.
 */
private val ScrollDetailBinding.contentLayout get() = infoLayout
