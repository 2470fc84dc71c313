/*
 * Runs the screen where an owner edits or deletes an invited guest: the guest's name and relation,
 * their roles, and their optional alert settings. Guest data arrives through an activity-scoped
 * shared view model. applyAlertDefaults copies the saved alert values into optionalAlerts,
 * mSelectedAlertList and mapOf. Alert taps go through onPositionSelected and
 * refreshOptionalAlerts, which recompute isEdited against a first-seen baseline. Role taps
 * recompute relationChanged. The update click builds one EditGuestUserRequest that carries alerts
 * and roles only when those flags are set. The view model answers through the navigator methods,
 * which show inline errors and result dialogs, and the back press asks before discarding changes.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.updateClick
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.deleteClick
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.Alert
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.AlertSetting
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.AlertUtil
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.EditGuestUserDetails
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.EditGuestUserModel
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.EditGuestUserRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.DeleteGuestUserResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.EditGuestUserResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.Role
import com.dalrafen.suzukiconnect_generation_2.databinding.ScheduleFormBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.DefaultAlertAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.GuestAlertAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.GuestUserAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.navigator.EditDeleteGuestUserNavigator
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.EditGuestUserViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import dagger.android.support.AndroidSupportInjection
import java.math.BigInteger
import javax.inject.Inject

/**
 * Serves as the view model's navigator and as the click, alert-position, role-toggle and focus
 * listener all at once, so every callback reads and writes the same fields below.
 */
class EditGuestUserFragment : BaseFragment<ScheduleFormBinding, EditGuestUserViewModel>(),
    EditDeleteGuestUserNavigator,
    View.OnClickListener,
    OnPositionSelectedListener,
    RoleToggleListener,
    View.OnFocusChangeListener, Injectable {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    /**
     * Assigned in onCreateView, so handleBackPress checks isInitialized first, because a back
     * press can arrive before the view exists.
     */
    lateinit var mBinding: ScheduleFormBinding
    @Inject
    lateinit var mViewModel: EditGuestUserViewModel
    val guestLimit=3
    var guestAdapter: GuestUserAdapter? = null
    var roleAdapter: DefaultAlertAdapter? = null
    /**
     * Must be assigned, directly or through the optionalAlertsAdapter property, before
     * refreshOptionalAlerts runs, because that method dereferences it without a check.
     */
    lateinit var mOptionalAlertsAdapter: GuestAlertAdapter
    var profileData: VehicleDetailsResponse.ProfileData? = null
    var guestUserData: InviteGuestUserResponse.Data? = null
    /**
     * One dialog slot shared by the update and delete result handlers; the success handlers open a
     * new dialog only while this is null, and onDestroyView dismisses it and resets it to null.
     */
    var dialog: Dialog? = null
    lateinit var mDeletedGuestUserData: DeleteGuestUserResponse
    lateinit var mUpdatedGuestUserData: EditGuestUserResponse
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Parsed from the "Contract Id" argument in onCreateView and sent as CONTRACT_ID in the update
     * request; it stays null when that argument is absent.
     */
    var contractId:BigInteger? = null
    lateinit var sharedViewModel: SharedProfileViewModel
    var modelDetails: VehicleDetailsResponse.VehicleDetails? = null
    var nameErrorDialog: Dialog?= null
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Created on the first back press that finds unsaved changes and reused on later presses
     * instead of being rebuilt.
     */
    var discardChangesDialog: Dialog?= null
    var infoPopup: PopupWindow? = null

    /**
     * The deduplicated alerts the adapter shows; it holds the same Alert objects as
     * optionalAlerts, so a change made through one list is seen in the other.
     */
    val alertList = ArrayList<Alert>()
    /**
     * When true, both error handlers skip their error dialog.
     */
    var isPaused = false
    /**
     * Alert code to current setting value, filled by applyAlertDefaults for non-null saved values
     * and passed to AlertUtil on every toggle.
     */
    val mapOf = HashMap<String?, Int>()
    /**
     * The alert settings sent as ALERT_SETTINGS when isEdited is set; applyAlertDefaults and
     * onClick both read it, so it must be initialized before either runs.
     */
    lateinit var mSelectedAlertList: AlertSetting

    val allAlerts = ArrayList<Alert>()
    /**
     * Source list for refreshOptionalAlerts; applyAlertDefaults overwrites each entry's
     * DEFAULT_SETTING_GUEST from the saved guest details.
     */
    val optionalAlerts = ArrayList<Alert>()

    /**
     * Roles in display order; onRoleToggled indexes this list by adapter position and compares
     * each role's isSelected flag against selectedRoleIds.
     */
    val roles = ArrayList<Role>()
    /**
     * IDs of the currently checked roles, sent as ROLE_ID only when relationChanged is true.
     */
    val selectedRoleIds = ArrayList<Int>()

    /**
     * Baseline code-to-value snapshot taken on the first refreshOptionalAlerts call that sees a
     * non-empty list; any later difference from it marks the alerts as edited.
     */
    var previousAlertValues: Map<String?, Int?> = emptyMap()

    /** The names the shared profile-data observer reads and sets these fields under. */
    var inviteData: InviteGuestUserResponse.Data?
        get() = guestUserData
        set(value) {
            guestUserData = value
        }
    var vehicleDetails: VehicleDetailsResponse.VehicleDetails?
        get() = modelDetails
        set(value) {
            modelDetails = value
        }
    val roleList: ArrayList<Role>
        get() = roles
    val binding: ScheduleFormBinding
        get() = mBinding
    var optionalAlertsAdapter: GuestAlertAdapter
        get() = mOptionalAlertsAdapter
        set(value) {
            mOptionalAlertsAdapter = value
        }

    fun getViewModel(): EditGuestUserViewModel = mViewModel

    /**
     * Toggles the tapped alert, where position indexes alertList (the deduplicated list) rather
     * than optionalAlerts. The change also lands in optionalAlerts because both lists hold the
     * same objects.
     */
    override fun onPositionSelected(position: Int) {
        // Values 0 and 999 both become 1, and any other value, including 1 or null, becomes 999.
        // So a setting of 1 goes to 999 on one tap and back to 1 on the next.
        if (alertList[position].DEFAULT_SETTING_GUEST == 0) {
            alertList[position].DEFAULT_SETTING_GUEST = 1
        } else if (alertList[position].DEFAULT_SETTING_GUEST == 999) {
            alertList[position].DEFAULT_SETTING_GUEST = 1
        } else {
            alertList[position].DEFAULT_SETTING_GUEST = 999
        }
        // Hands the new value and its alert code to AlertUtil together with mSelectedAlertList and
        // mapOf. The unchecked cast succeeds at runtime because generic key types are erased. A
        // null ALERT_CODE throws here.
        AlertUtil.setOptionalSettingData(true, mSelectedAlertList,
            alertList[position].ALERT_CODE!!,
            alertList[position].DEFAULT_SETTING_GUEST!!, @Suppress("UNCHECKED_CAST") (mapOf as HashMap<String, Int?>))

        // Runs before checkIsFieldDataChanged, so isEdited has already been recomputed against the
        // baseline when the view model check is called.
        refreshOptionalAlerts()
        mViewModel.checkIsFieldDataChanged()
    }

    companion object {
        private const val INITIAL_INDEX = 0

    }

    override fun showProgress() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    /**
     * Performs Dagger injection before super.onAttach, so mViewModel and preferenceManager are set
     * before any lifecycle code uses them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // Throws ClassCastException if the host is not a DashBoardActivity; onResume later relies
        // on this reference for the title, bottom navigation and header.
        dashboardActivity = (context as DashBoardActivity)
        listener?.onFragmentAttached()

        // Registered with this fragment as the lifecycle owner, so the callback is active only
        // while the fragment is at least started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Created enabled, so while it is registered it receives the back press instead of the default
     * back handling.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Handle the back press action here
            handleBackPress()
        }
    }

    /**
     * Shows the discard prompt when there are unsaved changes and otherwise pops the back stack.
     * If the binding or view model is not yet initialized, the press is consumed and nothing
     * happens.
     */
    fun handleBackPress() {
        if (::mBinding.isInitialized && ::mViewModel.isInitialized) {
            // There are unsaved changes when the cancel button is visible, which
            // setDeleteEnabled(true) causes, or when the name field's text differs from the saved
            // invitedName. For example, editing "Ann" to "Anna" triggers the prompt even if
            // nothing else changed.
            if (mBinding.cancelButton.visibility == View.VISIBLE || (mBinding.endDateInput.text.toString() != mViewModel.getGuestUserDetails()?.invitedName)) {
                // The dialog is built only once and only for a live activity; if it already
                // exists, or the activity is gone or finishing, control falls through to the show
                // call below.
                if (discardChangesDialog == null && activity != null) {
                    if (!requireActivity().isFinishing) {
                        discardChangesDialog = DialogUtils.showTwoButtonDialog(activity,
                            resources.getString(R.string.discard_changes_dialog_title),
                            resources.getString(R.string.discard_changes_dialog_message),
                            resources.getString(R.string.yes),
                            DialogDismissListener(this, 1),
                            resources.getString(R.string.no),
                            DialogCancelListener(this, 1))
                        discardChangesDialog!!.show()
                        return
                    }
                }
                // Re-shows the dialog built on an earlier press; this does nothing if it was never
                // built.
                discardChangesDialog?.show()
            } else {
                // If no changes made, simply navigate back
                navigateBack()
            }
        }
    }

    /**
     * Pops this fragment off the activity's back stack and then calls onDetach directly, which
     * reports the detach and unregisters the keyboard listener.
     */
    fun navigateBack() {
        activity?.supportFragmentManager?.popBackStack()
        onDetach()
    }

    /**
     * When the keyboard hides, validates the name and pulls focus onto the root view, so the input
     * fields lose focus.
     */
    val keyboardVisibilityListener = object : KeyboardToggleListener.KeyboardVisibilityCallback {
        override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
            Log.i("MESSAGE", "keyboard visible: $isVisible")
            if (!isVisible) {
                mViewModel.validateName()
                mBinding.root.requestFocus()
            }
        }
    }

    /**
     * Hides every toolbar item except trash and routes trash taps through its action view. If the
     * trash item has no action view, no click listener is attached.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = true
        menu.findItem(R.id.action_blank).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
        menu.findItem(R.id.action_trash)!!.actionView?.setOnClickListener(DialogButtonListener(this, 1))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Pan mode moves the window so the focused field stays above the soft keyboard instead of
        // resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = resources.getString(R.string.guest_user)

        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_guest_user, container,
            false)
        mBinding.viewModel = mViewModel
        // Makes this fragment the target for the view model's callbacks: progress, inline errors,
        // delete visibility and update or delete results.
        mViewModel.setNavigator(this)
        val invitedGuestUserModel = EditGuestUserModel()
        mBinding.model = invitedGuestUserModel
        ListenerRegistry.addListener(PausableDialogCallback(this))
        // The lookup runs only when the argument can be read as a String; its text is then parsed
        // as a BigInteger, so "1024" becomes 1024, and non-numeric text throws
        // NumberFormatException.
        arguments?.getString("Contract Id")?.let {
            contractId = arguments?.get("Contract Id")?.toString()?.toBigInteger()
        }

        return mBinding.root
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.update_btn -> {
                // The request is built and sent only while connected; with no connection the tap
                // does nothing.
                if (NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() == true) {
                    // Builds one request from the current form state. The guest's unique ID and
                    // mobile number always come from the saved details, while the name and
                    // relation are read from the two text inputs.
                    val editGuestRequest = EditGuestUserRequest()
                    val guestUserMapDetail = EditGuestUserDetails()
                    guestUserMapDetail.CONTRACT_ID = contractId
                    guestUserMapDetail.INVITED_UNQ_ID = mViewModel.getGuestUserDetails()?.invitedUniqueId

                    // Alert settings are included only when refreshOptionalAlerts found them
                    // different from the baseline; otherwise ALERT_SETTINGS is left unset.
                    if (mViewModel.isEdited){
                        guestUserMapDetail.ALERT_SETTINGS = mSelectedAlertList
                        Log.i("MESSAGE", "mSelectedAlertList==$mSelectedAlertList")
                    }
                    // Role IDs are included only when onRoleToggled found the checked set
                    // different from each role's isSelected flag. The request then holds the
                    // selectedRoleIds list itself, not a copy of it.
                    if (mViewModel.relationChanged){
                        guestUserMapDetail.ROLE_ID = ArrayList()
                        guestUserMapDetail.ROLE_ID = selectedRoleIds
                    }

                    guestUserMapDetail.INVITED_MOBILE_NUMBER = mViewModel.getGuestUserDetails()?.invitedMobileNumber
                    guestUserMapDetail.INVITED_NAME = mBinding.endDateInput.text.toString()
                    guestUserMapDetail.INVITED_RELATION = mBinding.noteInput.text.toString()

                    editGuestRequest.GUEST_USER_DETAILS = guestUserMapDetail

                    mViewModel.updateClick(editGuestRequest)
                }
            }

            R.id.share_link_btn -> {
                // Opens the system chooser with a plain-text invite message, so the user picks the
                // app that sends it.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/*"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Carlink")
                val shareMessage = "You have been invited as a Guest User for Carlink App. " +
                        "Please download & signup from the below link\niOS Link: https://ios.carlink.example/app\n" +
                        "Android Link: android.carlink.example/app"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)

                startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_via)))
            }

            // Clears and then re-requests focus on the root layout, so an input field loses focus
            // and its validation runs before the info popup opens.
            R.id.edit_permissions_iv -> {
                mBinding.rootLayout.clearFocus()
                mBinding.rootLayout.requestFocus()
                val layoutInflater =
                    context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = layoutInflater.inflate(R.layout.invite_info_popup, null, false)
                val display = activity?.windowManager?.defaultDisplay!!
                val size = Point()
                display.getSize(size)

                // Converts the fixed 225 by 341 dp popup size to pixels for the current screen
                // density.
                val width = Utility.dpToPx(225F, context!!)
                val height = Utility.dpToPx(341F, context!!)

                // Focusable with outside touches enabled, so a tap outside the popup or a back
                // press dismisses it. The x offset is the icon's x position plus 65 px, so an icon
                // at x = 300 gives an offset of 365.
                infoPopup = PopupWindow(popupView, width, height, true)

                infoPopup!!.setBackgroundDrawable(
                    resources.getDrawable(R.drawable.ic_info_popover, activity?.theme)
                )
                infoPopup?.isFocusable = true
                infoPopup?.isOutsideTouchable = true

                // Anchored to the tapped icon, shifted right of its x position
                infoPopup?.showAsDropDown(view, view?.x?.toInt()!! + 65, 0, Gravity.END)

            }

        }
    }

    /**
     * Rebuilds the displayed alert list from optionalAlerts, updates isEdited, and pushes the new
     * list into the adapter.
     */
    fun refreshOptionalAlerts(){
        alertList.clear()
        for (i in optionalAlerts.indices){
            Log.i("MESSAGE", "mOptionalAlertList==${optionalAlerts[i].ALERT_DESC}=code=${optionalAlerts[i].DEFAULT_SETTING_GUEST}alert code==${optionalAlerts[i].ALERT_CODE}")
        }
        // "Remote A/C" and "Charging" are listed only once each
        var remoteACAdded = false
        var chargingAdded = false
        optionalAlerts.forEach {
            when {
                it.ALERT_DESC == "Remote A/C" && !remoteACAdded -> {
                    alertList.add(it)
                    remoteACAdded = true
                }

                it.ALERT_DESC == "Charging" && !chargingAdded -> {
                    alertList.add(it)
                    chargingAdded = true
                }

                it.ALERT_DESC != "Remote A/C" && it.ALERT_DESC != "Charging" -> {
                    alertList.add(it)
                }
            }
        }

        for (i in alertList.indices) {
            Log.i("MESSAGE", "tempALERTTYPELIST==${alertList[i].ALERT_DESC}=code=${alertList[i].DEFAULT_SETTING_GUEST}alert code==${alertList[i].ALERT_CODE}")
        }

        // The first call with a non-empty list fixes the baseline. Running applyAlertDefaults
        // before that call makes the saved values the baseline; while alertList is empty, the
        // snapshot stays empty and is taken again on the next call.
        if (previousAlertValues.isEmpty()) {
            previousAlertValues = alertList.associate { it.ALERT_CODE to it.DEFAULT_SETTING_GUEST }
        }

        val currentAlertValues = alertList.associate { it.ALERT_CODE to it.DEFAULT_SETTING_GUEST }
        // Map equality compares codes and values, so toggling an alert from 1 to 999 and back to 1
        // clears the flag again. If two alerts share a code, the last one's value wins.
        mViewModel.isEdited = currentAlertValues != previousAlertValues

        // The adapter's list is cleared and refilled, then the whole list is redrawn; if the
        // adapter has no list, nothing is added.
        val tempList = alertList
        mOptionalAlertsAdapter.alerts?.clear()
        mOptionalAlertsAdapter.alerts?.addAll(tempList)
        mOptionalAlertsAdapter.notifyDataSetChanged()
    }

    /**
     * Each time the screen comes back, resets the host's chrome: the title, hidden bottom
     * navigation, hidden vehicle details, and a header back button routed through a
     * DialogDismissListener.
     */
    override fun onResume() {
        dashboardActivity.showTitleLayout(resources.getString(R.string.guest_user))
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE

        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)?.setOnClickListener(DialogDismissListener(this, 2))

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val configuration = resources.configuration
        Utility.adjustFontScale(configuration, activity as Context)

        // Scoped to the activity, so this fragment sees the same LiveData as the screens that
        // filled it; a null activity throws instead.
        activity
            ?.let { ViewModelProvider(it).get(SharedProfileViewModel::class.java) }
            ?.also { sharedViewModel = it } ?: throw Exception("Invalid Activity")

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // attach again when it is recreated.
        sharedViewModel.inviteGuestData.observe(viewLifecycleOwner, { guestData ->
            guestUserData = guestData?.result?.data
        })
        sharedViewModel.guestUserDetails.observe(viewLifecycleOwner, com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.ObserverDispatcher(this, 2))
        sharedViewModel.profileData.observe(viewLifecycleOwner, com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ObserverDispatcher(this, 4))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any open result dialog so its window does not outlive the view, and nulls the
        // slot so a later success handler can show a new one.
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }

        val configuration = resources.configuration
        Utility.adjustFontScale(configuration, requireActivity())
    }

    /**
     * Reports the detach to the base listener and unregisters the keyboard callback, so it stops
     * calling into this fragment and its binding.
     */
    override fun onDetach() {
        listener?.onFragmentDetached("EditGuestUserFragment")
        super.onDetach()

        KeyboardToggleListener.KeyboardVisibility.unregister(keyboardVisibilityListener)
    }

    /**
     * Validates a field when it loses focus and clears that field's error while it has focus.
     */
    override fun onFocusChange(view: View?, isFocussed: Boolean) {
        when (view?.id) {
            R.id.name_et -> {
                if (isFocussed) {
                    setEditEnabled(false)
                } else {
                    // A null name clears the error; a blank name shows it. Otherwise the name must
                    // be longer than 2 characters and contain only ASCII letters and spaces, so
                    // "Ann" passes while "Al", "Ann1" and "José" show the error.
                    val name = mViewModel.name
                    if (name != null) {
                        if (name.trim().isNotEmpty()) {
                            val isValid = !TextUtils.isEmpty(name) && name.length > 2 &&
                                    !Regex("[^a-zA-Z ]").containsMatchIn(name)
                            Log.i("MESSAGE", "checkIsFieldDataChanged name : isValid : $isValid")
                            if (isValid) {
                                mViewModel.getNavigator().setEditEnabled(false)
                                return
                            }
                        }
                        mViewModel.getNavigator().setEditEnabled(true)
                    } else {
                        mViewModel.getNavigator().setEditEnabled(false)
                    }
                }
            }

            R.id.relation_et -> {
                if (isFocussed) {
                    // Gaining focus clears the relation error so it is not shown while the user
                    // types.
                    setLoadingVisible(false)
                } else {
                    val relation = mViewModel.relation
                    // A relation that is not blank and differs from the placeholder text is valid.
                    // Otherwise losing focus shows the relation error.
                    if (relation != null && relation.trim().isNotEmpty() &&
                        !relation.equals(getString(R.string.relationship))) {
                        mViewModel.getNavigator().setLoadingVisible(false)
                        return
                    }
                    mViewModel.getNavigator().setLoadingVisible(true)
                }
            }

        }
    }

    /**
     * Name
     */
    override fun setEditEnabled(isEnabled: Boolean) {
        // True shows the invalid-name message with an inline error icon on the name layout; false
        // clears the error and also turns off the layout's error area.
        if (isEnabled) {
            mBinding.startDateLayout.error = resources.getString(R.string.inline_error_icon) + resources.getString(R.string.error_invalid_name)
        } else {
            mBinding.startDateLayout.error = null
            mBinding.startDateLayout.isErrorEnabled = false
        }
    }

    /**
     * True shows the invalid-relation message on the relation layout; false clears it and turns
     * off the error area.
     */
    override fun setLoadingVisible(isEnabled: Boolean) {
        Log.i("MESSAGE", "relationInLineError : isEnabled : $isEnabled")
        if (isEnabled) {
            mBinding.noteLayout.error= resources.getString(R.string.inline_error_icon) + resources.getString(R.string.error_invalid_relation)
        } else {
            mBinding.noteLayout.error = null
            mBinding.noteLayout.isErrorEnabled = false
        }
    }

    /**
     * The cancel button's visibility also serves as the unsaved-changes signal that
     * handleBackPress reads.
     */
    override fun setDeleteEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            mBinding.cancelButton.visibility = View.VISIBLE
        } else {
            mBinding.cancelButton.visibility = View.GONE
        }
    }

    /**
     * OnUpdateGuestUser
     */
    override fun onEditGuestUserSuccess(editGuestUserResponse: EditGuestUserResponse) {
        // Posts a success event that includes the saved contract ID when the preference lookup
        // returns one, then shows the server's title and message in a one-button dialog.
        val savedContractId = preferenceManager.getStringPref("contract_id", "0")
        val eventParams = hashMapOf("guest_invite_updated" to "success")
        if (savedContractId != null) {
            eventParams["contract_id"] = savedContractId
        }
        Analytics.instance.postEvent("Guest_Invite", eventParams)
        hideProgress()
        mUpdatedGuestUserData = editGuestUserResponse
        // The dialog is skipped if another one is still tracked in the slot or the activity is
        // gone or finishing.
        if (dialog == null && activity!=null) {
            if(!requireActivity().isFinishing) {
                dialog = DialogUtils.showOneButtonDialog(
                    activity,
                    mUpdatedGuestUserData.result.title,
                    mUpdatedGuestUserData.result.message, resources.getString(R.string.ok),
                    DialogButtonListener(this, 0)
                )
                dialog!!.show()
            }
        }
    }

    /**
     * Hides progress, logs the failure event, and shows only the first error's title and message.
     * No dialog is shown while paused or when the error list is empty.
     */
    override fun onEditGuestUserError(errorResponse: ErrorResponse) {
        val savedContractId = preferenceManager.getStringPref("contract_id", "0")
        val eventParams = hashMapOf("guest_invite_deleted" to "failure")
        if (savedContractId != null) {
            eventParams["contract_id"] = savedContractId
        }
        Analytics.instance.postEvent("Guest_Invite", eventParams)
        hideProgress()

        if (!isPaused && errorResponse.error.isNotEmpty()) {
            dialog = DialogUtils.showTwoButtonDialog(
                activity,
                errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                getString(R.string.okay),
                DialogDismissListener(this, 4),
                null,
                DialogCancelListener(this, 3)
            )
            dialog!!.show()
        }
    }

    /**
     * OnDeleteGuestUser
     */
    override fun onDeleteGuestUserSuccess(deleteGuestUserResponse: DeleteGuestUserResponse) {
        // Logs the success event without a contract ID, then shows the server's confirmation under
        // the same dialog-slot and activity checks as the update result.
        Analytics.instance.postEvent("Guest_Invite", hashMapOf("guest_invite_deleted" to "success"))
        hideProgress()
        mDeletedGuestUserData = deleteGuestUserResponse
        if (dialog == null && activity!=null) {
            if(!requireActivity().isFinishing) {
                dialog = DialogUtils.showOneButtonDialog(
                    activity,
                    mDeletedGuestUserData.result.title,
                    mDeletedGuestUserData.result.message, resources.getString(R.string.ok),
                    DialogButtonListener(this, 3)
                )
                dialog!!.show()
            }
        }
    }

    /**
     * Logs the failure event and shows the first error in a two-button dialog, under the same
     * pause and empty-list checks as the update error.
     */
    override fun onDeleteGuestUserError(errorResponse: ErrorResponse) {
        val savedContractId = preferenceManager.getStringPref("contract_id", "0")
        val eventParams = hashMapOf("guest_invite_updated" to "failure")
        if (savedContractId != null) {
            eventParams["contract_id"] = savedContractId
        }
        Analytics.instance.postEvent("Guest_Invite", eventParams)
        if (!isPaused && errorResponse.error.isNotEmpty()) {
            dialog = DialogUtils.showTwoButtonDialog(
                activity,
                errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                getString(R.string.okay),
                DialogDismissListener(this, 0),
                null,
                DialogCancelListener(this, 0)
            )
            dialog!!.show()
        }
    }

    override fun onRoleToggled(position: Int, isChecked: Boolean) {
        // Resets the flag, then rebuilds it from scratch, so it reflects the whole current
        // selection and not just this tap.
        mViewModel.relationChanged = false
        val isRoleSelected =  ArrayList<Boolean>()
        isRoleSelected.clear()
        if (isChecked) {
            // Remove drops only one occurrence of the ID, and a null ROLE_ID throws here.
            selectedRoleIds.add(roles[position].ROLE_ID!!)
        } else {
            selectedRoleIds.remove(roles[position].ROLE_ID!!)
        }

        // The flag is set when any role's checked state differs from its isSelected flag. With
        // roles 1 (selected) and 2 (not selected) and selectedRoleIds [1], checking role 2 sets it
        // to true, and unchecking role 2 again sets it back to false.
        for (role in roles) {
            isRoleSelected.add(selectedRoleIds.contains(role.ROLE_ID))
        }

        for ((index, array) in roles.withIndex()) {
            if (array.isSelected != isRoleSelected[index]) {
                mViewModel.relationChanged = true
            }
        }

        mViewModel.checkIsFieldDataChanged()

    }

    /** The saved details the alert [alertCode] of the guest being edited reads from. */
    fun findAlertDetails(alertCode: String?, fragment: EditGuestUserFragment): VehicleDetailsResponse.GuestUserDetails? =
        fragment.mViewModel.getGuestUserDetails()

    /**
     * Copies each known alert's saved setting into three places: the alert's
     * DEFAULT_SETTING_GUEST, the matching field of mSelectedAlertList, and mapOf. mapOf is written
     * only when the saved value is non-null. Codes not listed below are left as they are.
     */
    fun applyAlertDefaults() {
        for (alert in optionalAlerts) {
            when (alert.ALERT_CODE) {
                "LOWCNG" -> {
                    // A null saved value becomes the alert's setting, which onPositionSelected
                    // later toggles to 999 on the first tap.
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.lowCng
                    mSelectedAlertList.LOWCNG = mViewModel.getGuestUserDetails()?.alertSetting?.lowCng
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.lowCng != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.lowCng!!)
                }
                "TRIP_END" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.tripEnd
                    mSelectedAlertList.TRIP_END = mViewModel.getGuestUserDetails()?.alertSetting?.tripEnd
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.tripEnd != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.tripEnd!!)
                }
                "OSPEED" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.overSpeed
                    mSelectedAlertList.OSPEED = mViewModel.getGuestUserDetails()?.alertSetting?.overSpeed
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.overSpeed != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.overSpeed!!)
                }
                "SVT_IG" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.svtIG
                    mSelectedAlertList.SVT_IG = mViewModel.getGuestUserDetails()?.alertSetting?.svtIG
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.svtIG != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.svtIG!!)
                }
                "GEOFENCE" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.geofence
                    mSelectedAlertList.GEOFENCE = mViewModel.getGuestUserDetails()?.alertSetting?.geofence
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.geofence != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.geofence!!)
                }
                "POWERWINDOWCLOSE" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.powerWindowClose
                    mSelectedAlertList.POWERWINDOWCLOSE = mViewModel.getGuestUserDetails()?.alertSetting?.powerWindowClose
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.powerWindowClose != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.powerWindowClose!!)
                }
                "LOW_RANGE" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.lowRange
                    // The code "LOW_RANGE" writes the LOWRANGE field of mSelectedAlertList, while
                    // mapOf uses the code as its key.
                    mSelectedAlertList.LOWRANGE = mViewModel.getGuestUserDetails()?.alertSetting?.lowRange
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.lowRange != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.lowRange!!)
                }
                "SUN_ROOF" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.sunRoof
                    mSelectedAlertList.SUN_ROOF = mViewModel.getGuestUserDetails()?.alertSetting?.sunRoof
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.sunRoof != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.sunRoof!!)
                }
                "BATTERY_STATUS" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.battery_status
                    // The code "BATTERY_STATUS" reads battery_status from the saved settings and
                    // writes the LEAD_BATTERY field.
                    mSelectedAlertList.LEAD_BATTERY = mViewModel.getGuestUserDetails()?.alertSetting?.battery_status
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.battery_status != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.battery_status!!)
                }
                "AC_START" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.acStart
                    mSelectedAlertList.AC_START = mViewModel.getGuestUserDetails()?.alertSetting?.acStart
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.acStart != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.acStart!!)
                }
                "AC_SHDL" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.acShdl
                    mSelectedAlertList.AC_SHDL = mViewModel.getGuestUserDetails()?.alertSetting?.acShdl
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.acShdl != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.acShdl!!)
                }
                "CHARGE_STATUS" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.CHARGE_STATUS
                    mSelectedAlertList.CHARGE_STATUS = mViewModel.getGuestUserDetails()?.alertSetting?.CHARGE_STATUS
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.CHARGE_STATUS != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.CHARGE_STATUS!!)
                }
                "WALLPAPER" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.wallpaper
                    mSelectedAlertList.WALLPAPER = mViewModel.getGuestUserDetails()?.alertSetting?.wallpaper
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.wallpaper != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.wallpaper!!)
                }
                "PARKING_BRAKE" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.parkingBraker
                    mSelectedAlertList.PARKING_BRAKE = mViewModel.getGuestUserDetails()?.alertSetting?.parkingBraker
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.parkingBraker != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.parkingBraker!!)
                }
                "HORN" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.horn
                    mSelectedAlertList.HORN = mViewModel.getGuestUserDetails()?.alertSetting?.horn
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.horn != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.horn!!)
                }
                "CHARGE_ON" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.CHARGE_ON
                    mSelectedAlertList.CHARGE_ON = mViewModel.getGuestUserDetails()?.alertSetting?.CHARGE_ON
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.CHARGE_ON != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.CHARGE_ON!!)
                }
                "ALARM" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.alarm
                    mSelectedAlertList.ALARM = mViewModel.getGuestUserDetails()?.alertSetting?.alarm
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.alarm != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.alarm!!)
                }
                "SBOFF" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.sbOff
                    mSelectedAlertList.SBOFF = mViewModel.getGuestUserDetails()?.alertSetting?.sbOff
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.sbOff != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.sbOff!!)
                }
                "VALET" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.valet
                    mSelectedAlertList.VALET = mViewModel.getGuestUserDetails()?.alertSetting?.valet
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.valet != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.valet!!)
                }
                "TRUNKLOCK" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.trunkLock
                    mSelectedAlertList.TRUNKLOCK = mViewModel.getGuestUserDetails()?.alertSetting?.trunkLock
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.trunkLock != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.trunkLock!!)
                }
                "POWERWINDOWCLOSEFTOG3" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.POWERWINDOWCLOSEFTOG3
                    mSelectedAlertList.POWERWINDOWCLOSEFTOG3 = mViewModel.getGuestUserDetails()?.alertSetting?.POWERWINDOWCLOSEFTOG3
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.POWERWINDOWCLOSEFTOG3 != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.POWERWINDOWCLOSEFTOG3!!)
                }
                "LOWBATT" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.lowBatt
                    mSelectedAlertList.LOWBATT = mViewModel.getGuestUserDetails()?.alertSetting?.lowBatt
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.lowBatt != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.lowBatt!!)
                }
                "LOWFUEL" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.lowFuel
                    mSelectedAlertList.LOWFUEL = mViewModel.getGuestUserDetails()?.alertSetting?.lowFuel
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.lowFuel != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.lowFuel!!)
                }
                "CARLOCK" -> {
                    // The code "CARLOCK" reads the saved carunlock value and writes the CARUNLOCK
                    // field.
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.carunlock
                    mSelectedAlertList.CARUNLOCK = mViewModel.getGuestUserDetails()?.alertSetting?.carunlock
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.carunlock != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.carunlock!!)
                }
                "PARKING_BRAKE_FTO_G3" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.PARKING_BRAKE_FTO_G3
                    mSelectedAlertList.PARKING_BRAKE_FTO_G3 = mViewModel.getGuestUserDetails()?.alertSetting?.PARKING_BRAKE_FTO_G3
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.PARKING_BRAKE_FTO_G3 != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.PARKING_BRAKE_FTO_G3!!)
                }
                "LIGHT_ON" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.lightOn
                    mSelectedAlertList.LIGHT_ON = mViewModel.getGuestUserDetails()?.alertSetting?.lightOn
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.lightOn != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.lightOn!!)
                }
                "CHARGE_OFF" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.CHARGE_OFF
                    mSelectedAlertList.CHARGE_OFF = mViewModel.getGuestUserDetails()?.alertSetting?.CHARGE_OFF
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.CHARGE_OFF != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.CHARGE_OFF!!)
                }
                "ACIDLE" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.acIdle
                    mSelectedAlertList.ACIDLE = mViewModel.getGuestUserDetails()?.alertSetting?.acIdle
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.acIdle != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.acIdle!!)
                }
                "AC_END" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.acEnd
                    mSelectedAlertList.AC_END = mViewModel.getGuestUserDetails()?.alertSetting?.acEnd
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.acEnd != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.acEnd!!)
                }
                "TRIP_START" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.tripStart
                    mSelectedAlertList.TRIP_START = mViewModel.getGuestUserDetails()?.alertSetting?.tripStart
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.tripStart != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.tripStart!!)
                }
                "BONNET" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.bonnet
                    mSelectedAlertList.BONNET = mViewModel.getGuestUserDetails()?.alertSetting?.bonnet
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.bonnet != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.bonnet!!)
                }
                "HAZARD_LIGHT" -> {
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.hazardLight
                    mSelectedAlertList.HAZARD_LIGHT = mViewModel.getGuestUserDetails()?.alertSetting?.hazardLight
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.hazardLight != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.hazardLight!!)
                }
                "REAR_SEAT" ->{
                    alert.DEFAULT_SETTING_GUEST = mViewModel.getGuestUserDetails()?.alertSetting?.REAR_SEAT
                    mSelectedAlertList.REAR_SEAT = mViewModel.getGuestUserDetails()?.alertSetting?.REAR_SEAT
                    if (mViewModel.getGuestUserDetails()?.alertSetting?.REAR_SEAT != null)
                        mapOf.put(
                            alert.ALERT_CODE, findAlertDetails(alert.ALERT_CODE, this)?.alertSetting?.REAR_SEAT!!)
                }
            }
        }
    }

}
