/*
 * Runs the guest-invite permissions screen. It takes the invite data emitted by the
 * activity-scoped SharedProfileViewModel, splits its alerts into fixed and optional lists, and
 * shows them with the role list in three RecyclerViews. Role checkboxes and optional-alert taps
 * edit selectedRoleIds, the Alert objects, alertValuesMap and the AlertSetting held in
 * selectedAlertList. The send button packs these into a GuestUserFeaturesRequest for
 * GuestUserFeaturesViewModel, which has this fragment as its navigator; the navigator overrides
 * log analytics events and show a result dialog. The arguments are read in onCreateView, before
 * the first emission, because the adapters need deviceType.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Display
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.Alert
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.AlertSetting
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.AlertUtil
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.GuestUserDetails
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.GuestUserFeaturesRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.GuestUserFeaturesResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.Role
import com.dalrafen.suzukiconnect_generation_2.databinding.ScheduleSelectorBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.DefaultAlertAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.GuestAlertAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.adapter.GuestUserAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.navigator.GuestUserFeaturesNavigator
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.util.GridSpacingItemDecoration
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.GuestUserFeaturesViewModel
import java.math.BigInteger
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Hosted only by DashBoardActivity: onAttach casts the context to it and throws ClassCastException
 * for any other host. The fragment serves as the navigator for its view model, as the click
 * listener for its buttons, and as the position and role listener handed to the alert and role
 * adapters.
 */
class GuestUserFeaturesFragment :
    BaseFragment<ScheduleSelectorBinding, GuestUserFeaturesViewModel>(),
    Injectable, GuestUserFeaturesNavigator,
    View.OnClickListener, OnPositionSelectedListener, RoleToggleListener, DashBoardActivity.DashBoardCallback {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager


    /**
     * Assigned in onCreateView; the observer and the popup code both read it, so they need the
     * view to have been created.
     */
    private lateinit var binding: ScheduleSelectorBinding
    private lateinit var rolesAdapter: GuestUserAdapter
    private lateinit var defaultAlertsAdapter: DefaultAlertAdapter
    /**
     * All three adapters are rebuilt on every inviteGuestData emission. refreshOptionalAlerts uses
     * optionalAlertsAdapter, so calling it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var optionalAlertsAdapter: GuestAlertAdapter
    /**
     * Also holds the success and error dialogs built in the navigator callbacks; each one is
     * assigned right after dismissProgressDialog runs.
     */
    var progressDialog: Dialog? = null
    /**
     * Maps an alert code to its current guest setting. It is filled while the response is parsed,
     * updated on every optional-alert tap and passed to AlertUtil.setOptionalSettingData each
     * time.
     */
    private val alertValuesMap: HashMap<String, Int?> = HashMap()
    /**
     * Column count shared by both alert grids and by their spacing decorations.
     */
    private val SPAN_COUNT = 3


    /**
     * Filtered copy of optionalAlerts that the optional grid shows. onPositionSelected indexes it
     * by adapter position, so it must keep the same order as the adapter's list. It holds the same
     * Alert objects as optionalAlerts, so a change made by a tap survives the next refresh.
     */
    private val alertsToShow: ArrayList<Alert> =
        ArrayList()
    /**
     * Alerts with OPTNL 0, shown in the first grid. Their guest setting is recorded in
     * alertValuesMap, but no handler here changes them.
     */
    private val defaultAlerts: ArrayList<Alert> =
        ArrayList()
    /**
     * Alerts with a nonzero OPTNL that passed the vehicle-type filter, before
     * refreshOptionalAlerts drops repeated descriptions.
     */
    private val optionalAlerts: ArrayList<Alert> =
        ArrayList()
    /**
     * Roles from the response, in server order; onRoleToggled maps an adapter position to a
     * ROLE_ID through this list.
     */
    private val roles: ArrayList<Role> = ArrayList()
    /**
     * Role ids sent with the invite. The list is reseeded with 2 and 7 on each emission, then
     * grown and shrunk by onRoleToggled. The list object itself goes into the request.
     */
    private val selectedRoleIds: ArrayList<Int> = ArrayList()

    /**
     * Created fresh on each emission and mutated in place by every alert change; the same object
     * goes into ALERT_SETTINGS of the request.
     */
    private lateinit var selectedAlertList: AlertSetting
    /**
     * Last success response; its title and message fill the result dialog.
     */
    private lateinit var invitedGuestUserData: GuestUserFeaturesResponse
    /**
     * Non-null once the discard dialog has been built; onClick shows that dialog only while this
     * field is null.
     */
    var discardChangesDialog: Dialog? = null
    private var infoPopup: PopupWindow? = null
    /**
     * Set only when the device_type argument is present. The adapters are built with it, so a
     * missing argument makes the first emission throw.
     */
    private lateinit var deviceType: String

    @Inject
    lateinit var viewModel: GuestUserFeaturesViewModel

    @Inject
    lateinit var preferenceManager: SharedPrefsManager


    /**
     * Set in onAttach. onResume and onPause use it to style the shared header and to register this
     * fragment as a dashboard callback.
     */
    private lateinit var dashboardActivity: DashBoardActivity


    /**
     * Latest emission from inviteGuestData; the roles, the alerts and the fuel type are read from
     * it.
     */
    private var inviteGuestUserResponse: InviteGuestUserResponse? = null
    /**
     * Parsed from the Contract Id argument. It stays null when that argument is absent and is sent
     * as CONTRACT_ID.
     */
    var contractId: BigInteger? = null
    /**
     * Bundle.getLong returns 0 for a missing key, so an absent argument sends 0.
     */
    private var invitedMobileNumber: Long = 0
    private var invitedName: String? = null
    private var invitedRelation: String? = null

    /**
     * Enabled from construction and added in onAttach with this fragment as lifecycle owner, so it
     * intercepts Back only while the fragment is at least started. It pops the activity's back
     * stack, then runs onDetach, which reports the detach to the base listener.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            activity?.supportFragmentManager?.popBackStack()
            onDetach()
        }
    }


    /**
     * Cycles an optional alert's guest setting. Both 0 and 999 become 1, and any other value, 1
     * included, becomes 999, so repeated taps go 0, 1, 999, 1. pos must index alertsToShow, the
     * list behind the grid, not optionalAlerts. The new value goes to AlertUtil with
     * selectedAlertList and alertValuesMap, then the grid is rebuilt. A null ALERT_CODE throws at
     * the !!.
     */
    override fun onPositionSelected(pos: Int) {
        if (alertsToShow[pos].DEFAULT_SETTING_GUEST == 0) {
            alertsToShow[pos].DEFAULT_SETTING_GUEST = 1
        } else if (alertsToShow[pos].DEFAULT_SETTING_GUEST == 999) {
            alertsToShow[pos].DEFAULT_SETTING_GUEST = 1
        } else {
            alertsToShow[pos].DEFAULT_SETTING_GUEST = 999
        }
        AlertUtil.setOptionalSettingData(
            true,
            selectedAlertList,
            alertsToShow[pos].ALERT_CODE!!,
            alertsToShow[pos].DEFAULT_SETTING_GUEST!!,
            alertValuesMap
        )
        refreshOptionalAlerts()
    }

    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {

    }

    /**
     * Success path of the send flow. It logs a Guest_Invite success event and a
     * guest_user_permission event, dismisses the progress dialog, keeps the response and shows its
     * title and message in a one-button dialog. contract_id is added to each event only when
     * getStringPref returns non-null.
     */
    override fun onGuestUserFeaturesLoaded(result: GuestUserFeaturesResponse) {

        val contractID = preferenceManager.getStringPref("contract_id", "0")
        val lParam = mutableMapOf(
            "guest_invite_permission_set" to
            "success"
        )

        if (contractID != null) {

            lParam["contract_id"] = contractID
        }
        Analytics.logEvent(
            "Guest_Invite",
            lParam
        )


        // Builds the permissions text by folding each selected role id into the text so far. Ids
        // 3, 4 and 5 each pass the running text as the argument of their own string resource, so
        // later ids wrap earlier ones. The order follows selectedRoleIds: the seeded roles first,
        // then toggled roles in tap order.
        var selected_permission = "Dashboard, "

        for(i in selectedRoleIds){
            selected_permission = when(i){
               3->{
                   getString(R.string.trip_summary_role_permission,selected_permission)
               }
               4->{
                   getString(R.string.view_geo_fence_role_permission,selected_permission)
               }
               5->{
                   getString(R.string.vehicle_tracking_role_permission,selected_permission)
               }
               else-> ""
           }
        }

        val lParamR= mutableMapOf(
            "permissions_granted" to
            selected_permission
        )

        if (contractID != null) {

            lParamR["contract_id"] = contractID
        }

        Analytics.logEvent(
            "guest_user_permission",
            lParamR
        )



        dismissProgressDialog()
        this.invitedGuestUserData = result

        // The OK button and the dismiss action get separate listener objects, each constructed
        // with this fragment and code 1.
        progressDialog = DialogUtils.showTwoButtonDialog(
            activity,
            this.invitedGuestUserData.result.title,
            this.invitedGuestUserData.result.message,
            getString(R.string.okay),
            ProfileNavigationClickListener(this, 1),
            null,
            DismissDialogClickListener(this, 1)
        )
        progressDialog!!.show()
    }


    /**
     * Failure path. It logs the same two analytics events as onGuestUserFeaturesLoaded, with
     * failure in place of success, and builds the permissions text with an identical loop, so a
     * change to one copy needs the other too.
     */
    override fun onGuestUserFeaturesError(errorResponse: ErrorResponse) {

        val contractID = preferenceManager.getStringPref("contract_id", "0")
        val lParam = mutableMapOf(
            "guest_invite_permission_set" to
            "failure"

        )
        if (contractID != null) {

            lParam["contract_id"] = contractID
        }
        Analytics.logEvent(
            "Guest_Invite",
            lParam
        )

        var selected_permission = "Dashboard, "

        for(i in selectedRoleIds){
            selected_permission = when(i){
                3->{
                    getString(R.string.trip_summary_role_permission,selected_permission)
                }
                4->{
                    getString(R.string.view_geo_fence_role_permission,selected_permission)
                }
                5->{
                    getString(R.string.vehicle_tracking_role_permission,selected_permission)
                }
                else-> ""
            }
        }

        val lParamR= mutableMapOf(
            "permissions_granted" to
            selected_permission
        )
        if (contractID != null) {

            lParamR["contract_id"] = contractID
        }
        Analytics.logEvent(
            "guest_user_permission",
            lParamR
        )

        dismissProgressDialog()
        // The error dialog appears only while isSubmitting is false. It reads entry 0 of
        // getError(), so an error response with an empty list throws IndexOutOfBoundsException
        // here.
        if (!isSubmitting) {
            progressDialog = DialogUtils.showTwoButtonDialog(
                this.activity,
                errorResponse.getError()[0].errorTitle,
                errorResponse.getError()[0].errorMessage,
                getString(R.string.okay),
                DismissDialogClickListener(this, 0),
                null,
                InviteGuestClickListener(this, 1)

            )
            progressDialog!!.show()
        }
    }

    /**
     * Kotlin's remove on a list of Int removes by value, not by index, and drops only the first
     * equal entry, so a role added twice needs two unchecks. A null ROLE_ID throws at the !!.
     */
    override fun onRoleToggled(pos: Int, checked: Boolean) {
        if (checked) {
            selectedRoleIds.add(roles[pos].ROLE_ID!!)
        } else {
            selectedRoleIds.remove(roles[pos].ROLE_ID!!)
        }

    }

    /**
     * Shows the base class's loading dialog with the shared loading text; the send button reaches
     * this method through the navigator before the request goes out.
     */
    override fun showProgress() {
        showProgress(this.resources.getString(R.string.progress_loading_text))
    }

    override fun onRetry() {

    }

    override fun hideProgress() {
        dismissProgressDialog()
    }


    var isSubmitting = false

    // Only the first "Remote A/C" and the first "Charging" alert are listed
    fun refreshOptionalAlerts() {
        // The visible list is rebuilt from optionalAlerts on every call and keeps their order, and
        // descriptions other than these two are never deduplicated. Example: descriptions Remote
        // A/C, Charging, Remote A/C, Lock give Remote A/C, Charging, Lock.
        alertsToShow.clear()
        var isRemoteAcVisible = false
        var isChargingVisible = false

        for (alert in optionalAlerts) {
            if (alert.ALERT_DESC == "Remote A/C" && !isRemoteAcVisible) {
                alertsToShow.add(alert)
                isRemoteAcVisible = true
            } else if (alert.ALERT_DESC == "Charging" && !isChargingVisible) {
                alertsToShow.add(alert)
                isChargingVisible = true
            } else if (alert.ALERT_DESC != "Remote A/C" && alert.ALERT_DESC != "Charging") {
                alertsToShow.add(alert)
            }
        }

        // The adapter's list is cleared and refilled rather than replaced. When that list is null
        // nothing is copied, but notifyDataSetChanged still runs.
        optionalAlertsAdapter.alerts?.clear()
        optionalAlertsAdapter.alerts?.addAll(alertsToShow)
        optionalAlertsAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the system chooser for an ACTION_SEND intent whose subject and body come from string
     * resources. Without an activity both extras are null, and startActivity throws if the
     * fragment is not attached.
     */
    fun shareApp() {
        val title = activity?.resources?.getString(R.string.share_message_title)
        val body = activity?.resources?.getString(R.string.share_message_body)
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/*"

            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, body)

        }

        val shareIntent =
            Intent.createChooser(sendIntent, activity?.resources?.getString(R.string.share_via))
        startActivity(shareIntent)
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {
    }

    /**
     * Injection runs before super.onAttach, the order Dagger's AndroidSupportInjection expects for
     * fragments. The back callback is registered with this fragment as owner, so the dispatcher
     * drops it when the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
        requireActivity().onBackPressedDispatcher?.addCallback(this, backPressCallback)


    }


    /**
     * Dispatches on the clicked view's id: cancel_btn asks whether to discard changes,
     * send_invite_btn submits the invite and set_permissions_iv opens the info popup. Any other
     * id, or a null view, is ignored.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.cancel_btn -> {
                // The discard dialog is built only when the activity exists and is not finishing.
                // Yes and No get listener objects constructed with code 0.
                if (discardChangesDialog == null && activity != null && !activity?.isFinishing!!) {
                    discardChangesDialog = DialogUtils.showTwoButtonDialog(
                        this.activity,
                        resources.getString(R.string.discard_changes_dialog_title),
                        resources.getString(R.string.discard_changes_dialog_message),
                        resources.getString(R.string.yes),
                        InviteGuestClickListener(this, 0),
                        resources.getString(R.string.no),
                        ProfileNavigationClickListener(this, 0)

                    )
                    discardChangesDialog!!.show()
                }
            }

            R.id.send_invite_btn -> {


                // Offline taps do nothing: no request is sent and no message is shown. The request
                // copies the argument fields and takes selectedAlertList and selectedRoleIds
                // themselves.
                if (activity != null && NetworkChecker.SingletonProvider.getInstance(activity!!)?.isConnected() == true) {

                    val guestUserFeaturesRequestData = GuestUserFeaturesRequest()
                    val guestUserDetails = GuestUserDetails()
                    guestUserDetails.CONTRACT_ID = contractId
                    guestUserDetails.ALERT_SETTINGS = selectedAlertList
                    guestUserDetails.ROLE_ID = selectedRoleIds
                    guestUserDetails.INVITED_MOBILE_NUMBER = invitedMobileNumber
                    guestUserDetails.INVITED_NAME = invitedName
                    guestUserDetails.INVITED_RELATION = invitedRelation
                    guestUserFeaturesRequestData.GUEST_USER_DETAILS = guestUserDetails

                    // The navigator was set to this fragment in onCreateView, so this call reaches
                    // showProgress above.
                    if (viewModel.getNavigator() != null) viewModel.getNavigator()!!.showProgress()
                    viewModel.sendInviteClick(guestUserFeaturesRequestData)

                }
            }

            R.id.set_permissions_iv -> {

                val inflater: LayoutInflater =
                    (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

                var view = inflater.inflate(R.layout.invite_info_popup, null, false)
                val display: Display? = activity?.windowManager?.defaultDisplay
                val size = Point()
                // The display is read only for the screen width in size.x; it is null without an
                // activity and throws here.
                display!!.getSize(size)
                // The popup has a fixed size of 230 by 325 dp and is focusable. With a background
                // drawable set and outside touches enabled, a tap outside it closes it.
                infoPopup = PopupWindow(
                    view,
                    Utility.dpToPx(230.0f, context!!),
                    Utility.dpToPx(325.0f, context!!),
                    true
                )
                infoPopup!!.setBackgroundDrawable(
                    resources.getDrawable(
                        R.drawable.ic_info_popover,
                        activity?.theme
                    )
                )
                infoPopup?.isFocusable = true
                infoPopup?.isOutsideTouchable = true
                // The horizontal offset is the screen width minus one and a half times
                // closeImage's x position, plus 10 px. Example: width 1080 and x 600 give 1080 -
                // 900 + 10 = 190, anchored to the tapped view with END gravity.
                val x = binding.closeImage.x
                val height = activity?.resources?.getDimension(R.dimen.dp_30)
                // px is not used for the position. It only gates the show call and is null when
                // the activity or its resources are missing.
                val px = height?.let {
                    Utility.dpToPx(it, activity!!) + binding.closeImage.x.toInt()
                }
                if (px != null) {
                    infoPopup?.showAsDropDown(
                        v, ((size.x - (x / 2 + x)).toInt() + 10), 0, Gravity.END
                    )
                }


            }
        }

    }


    /**
     * Hides every toolbar action except action_blank. findItem returns null for an id the menu
     * lacks, and setting isVisible on that null throws, so the host menu must contain all ten ids.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.apply {
            findItem(R.id.action_setting).isVisible = false
            findItem(R.id.action_filter).isVisible = false
            findItem(R.id.action_logout).isVisible = false
            findItem(R.id.action_info).isVisible = false
            findItem(R.id.action_call).isVisible = false
            findItem(R.id.action_trash).isVisible = false
            findItem(R.id.action_blank).isVisible = true
            findItem(R.id.action_close).isVisible = false
            findItem(R.id.action_merge_trips).isVisible = false
            findItem(R.id.action_list).isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)


    }

    /**
     * Reads the navigation arguments and binds the layout; building the lists waits for the shared
     * data observed in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // With adjust-pan the window pans to keep the focused field visible instead of resizing
        // the layout when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val title = resources.getString(R.string.invite_guest_user)
        Evtetra.view = title
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_guest_user_features,
            container,
            false
        )
        binding.setVariable(3, viewModel)
        // Registering as navigator lets the view model call the GuestUserFeaturesNavigator methods
        // this fragment implements.
        viewModel.setNavigator(this)

        arguments?.getString("device_type")?.let {
            deviceType = it
        }

        // The key is checked with getString but read with get and toString; a value that is not a
        // decimal integer throws NumberFormatException from BigInteger.
        if (arguments?.getString("Contract Id") != null)
            contractId =
                arguments?.get("Contract Id")?.toString()?.let { BigInteger(it) }

        if (arguments != null)
            invitedMobileNumber = arguments?.getLong("Invited Mobile Number")!!

        arguments?.getString("Invited Name")?.let {
            invitedName = it
        }

        arguments?.getString("Invited Relation")?.let {
            invitedRelation = it
        }

        ListenerRegistry.addListener(FragmentDialogCallback(this))

        return binding.root

    }

    /**
     * Reapplies the font scale when the view goes away, as onViewCreated does when it appears.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Utility.adjustFontScale(resources.configuration, requireActivity())

    }

    /**
     * Reports the detach to the base class's listener under this class's name; the back callback
     * also calls this method directly.
     */
    override fun onDetach() {
        listener?.onFragmentDetached("GuestUserFeaturesFragment")
        super.onDetach()


    }

    override fun onDismiss() {

    }

    /**
     * Registers with the dashboard here as well as in onResume.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.addListener(this)

    }

    /**
     * Header setup runs before super.onResume. The dashboard shows this screen's title and hides
     * the bottom navigation and the vehicle details. Its back view gets an
     * InviteGuestClickListener with code 2, which replaces any click listener set there before.
     */
    override fun onResume() {


        dashboardActivity.showTitleLayout(resources.getString(R.string.invite_guest_user))
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        var view = dashboardActivity.headerView?.findViewById<TextView>(R.id.vehicle_details_tv)
        view?.visibility = View.GONE

        dashboardActivity.headerView?.findViewById<TextView>(R.id.back)
            ?.setOnClickListener(InviteGuestClickListener(this, 2))
        super.onResume()
        dashboardActivity.addListener(this)
    }

    /**
     * Observes the activity-scoped SharedProfileViewModel, so invite data posted by any fragment
     * of the same activity reaches this one; all list building happens inside the observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Utility.adjustFontScale(resources.configuration, activity as Context)

        var sharedViewModel: SharedProfileViewModel =
            ViewModelProvider(activity ?: throw Exception("Invalid Activity"))[SharedProfileViewModel::class.java]
        sharedViewModel.inviteGuestData.observe(
            viewLifecycleOwner,
            Observer { response ->
                this.inviteGuestUserResponse = (response as InviteGuestUserResponse)
                // Roles 2 and 7 are always selected. Each emission clears the previous roles and
                // alerts first, so a repeated emission rebuilds the lists.
                selectedRoleIds.clear()
                roles.clear()
                defaultAlerts.clear()
                optionalAlerts.clear()
                selectedRoleIds.add(2)
                selectedRoleIds.add(7)
                // A null emission fails at the cast above, before any of the lists are filled.
                if (inviteGuestUserResponse != null) {
                    for (role in inviteGuestUserResponse!!.result.data.roleList) {
                        roles.add(role)
                    }
                }
                if (inviteGuestUserResponse != null) {
                    // A fresh AlertSetting is made for each emission, so settings from an earlier
                    // emission do not carry over.
                    selectedAlertList = AlertSetting()
                    for (alertData in inviteGuestUserResponse!!.result
                        .data.alertList) {
                        // OPTNL 0 marks a fixed alert, which goes to the first grid with its guest
                        // value stored in alertValuesMap; any other OPTNL value makes the alert
                        // optional.
                        if (alertData.OPTNL == 0) {
                            defaultAlerts.add(alertData)
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        } else {
                            // EV vehicles get EV and BOTH alerts, other vehicles every alert except EV ones
                            if (inviteGuestUserResponse!!.result
                                    .data.fuelType == "EV"
                            ) {
                                if (alertData.VEHICLE_TYPE.equals("EV") || alertData.VEHICLE_TYPE.equals(
                                        "BOTH"
                                    )
                                ) {
                                    optionalAlerts.add(alertData)

                                }
                            } else {
                                if (!alertData.VEHICLE_TYPE.equals("EV"))
                                    optionalAlerts.add(alertData)
                            }
                        }

                        // Runs for every alert in the response, fixed or optional, whether or not
                        // the vehicle-type filter kept it. So selectedAlertList and alertValuesMap
                        // also receive values for alerts that are not shown. A null ALERT_CODE or
                        // DEFAULT_SETTING_GUEST throws here.
                        AlertUtil.setOptionalSettingData(
                            true, selectedAlertList,
                            alertData.ALERT_CODE!!,
                            alertData.DEFAULT_SETTING_GUEST!!,
                            alertValuesMap
                        )
                    }
                }

                // A second pass over the kept optional alerts only. It runs after the first pass,
                // so these direct writes are the last ones for their codes. Three codes set
                // differently named fields: CARLOCK sets CARUNLOCK, LOW_RANGE sets LOWRANGE and
                // BATTERY_STATUS sets LEAD_BATTERY. Codes not listed keep what
                // setOptionalSettingData stored.
                for (alertData in optionalAlerts) {
                    when (alertData.ALERT_CODE) {
                        "CARLOCK" -> {
                            selectedAlertList.CARUNLOCK = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "TRIP_START" -> {
                            selectedAlertList.TRIP_START = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "TRIP_END" -> {
                            selectedAlertList.TRIP_END = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "GEOFENCE" -> {
                            selectedAlertList.GEOFENCE = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "LOWFUEL" -> {
                            selectedAlertList.LOWFUEL = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "LOW_RANGE" -> {
                            selectedAlertList.LOWRANGE = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "ALARM" -> {
                            selectedAlertList.ALARM = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "OSPEED" -> {
                            selectedAlertList.OSPEED = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "SBOFF" -> {
                            selectedAlertList.SBOFF = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "AC_END" -> {
                            selectedAlertList.AC_END = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "AC_START" -> {
                            selectedAlertList.AC_START = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "BATTERY_STATUS" -> {
                            selectedAlertList.LEAD_BATTERY = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "AC_SHDL" -> {
                            selectedAlertList.AC_SHDL = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "ACIDLE" -> {
                            selectedAlertList.ACIDLE = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "LOWCNG" -> {
                            selectedAlertList.LOWCNG = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "PARKING_BRAKE" -> {
                            selectedAlertList.PARKING_BRAKE = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "LIGHT_ON" -> {
                            selectedAlertList.LIGHT_ON = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "HAZARD_LIGHT" -> {
                            selectedAlertList.HAZARD_LIGHT = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "WALLPAPER" -> {
                            selectedAlertList.WALLPAPER = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "LOWBATT" -> {
                            selectedAlertList.LOWBATT = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "SVT_IG" -> {
                            selectedAlertList.SVT_IG = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                        "VALET" -> {
                            selectedAlertList.VALET = alertData.DEFAULT_SETTING_GUEST
                            alertValuesMap[alertData.ALERT_CODE!!] =
                                alertData.DEFAULT_SETTING_GUEST!!
                        }
                    }

                }




                // New adapters and layout managers are created on each emission. The roles adapter
                // gets this fragment as its toggle listener, along with deviceType.
                rolesAdapter =
                    GuestUserAdapter(
                        requireActivity(),
                        this,
                        deviceType
                    )
                val linearLayoutManager = LinearLayoutManager(activity)
                binding.thirdList.setLayoutManager(linearLayoutManager)
                rolesAdapter.roles.apply { clear(); addAll(roles) }
                binding.thirdList.setAdapter(
                    rolesAdapter
                )


                defaultAlertsAdapter =
                    DefaultAlertAdapter(
                        requireActivity(),

                        )

                // Both alert grids use SPAN_COUNT columns; the fixed grid's spacing decoration is
                // built with 20 and the optional grid's with 25.
                val gridLayoutManager = GridLayoutManager(activity, SPAN_COUNT)

                binding.firstList.setLayoutManager(gridLayoutManager)
                val itemDecorationOne =
                    GridSpacingItemDecoration(SPAN_COUNT, 20)
                binding.firstList.addItemDecoration(itemDecorationOne)

                defaultAlertsAdapter.alerts.apply { clear(); addAll(defaultAlerts) }

                this.binding.firstList.setAdapter(defaultAlertsAdapter)




                // Initialize adapter and RecyclerView for optional alerts (Section 2)
                optionalAlertsAdapter =
                    GuestAlertAdapter( this,requireActivity(),

                        this  , deviceType
                    )
                val optionalGridLayoutManager =
                    GridLayoutManager(activity, SPAN_COUNT)
                binding.secondList.setLayoutManager(optionalGridLayoutManager)
                val itemDecorationTwo =
                    GridSpacingItemDecoration(SPAN_COUNT, 25)
                binding.secondList.addItemDecoration(itemDecorationTwo)

                // refreshOptionalAlerts fills the new adapter before it is attached, so the grid's
                // first layout already shows the filtered alerts.
                refreshOptionalAlerts()

                binding.secondList.setAdapter(optionalAlertsAdapter)


                // Click listeners are attached only here, so the confirm, cancel and close views
                // do nothing until the first emission; this ensures selectedAlertList is assigned
                // before a request can be built.
                binding.confirmButton.setOnClickListener(this)
                binding.cancelButton.setOnClickListener(this)

                binding.closeImage.setOnClickListener(this)
            })


    }


}
