/*
 * Lets the user pick a wallpaper image from the device gallery, optionally crop it to a fixed wide
 * frame, and upload it for a contract. The gallery grid is fed by MainViewModel's LiveData streams
 * and paged by a scroll listener. Taps and the done, close and crop buttons move the screen
 * between a picking mode, which shows the grid, and a preview mode, which shows the upload and
 * change-image buttons. Three URIs are shared state: the preselected image from the arguments, the
 * uncropped source, and the current image, which may be cropped; comparisons between them decide
 * whether upload is enabled and whether the discard or cancel dialogs appear. Uploading re-encodes
 * the current image to a temporary file, resolves a path and hands it to UploadWallpaperViewModel,
 * whose callback either stores success flags and leaves the screen or shows an error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.wallpaper.UploadWallpaperSuccessResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.SpinnerListBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters.ImageClickListener
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters.ImageGridAdapter
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters.PagingState
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.adapters.AlbumsAdapter
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.dataSource.MediaCursorProvider
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.MainViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.wallpaper.UploadWallpaperViewModel
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Besides being the screen, this class is the upload callback passed to
 * uploadWallpaperViewModel.attach, the click listener for every button, the load-more target of
 * PagingState, the tap target of ImageGridAdapter, and a DashBoardActivity listener while resumed.
 * The lateinit fields mUploadWallPaperBinding and mainViewModel are assigned in onCreateView.
 * uploadWallpaperViewModel, preferenceManager and dashboardActivity are not assigned in this
 * class. Reading any of them before assignment throws UninitializedPropertyAccessException.
 */
class WallpaperFragment : BaseFragment<SpinnerListBinding, UploadWallpaperViewModel>(), Injectable,
    WallpaperUploadCallback, View.OnClickListener, PagingState.OnLoadMoreListener,
    ImageClickListener, DashBoardActivity.DashBoardCallback {

    /**
     * Each dialog field holds its dialog once shown. errorDialog, discardDialog,
     * permissionUpdatedDialog and rationaleDialog are created only while their field is null, so a
     * repeated trigger does not stack a second copy; cancelUploadDialog is reassigned on every
     * call without that check.
     */
    var fileSizeErrorDialog: Dialog? = null
    var errorDialog: Dialog? = null
    var discardDialog: Dialog? = null
    var cancelUploadDialog: Dialog? = null
    var permissionUpdatedDialog: Dialog? = null
    var rationaleDialog: Dialog? = null
    lateinit var mUploadWallPaperBinding: SpinnerListBinding
    lateinit var mainViewModel: MainViewModel
    lateinit var uploadWallpaperViewModel: UploadWallpaperViewModel
    var galleryAdapter: ImageGridAdapter? = null
    /**
     * True from onPause or onSaveInstanceState until the next onResume. navigateBack refuses to
     * pop while it is set, because FragmentManager rejects popBackStack after state has been
     * saved.
     */
    private var isPaused = false
    /**
     * The image currently previewed and uploaded. It can be the tapped gallery file, a crop
     * result, the preselected path, or, once upload starts, the re-encoded temporary file.
     */
    var imageUri: Uri? = null
    private var imagePath: String? = null
    /**
     * Uncropped source of imageUri; every crop starts from it, so repeated crops do not compound.
     */
    var originalImageUri: Uri? = null
    /**
     * File URI of the imagePath argument, or null. When imageUri differs from it the user has
     * changed something, which enables upload and triggers the discard and cancel dialogs. Uri
     * equality compares string forms, so two URIs built from the same path are equal.
     */
    var initialImageUri: Uri? = null
    /**
     * Replaced in onViewCreated by the contractID argument. It becomes null when that argument is
     * missing, and startUpload then sends nothing.
     */
    var contractId: BigInteger? = 0.toBigInteger()
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var dashboardActivity: DashBoardActivity
    var recyclerListener: PagingState? = null
    /**
     * True after a gallery tap that done has not yet confirmed; it decides whether close and
     * cancel run handleUploadAction or return to preview.
     */
    private var useOriginalImage = true
    var albumsAdapter: AlbumsAdapter? = null
    /**
     * Set by loadImageList; until then onLoadMore ignores scroll-triggered paging.
     */
    private var permissionsGranted = false
    var popupWindow: PopupWindow? = null
    var infoPopupOpen = false
    var pageLoaded = false

    private var onRetryClicked: Boolean = false

    /**
     * Array that requestPermissions passes to permissionLauncher.
     */
    val mediaPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES
    )
    /**
     * Permission list that onResume requests below API 33 (TIRAMISU).
     */
    val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Result callback for the multi-permission request. loadImageList runs once per granted entry
     * in the result; denied entries are only logged.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        results.entries.forEach { (permission, granted) ->
            if (granted) {
                loadImageList()
            } else {
                Log.i("Request for Permission", "$permission denied")
            }
        }
    }

    /**
     * Added in onAttach with this fragment as lifecycle owner, so the dispatcher uses it only
     * while the fragment is started. A changed image asks for confirmation first; otherwise the
     * screen pops directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (imageUri != null && initialImageUri != imageUri) {
                showDiscardDialog()
            } else {
                navigateBack()
            }
        }
    }

    /**
     * Sets the screen up each time it returns to the foreground: subscribes to dashboard alerts,
     * positions and retitles the shared header, hides bottom navigation, then loads the gallery or
     * requests the read permission that fits the API level. onAlertReceived and onDismiss call
     * onPause and then onResume to rerun this setup.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.addListener(this)
        // The header title is stretched across its parent and offset from the start by a tenth of
        // the screen width; on a 1080-pixel-wide display that is a 108-pixel margin.
        DashBoardActivity.binding2?.includedBinding?.contentView
            ?.findViewById<TextView>(R.id.screen_title)?.let { view ->
                val layoutParams = context?.let { c ->
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                        val displayMetrics = DisplayMetrics()
                        (c.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                            .defaultDisplay
                            .getMetrics(displayMetrics)
                        val screenWidth = displayMetrics.widthPixels
                        setMargins(screenWidth / 10, 0, 0, 0)
                    }
                }
                view.layoutParams = layoutParams
            }

        dashboardActivity.configureHeader("${activity?.resources?.getString(R.string.upload_wallpaper_title)}")
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.let { headerView ->
            val backView = headerView.findViewById<TextView>(R.id.back)
            backView?.setOnClickListener(UploadPermissionClickListener(this, 1))
        }
        when {
            // API 33 and above check READ_MEDIA_IMAGES, older levels READ_EXTERNAL_STORAGE. Images
            // load at once when the permission is already held.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                if (hasPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
                    loadImageList()
                } else {
                    requestPermissions(mediaPermissions)
                }
            }

            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    loadImageList()
                } else {
                    requestPermissions(storagePermissions)
                }
            }

            else -> loadImageList()
        }

        // Cleared last, so navigateBack works again once the fragment is back in the foreground.
        isPaused = false
    }

    /**
     * Marks the fragment paused as soon as state is saved, so navigateBack stops popping from this
     * point.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        isPaused = true
    }

    /**
     * Unsubscribes from dashboard alerts, pairing with addListener in onResume.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
        isPaused = true
    }

    override fun onRetry() {
    }

    override fun showProgress() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    /**
     * Handles dashboard alerts. An update alert may show a one-button permission notice under the
     * condition described below. Any other type reruns the resume setup through onPause and
     * onResume, which re-registers the listener, refreshes the header and reloads or re-requests
     * images.
     */
    override fun onAlertReceived(alertCode: Int, type: String?, dashboardRoleIds: ArrayList<Int>?, contractId: String?) {
        if (type == "update") {
            val roleIds = uploadWallpaperViewModel.pendingIds
            val alert = dashboardRoleIds != null && dashboardRoleIds.contains(10) && roleIds.contains(10)
            // The dialog appears only when code 10 is not present in both dashboardRoleIds and roleIds,
            // the contractId equals the stored "contract_id" (default "0"), and no permission dialog
            // is already held.
            if (!alert && (contractId == preferenceManager.getStringPref(
                    "contract_id",
                    "0"
                )) && permissionUpdatedDialog == null && (activity != null && !requireActivity().isFinishing)
            ) {
                permissionUpdatedDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    resources.getString(
                        R.string.permission_updated_title
                    ),
                    resources.getString(
                        R.string.permission_updated_body
                    ),
                    resources.getString(
                        R.string.ok
                    ), UploadInfoClickListener(
                        this,
                        1
                    )
                )
                (permissionUpdatedDialog as Dialog).show()
            }
        } else {
            onPause()
            onResume()
        }
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {
    }

    /**
     * Makes the tapped gallery item the single selected image and the new preview. For items whose
     * type is not 3, items with a higher count drop by one and the tapped item's count becomes 1;
     * each changed index is posted to positionChanged, whose observer redraws that cell. Then
     * imageUri and originalImageUri both point to the tapped file, and useOriginalImage marks the
     * pick as unconfirmed until done is pressed. galleryAdapter.images must be non-null and hold
     * the position, or the !! and get calls throw.
     */
    override fun onImageClick(position: Int) {
        val model = mainViewModel
        val currentImages = galleryAdapter?.images

        if (!currentImages.isNullOrEmpty()) {
            val currentItem = currentImages[position]

            if (currentImages[position].type != 3) {
                val selectionLiveData = model.positionChanged
                // Move every item ordered after the clicked one up by one
                currentImages
                    .forEachIndexed { index, item ->
                        if (item.count > currentItem.count) {
                            item.count--
                            selectionLiveData.value = index
                        }
                    }

                currentItem.count = 1

                model.selectedCount = 1
                model.selectedIds.remove(currentItem.path)

                selectionLiveData.value = position
                model.hasSelection.value = model.selectedCount > 0
            }
        }
        // For setting primary image

        imageUri = Uri.fromFile(File(galleryAdapter?.images?.get(position)!!.path))
        originalImageUri = Uri.fromFile(File(galleryAdapter?.images?.get(position)!!.path))
        useOriginalImage = true
        if (imageUri != null) {
            mUploadWallPaperBinding.doneButton.isEnabled = true
            mUploadWallPaperBinding.doneButton.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        } else {
            mUploadWallPaperBinding.doneButton.isEnabled = false
            mUploadWallPaperBinding.doneButton.setTextColor(ContextCompat.getColor(context!!, R.color.darkTextColor))
        }
        val imagePath = galleryAdapter?.images?.get(position)!!.path
        displayImage(Uri.fromFile(File(imagePath)))
    }

    /**
     * Called by PagingState as the grid scrolls; no further page is requested until loadImageList
     * has run.
     */
    override fun onLoadMore() {
        if (!permissionsGranted) return
        mainViewModel.loadMore(true)
    }

    /**
     * Dagger injection runs before super.onAttach, so injected fields are set by the time the base
     * class attaches. The back callback is added here, tied to this fragment's lifecycle.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        if (isDetached) {
            listener?.onFragmentAttached()
        }
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    /**
     * Of the listed menu items, only the info action stays visible. Every listed ID must exist in
     * the menu, because findItem returns null for a missing item and these calls would then throw.
     * The info item's action view is wired to UploadInfoClickListener.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = true
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false

        val infoMenuItem = menu.findItem(R.id.action_info)!!
        val actionView = infoMenuItem.actionView
        actionView?.setOnClickListener(UploadInfoClickListener(this, 2))
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Inflates the layout and creates a fragment-scoped MainViewModel with a MediaCursorProvider
     * over the content resolver. It starts the first page load and attaches this fragment as the
     * upload view model's callback. All buttons share this fragment as click listener. Crop and
     * upload start disabled, and done starts enabled only if imageUri is already set.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mUploadWallPaperBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_wall_paper, container, false)
        // ViewModelProvider(this) scopes the gallery model to the fragment, so its cachedImages
        // survive a recreated view and seed the adapter in onViewCreated.
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        context?.contentResolver?.let {
            mainViewModel.mediaCursorProvider = MediaCursorProvider(it)
        }
        setHasOptionsMenu(true)
        mainViewModel.loadPage(Bundle().apply { putInt("limit", 1) })
        mUploadWallPaperBinding.setViewModel(uploadWallpaperViewModel)
        uploadWallpaperViewModel.attach(this)

        mUploadWallPaperBinding.run {
            // closeButton, cancelButton and cancelUploadButton resolve to the same titleText view,
            // so these three calls leave a single listener on it.
            closeButton.setOnClickListener(this@WallpaperFragment)
            changeImageButton.setOnClickListener(this@WallpaperFragment)
            cropButton.setOnClickListener(this@WallpaperFragment)
            doneButton.setOnClickListener(this@WallpaperFragment)
            uploadButton.setOnClickListener(this@WallpaperFragment)
            cancelButton.setOnClickListener(this@WallpaperFragment)
            cancelUploadButton.setOnClickListener(this@WallpaperFragment)

            cropButton.let {
                it.isEnabled = false
                it.alpha = 0.5f
            }

            uploadButton.background = activity?.resources?.getDrawable(
                R.drawable.disabled_btn,
                activity?.theme
            )
            uploadButton.isEnabled = false

            if (imageUri != null) {
                doneButton.isEnabled = true
                doneButton.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            } else {
                doneButton.isEnabled = false
                doneButton.setTextColor(ContextCompat.getColor(context!!, R.color.darkTextColor))
            }
        }

        return mUploadWallPaperBinding.root
    }

    /**
     * Reads the contractID and imagePath arguments, builds a three-column gallery grid from cached
     * images, and wires the MainViewModel LiveData to adapter updates. It then shows the
     * preselected image, or switches to picking mode when there is none. Finally it disables
     * upload, so the preselected image on its own never counts as a change.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A contractID that is not a decimal integer makes toBigInteger throw
        // NumberFormatException; a missing one leaves contractId null.
        contractId = arguments?.getString("contractID")?.toBigInteger()
        imagePath = arguments?.getString("imagePath")

        galleryAdapter = ImageGridAdapter(
            this@WallpaperFragment,
            "Wallpaper"
        )

        mUploadWallPaperBinding.galleryRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)

        mUploadWallPaperBinding.galleryRecyclerView.setHasFixedSize(true)

        // The adapter gets its own list seeded from cachedImages. pendingImages is cleared so that
        // insertedItems appends only items arriving after this point.
        galleryAdapter?.images = ArrayList()
        galleryAdapter?.images?.addAll(mainViewModel.cachedImages)
        mainViewModel.pendingImages.clear()

        mUploadWallPaperBinding.galleryRecyclerView.adapter = galleryAdapter

        // Each inserted position indexes pendingImages. The item is appended to the adapter first
        // and removed from pendingImages afterwards; removing first would shift that index onto a
        // different item.
        mainViewModel.insertedItems.observe(this, Observer { position ->
            position?.let {
                galleryAdapter?.images?.add(mainViewModel.pendingImages[it])
                galleryAdapter?.notifyDataSetChanged()
                mainViewModel.pendingImages.removeAt(it)
            }
        })

        mainViewModel.refreshItems.observe(this, Observer {
            if (it) {
                mUploadWallPaperBinding.galleryRecyclerView.scrollToPosition(0)
            }
        })

        // Redraws one cell; onImageClick posts here for each count it changes.
        mainViewModel.positionChanged.observe(this, Observer { position ->
            galleryAdapter?.notifyItemChanged(position)
        })

        mainViewModel.updatedItems.observe(this, Observer {
            if (it) {
                galleryAdapter?.notifyDataSetChanged()
            }
        })

        // Removes any earlier PagingState before adding a new one, so this RecyclerView holds at
        // most one such scroll listener.
        recyclerListener?.let {
            mUploadWallPaperBinding.galleryRecyclerView.removeOnScrollListener(it)
        }

        recyclerListener = PagingState((mUploadWallPaperBinding.galleryRecyclerView.layoutManager as GridLayoutManager)).apply {
            mOnLoadMoreListener = this@WallpaperFragment
        }

        mUploadWallPaperBinding.galleryRecyclerView.addOnScrollListener(recyclerListener as PagingState)
        loadImageFromPath(imagePath)

        // initialImageUri is built the same way as imageUri in loadImageFromPath, so the two
        // compare equal until the user picks or crops.
        if (imagePath != null) {
            initialImageUri = Uri.fromFile(File((imagePath as String)))
        } else {
            // Without a preselected image the screen opens in picking mode with the grid visible.
            disableUploadControls()
        }
        // loadImageFromPath enabled upload for a preselected path; this turns it back off until
        // something changes.
        setSubmitEnabled(false)
    }

    /**
     * Handles the UCrop result; on success the cropped file becomes imageUri and the preview.
     * Upload is enabled when the crop produced a new image, when the source differs from the
     * preselected image, or when there is no preselected image. It is disabled only when imageUri,
     * originalImageUri and initialImageUri are all equal. Example: preselected A, crop cancelled;
     * imageUri was reset to A before launch, so all three are A and upload stays off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // data must be present on RESULT_OK; its output URI is the cache file chosen when
                // the crop was launched.
                imageUri = data!!.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
                displayImage(imageUri)
            }
            if (originalImageUri != imageUri) {
                setSubmitEnabled(true)
            } else {
                if (initialImageUri != null && initialImageUri != originalImageUri) {
                    setSubmitEnabled(true)
                } else if (initialImageUri == null && imageUri == originalImageUri) {
                    setSubmitEnabled(true)
                } else {
                    setSubmitEnabled(false) // disable as there is no change in the pre-selected or initial image
                }
            }
        }
    }

    /**
     * Dispatches every button click by view ID. Upload re-encodes and sends the image, crop opens
     * UCrop on the uncropped source, and change image returns to picking mode. Done confirms a
     * gallery pick into preview mode. Close and cancel either revert an unconfirmed pick or ask
     * whether to drop the change.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(clickedView: View?) {
        when (clickedView?.id) {
            mUploadWallPaperBinding.uploadButton.id -> {
                // Decoding and file writing run on the IO dispatcher. The button state and
                // startUpload switch back to Main, because they touch views and the fragment's
                // activity.
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        setSubmitEnabled(false)
                    }
                    // A local copy of the field, so the non-null smart cast holds inside the
                    // coroutine even if the field changes.
                    val imageUri = imageUri
                    // Re-encode the selected image into a temporary file before uploading
                    var bitmap: Bitmap? = null
                    if (imageUri != null) {
                        val fragmentActivity = requireActivity()
                        bitmap = try {
                            // The image is read through the content resolver by file descriptor. A
                            // failed open is caught as IOException and leaves bitmap null, in
                            // which case the upload uses imageUri unchanged.
                            val parcelFileDescriptor =
                                fragmentActivity.contentResolver?.openFileDescriptor(imageUri, "r")
                            val decodedBitmap =
                                BitmapFactory.decodeFileDescriptor(parcelFileDescriptor?.fileDescriptor)
                            parcelFileDescriptor?.close()
                            decodedBitmap
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                    }

                    if (bitmap != null) {
                        // The decoded bitmap is written at quality 100 into a new file in the
                        // default temp directory, and imageUri switches to that file.
                        val imgFile = File.createTempFile(
                            "tempFile",
                            ".jpeg"
                        )

                        val bos = ByteArrayOutputStream()
                        bitmap!!.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            bos
                        )
                        val bitmapByteArray = bos.toByteArray()
                        val fos = FileOutputStream(imgFile)
                        fos.write(bitmapByteArray)
                        fos.flush()
                        fos.close()
                        this@WallpaperFragment.imageUri = Uri.fromFile(imgFile)
                    }
                    // originalImageUri follows imageUri, so a later crop starts from the uploaded
                    // file.
                    this@WallpaperFragment.originalImageUri = this@WallpaperFragment.imageUri
                    withContext(Dispatchers.Main) {
                        startUpload(this@WallpaperFragment)
                    }
                }
            }

            // imageUri is reset to the source first, so a cancelled crop leaves the uncropped
            // image current. The destination name carries the current time in milliseconds, giving
            // each crop its own cache file.
            mUploadWallPaperBinding.cropButton.id -> {
                imageUri = originalImageUri
                val uCropDestination =
                    "Ucrop_" + System.currentTimeMillis() + ".jpg"
                val destinationUri =
                    Uri.fromFile(File(requireActivity().cacheDir, uCropDestination))
                originalImageUri?.let {
                    val options = Bundle()
                    // Output is capped at 1264 by 625 pixels and locked to the same 1264:625
                    // ratio, about 2.02 to 1.
                    val MAX_WALL_PAPER_WIDTH = 1264
                    val MAX_WALL_PAPER_HEIGHT = 625
                    options.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, true)
                    options.putString(
                        UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME,
                        Bitmap.CompressFormat.JPEG.name
                    )
                    // Only the first entry of the gesture array allows a gesture, scaling; the
                    // other two allow none.
                    options.putIntArray(
                        UCrop.Options.EXTRA_ALLOWED_GESTURES,
                        intArrayOf(
                            UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE
                        )
                    )
                    options.putInt(UCrop.Options.EXTRA_CROP_GRID_COLOR, Color.WHITE)
                    // A dimmed-layer color of 0 is fully transparent, so the area outside the crop
                    // frame is not darkened.
                    options.putInt(UCrop.Options.EXTRA_DIMMED_LAYER_COLOR, 0)
                    options.putBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false)

                    val intent =
                        UCrop.of(it, destinationUri)
                            .getIntent(requireActivity())
                            .putExtras(
                                Bundle()
                                    .apply {
                                        putAll(options)
                                        putInt(UCrop.EXTRA_MAX_SIZE_X, MAX_WALL_PAPER_WIDTH)
                                        putInt(UCrop.EXTRA_MAX_SIZE_Y, MAX_WALL_PAPER_HEIGHT)
                                        putFloat(UCrop.EXTRA_ASPECT_RATIO_X, MAX_WALL_PAPER_WIDTH.toFloat())
                                        putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, MAX_WALL_PAPER_HEIGHT.toFloat())
                                    }
                            )
                    // The result returns to onActivityResult under UCrop.REQUEST_CROP.
                    startActivityForResult(intent, UCrop.REQUEST_CROP)
                }
            }

            mUploadWallPaperBinding.changeImageButton.id -> disableUploadControls()

            // Done confirms the current pick. With an image it enters preview mode, enables crop
            // and upload, and clears useOriginalImage. Without one it resets the preview to the
            // placeholder in picking mode. Upload is turned off again when the confirmed image is
            // the preselected one.
            mUploadWallPaperBinding.doneButton.id -> {
                if (imageUri != null) {
                    useOriginalImage = false
                    mUploadWallPaperBinding.cropButton.isEnabled = true
                    mUploadWallPaperBinding.cropButton.alpha = 1.0f
                    mUploadWallPaperBinding.uploadButton.background = activity?.resources?.getDrawable(
                        R.drawable.enabled_btn,
                        activity?.theme
                    )
                    mUploadWallPaperBinding.uploadButton.isEnabled = true
                    toggleEmptyState(true)
                    mUploadWallPaperBinding.doneButton.isEnabled = true
                    mUploadWallPaperBinding.doneButton.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                } else {
                    imageUri = null
                    originalImageUri = null
                    mUploadWallPaperBinding.wallpaperImageView.setImageResource(R.drawable.wallpaper_image_background)
                    mUploadWallPaperBinding.cropButton.isEnabled = false
                    mUploadWallPaperBinding.cropButton.alpha = 0.5f
                    mUploadWallPaperBinding.placeholderView.visibility = View.VISIBLE

                    mUploadWallPaperBinding.uploadButton.background = activity?.resources?.getDrawable(
                        R.drawable.disabled_btn,
                        activity?.theme
                    )
                    mUploadWallPaperBinding.uploadButton.isEnabled = false
                    toggleEmptyState(false)
                    mUploadWallPaperBinding.doneButton.isEnabled = false
                    mUploadWallPaperBinding.doneButton.setTextColor(ContextCompat.getColor(context!!, R.color.darkTextColor))
                    setSubmitEnabled(false)
                }
                if (initialImageUri == imageUri) {
                    setSubmitEnabled(false)
                }
            }

            // Close and cancel share one view. While a pick is unconfirmed, handleUploadAction
            // chooses between the cancel dialog and restoring the starting image. After done, this
            // returns to preview mode, keeping the current image or showing the placeholder when
            // there is none.
            mUploadWallPaperBinding.closeButton.id, mUploadWallPaperBinding.cancelButton.id -> {
                if (useOriginalImage) {
                    handleUploadAction()
                } else {
                    if (imageUri != null) {
                        useOriginalImage = false
                        mUploadWallPaperBinding.cropButton.isEnabled = true
                        mUploadWallPaperBinding.cropButton.alpha = 1.0f
                        toggleEmptyState(true)
                        mUploadWallPaperBinding.doneButton.isEnabled = true
                        context?.let {
                            mUploadWallPaperBinding.doneButton.setTextColor(ContextCompat.getColor(it, R.color.white))
                        }
                    } else {
                        imageUri = null
                        originalImageUri = null
                        mUploadWallPaperBinding.wallpaperImageView.setImageResource(R.drawable.wallpaper_image_background)
                        mUploadWallPaperBinding.cropButton.isEnabled = false
                        mUploadWallPaperBinding.cropButton.alpha = 0.5f
                        mUploadWallPaperBinding.placeholderView.visibility = View.VISIBLE
                        mUploadWallPaperBinding.doneButton.isEnabled = false
                        context?.let {
                            mUploadWallPaperBinding.doneButton.setTextColor(ContextCompat.getColor(it, R.color.darkTextColor))
                        }
                        toggleEmptyState(true)
                    }
                }
            }

            mUploadWallPaperBinding.cancelUploadButton.id -> handleUploadAction()
        }
    }

    /**
     * When imageUri differs from the preselected image, enables upload and shows a custom dialog
     * asking whether to cancel the upload. Otherwise it restores the starting state: the empty
     * placeholder, or the preselected image reloaded from imagePath. After a restore that matches
     * initialImageUri, upload is left disabled.
     */
    private fun handleUploadAction() {
        if (imageUri != null && initialImageUri != imageUri) {
            setSubmitEnabled(true)
            if (activity != null && !requireActivity().isFinishing) {
                val title = resources.getString(R.string.cancel_upload_title)
                val message = resources.getString(R.string.cancel_upload_message)
                val positiveButton = resources.getString(R.string.yes)
                val positiveListener = UploadDialogClickListener(this, 0)
                val negativeButton = activity?.resources?.getString(R.string.no)
                val negativeListener = UploadInfoClickListener(this, 0)

                // The window is sized and given a transparent background, and FEATURE_NO_TITLE is
                // requested before setContentView, because Android accepts window features only
                // before content is set.
                val dialog = Dialog(activity!!)
                if (dialog.window != null) {
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                }
                dialog.setContentView(R.layout.wallpaper_cancel_upload)

                val titleView = dialog.findViewById<TextView>(R.id.title_tv)
                if (!TextUtils.isEmpty(title)) {
                    titleView.text = title
                } else {
                    titleView.visibility = View.GONE
                }

                val informationView = dialog.findViewById<TextView>(R.id.information_tv)
                if (!TextUtils.isEmpty(message)) {
                    // Spaces become non-breaking entities before HTML parsing, so the message does
                    // not wrap between words.
                    informationView.text = Html.fromHtml(message.replace(" ", "&nbsp;"), 1)
                } else {
                    informationView.visibility = View.GONE
                }

                val yesButton = dialog.findViewById<TextView>(R.id.yes_btn)
                if (positiveButton.isNullOrEmpty()) {
                    yesButton.visibility = View.VISIBLE
                } else {
                    yesButton.text = positiveButton
                    yesButton.setOnClickListener(positiveListener)
                }

                val noButton = dialog.findViewById<TextView>(R.id.no_btn)
                if (negativeButton.isNullOrEmpty()) {
                    noButton.visibility = View.VISIBLE
                } else {
                    noButton.text = negativeButton
                    noButton.setOnClickListener(negativeListener)
                }

                // Neither the back key nor outside touches dismiss this dialog.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                cancelUploadDialog = dialog
                dialog.show()
            }
        } else {
            if (imagePath == null) {
                imageUri = null
                originalImageUri = null
                mUploadWallPaperBinding.wallpaperImageView.setImageResource(R.drawable.wallpaper_image_background)
                mUploadWallPaperBinding.cropButton.isEnabled = false
                mUploadWallPaperBinding.cropButton.alpha = 0.5f
                mUploadWallPaperBinding.placeholderView.visibility = View.VISIBLE

                mUploadWallPaperBinding.uploadButton.background = activity?.resources?.getDrawable(
                    R.drawable.disabled_btn,
                    activity?.theme
                )
                mUploadWallPaperBinding.uploadButton.isEnabled = false
                mUploadWallPaperBinding.doneButton.isEnabled = false
                context?.let {
                    mUploadWallPaperBinding.doneButton.setTextColor(ContextCompat.getColor(it, R.color.darkTextColor))
                }
                setSubmitEnabled(false)
                toggleEmptyState(true)
            } else {
                // Reloading re-enables crop and upload. Upload is disabled again right after when
                // the reloaded image equals initialImageUri, which holds whenever both come from
                // the same imagePath.
                loadImageFromPath(imagePath)
                if (initialImageUri == imageUri) {
                    setSubmitEnabled(false)
                }
            }
        }
    }

    /**
     * Switches to picking mode: the grid and its title show, the upload and change-image buttons
     * hide, and crop and upload are disabled. Done stays usable only when an image is already
     * chosen.
     */
    fun disableUploadControls() {
        mUploadWallPaperBinding.cropButton.isEnabled = false
        mUploadWallPaperBinding.cropButton.alpha = 0.5f
        if (imageUri != null) {
            mUploadWallPaperBinding.doneButton.isEnabled = true
            mUploadWallPaperBinding.doneButton.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        } else {
            mUploadWallPaperBinding.doneButton.isEnabled = false
            mUploadWallPaperBinding.doneButton.setTextColor(ContextCompat.getColor(context!!, R.color.darkTextColor))
        }
        toggleEmptyState(false)
        setSubmitEnabled(false)
    }

    /**
     * Hides the placeholder text and has Glide load the URI into the preview, bound to this
     * fragment's lifecycle.
     */
    private fun displayImage(uri: Uri?) {
        mUploadWallPaperBinding.placeholderView.visibility = View.GONE
        Glide.with(this).load(uri).into(mUploadWallPaperBinding.wallpaperImageView)
    }

    /**
     * Marks permission as granted, which lets onLoadMore page, and asks the model to load images.
     */
    fun loadImageList() {
        permissionsGranted = true
        mainViewModel.loadImages()
    }

    fun hasPermission(permission: String) =
        ActivityCompat.checkSelfPermission(
            requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Requests only the permissions not yet held, and does nothing when all are held. If the
     * system advises a rationale for any of them, the rationale dialog is shown instead of the
     * request.
     */
    private fun requestPermissions(permissions: Array<String>) {
        val permissionsToRequest =
            permissions.filter { !hasPermission(it) }.toTypedArray()

        if (permissionsToRequest.isNotEmpty()) {
            val shouldShowRationale =
                permissionsToRequest.any {
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
                }
            if (shouldShowRationale) {
                showPermissionRationale()
            } else {
                permissionLauncher.launch(mediaPermissions)
            }
        }
    }

    /**
     * Sets the upload button's enabled state and matching background drawable. While the fragment
     * has no activity, the background is set to null.
     */
    fun setSubmitEnabled(enable: Boolean) {
        if (enable) {
            mUploadWallPaperBinding.uploadButton.background = activity?.resources?.getDrawable(
                R.drawable.enabled_btn,
                activity?.theme
            )
            mUploadWallPaperBinding.uploadButton.isEnabled = true
        } else {
            mUploadWallPaperBinding.uploadButton.background = activity?.resources?.getDrawable(
                R.drawable.disabled_btn,
                activity?.theme
            )
            mUploadWallPaperBinding.uploadButton.isEnabled = false
        }
    }

    /**
     * Pops this screen only while the activity is alive and the fragment is not paused; otherwise
     * the call does nothing.
     */
    fun navigateBack() {
        if (activity != null && !requireActivity().isFinishing && !isPaused) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /** Run when the upload error dialog (response code 111167) is closed: leaves the screen. */
    fun handleErrorAction() {
        navigateBack()
    }

    /**
     * true selects preview mode: it hides the gallery grid and its title and shows the upload and
     * change-image buttons. false selects picking mode, the reverse. Example: done with an image
     * calls it with true.
     */
    fun toggleEmptyState(hasImages: Boolean) {
        mUploadWallPaperBinding.galleryRecyclerView.visibility = if (hasImages) View.GONE else View.VISIBLE
        mUploadWallPaperBinding.galleryTitle.visibility = if (hasImages) View.GONE else View.VISIBLE
        mUploadWallPaperBinding.uploadButton.visibility = if (hasImages) View.VISIBLE else View.GONE
        mUploadWallPaperBinding.changeImageButton.visibility = if (hasImages) View.VISIBLE else View.GONE
    }

    /**
     * A non-empty path becomes both imageUri and originalImageUri and is shown. Crop and upload
     * are enabled in preview mode, and useOriginalImage is cleared, so close and cancel treat the
     * image as confirmed. A null or empty path clears both URIs, shows the placeholder and
     * disables crop and upload, still in preview mode.
     */
    fun loadImageFromPath(imagePath: String?) {
        if (!imagePath.isNullOrEmpty()) {
            displayImage(Uri.fromFile(File((imagePath))))
            imageUri = Uri.fromFile(File((imagePath)))
            originalImageUri = imageUri
            useOriginalImage = false
            mUploadWallPaperBinding.cropButton.isEnabled = true
            mUploadWallPaperBinding.cropButton.alpha = 1.0f

            mUploadWallPaperBinding.uploadButton.background = activity?.resources?.getDrawable(
                R.drawable.enabled_btn,
                activity?.theme
            )
            mUploadWallPaperBinding.uploadButton.isEnabled = true

            toggleEmptyState(true)
        } else {
            imageUri = null
            originalImageUri = null
            mUploadWallPaperBinding.wallpaperImageView.setImageResource(R.drawable.wallpaper_image_background)
            mUploadWallPaperBinding.cropButton.isEnabled = false
            mUploadWallPaperBinding.cropButton.alpha = 0.5f
            mUploadWallPaperBinding.placeholderView.visibility = View.VISIBLE

            mUploadWallPaperBinding.uploadButton.background = activity?.resources?.getDrawable(
                R.drawable.disabled_btn,
                activity?.theme
            )
            mUploadWallPaperBinding.uploadButton.isEnabled = false
            toggleEmptyState(true)
        }
    }

    /**
     * Shows a two-button rationale dialog whose allow and deny buttons go to
     * UploadPermissionClickListener and UploadDialogClickListener. It is shown only while
     * rationaleDialog is null and the activity is alive.
     */
    fun showPermissionRationale() {
        if (rationaleDialog == null && (activity != null && !requireActivity().isFinishing)) {
            rationaleDialog = DialogUtils.showTwoButtonDialog(
                activity,
                activity?.resources?.getString(R.string.contact_permission_required_title),
                activity?.resources?.getString(R.string.storage_required),
                activity?.resources?.getString(R.string.allow),
                UploadPermissionClickListener(this, 0),
                activity?.resources?.getString(R.string.deny),
                UploadDialogClickListener(this, 1)
            )
            (rationaleDialog as Dialog).show()
        }
    }

    /**
     * Asks, on back press, whether to discard a changed image; it is shown only while
     * discardDialog is null and the activity is alive.
     */
    fun showDiscardDialog() {
        if (discardDialog == null && (activity != null && !requireActivity().isFinishing)) {
            discardDialog = DialogUtils.showTwoButtonDialog(
                activity,
                resources.getString(R.string.discard_changes_dialog_title),
                resources.getString(R.string.discard_changes_dialog_message),
                resources.getString(R.string.yes),
                UploadInfoClickListener(this, 3),
                resources.getString(R.string.no),
                UploadPermissionClickListener(this, 2)
            )

            discardDialog?.show()
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0x0

        @JvmStatic
        fun startUpload(fragment: WallpaperFragment) {
            val imagePath = fragment.imageUri?.let { uri ->
                val fragmentActivity = fragment.requireActivity()
                val cursor: Cursor? = fragmentActivity.contentResolver.query(uri, null, null, null, null)
                if (cursor == null) {
                    uri.path
                } else {
                    cursor.moveToFirst()
                    val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    cursor.getString(idx)
                }
            }
            imagePath?.let { path ->
                fragment.contractId?.let { contractId ->
                    fragment.uploadWallpaperViewModel.uploadWallpaper(contractId, path)
                }
            }
        }
    }

    /**
     * Stores a per-contract success flag, a global uploaded flag and, when present, the expiry
     * seconds from the response, then leaves the screen. Example: with contractId 42 the first key
     * is WALLPAPER_SUCCESSFUL42.
     */
    override fun onUploadSuccess(uploadWallpaperResponse: UploadWallpaperSuccessResponse) {
        preferenceManager.putBooleanPref("WALLPAPER_SUCCESSFUL" + "$contractId", true)
        preferenceManager.putBooleanPref("WALLPAPER_UPLOADED", true)
        uploadWallpaperResponse.result?.data?.let { data ->
            preferenceManager.putIntPref(data.wallpaperReqExpiryTimeInSec, "WALLPAPER_EXPIRY_TIME_IN_SEC")
        }
        val validityInSeconds = uploadWallpaperResponse.result?.data?.wallpaperReqExpiryTimeInSec

        navigateBack()
    }

    /**
     * Stores false under the plain WALLPAPER_SUCCESSFUL key, without the contract ID that success
     * appends. A one-button dialog shows the first error's title and message when either is
     * present, only while errorDialog is null and the activity is alive. The error list must hold
     * at least one entry, since get(0) throws on an empty list.
     */
    override fun onUploadError(errorResponse: ErrorResponse) {
        preferenceManager.putBooleanPref("WALLPAPER_SUCCESSFUL", false)
        if (errorDialog == null && (activity != null && !requireActivity().isFinishing)) {
            if (errorResponse.error.get(0).errorTitle != null || errorResponse.error.get(0).errorMessage != null) {
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    errorResponse.error.get(0).errorTitle,
                    errorResponse.error.get(0).errorMessage,
                    resources.getString(R.string.ok),
                    ActionClickListener(23, this, errorResponse)
                )
                (errorDialog as Dialog).show()
            }
        }
    }

    /**
     * When the dashboard reports a dismissal, reruns the pause and resume setup, the same refresh
     * onAlertReceived uses for non-update alerts.
     */
    override fun onDismiss() {
        onPause()
        onResume()
    }
}

/*
 * The views of fragment_upload_wall_paper under the names this screen uses for them: the upload
 * button (set_wallpaper_btn), crop (iv_crop), done and cancel of the picker bar (ic_done,
 * ic_cancel), change image (show_gallery), the gallery grid and its bar (rv_images,
 * pickerToolbar), the wallpaper preview (wallpaper_iv) and the empty-preview text (reset_filter).
 */
private val SpinnerListBinding.uploadButton get() = actionButton
private val SpinnerListBinding.cropButton get() = leftIcon
private val SpinnerListBinding.doneButton get() = subtitleText
private val SpinnerListBinding.cancelButton get() = titleText
/**
 * Same view as cancelButton and cancelUploadButton, so in onClick a click on titleText matches the
 * close and cancel branch.
 */
private val SpinnerListBinding.closeButton get() = titleText
private val SpinnerListBinding.cancelUploadButton get() = titleText
private val SpinnerListBinding.changeImageButton get() = rightIcon
private val SpinnerListBinding.galleryRecyclerView get() = listView
private val SpinnerListBinding.galleryTitle get() = cardView
private val SpinnerListBinding.wallpaperImageView get() = footerIcon
private val SpinnerListBinding.placeholderView get() = emptyText
