/*
 * Shows the demo user's screen inside DashBoardActivity: it hides every toolbar menu group and the
 * bottom navigation, and turns each label's "tap here" text into a clickable span. While resumed,
 * the fragment is registered as a dashboard listener and, when online, has the view model run its
 * token refresh timer. Refresh results come back through onTokenUpdateSuccess, which stores the
 * JWT in preferences, or onTokenUpdateError, which opens a one-button session dialog. Pressing
 * back logs out, and so does any alert code except 21.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.transition.TransitionInflater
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
import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.api.response.TokenUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.ContactUsData
import com.dalrafen.suzukiconnect_generation_2.databinding.TextGroupBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class DemoUserFragment :
    BaseFragment<TextGroupBinding, DemoUserViewModel>(),
    Injectable, DashBoardActivity.DashBoardCallback, TokenUpdateListener {
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager

    /**
     * None of the lateinit fields here is assigned in this class; each must be set before
     * onCreateView, onResume or onPause reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var demoUserViewModel: DemoUserViewModel
    lateinit var dashboardActivity: DashBoardActivity
    @JvmField
    var binding: TextGroupBinding? = null
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Non-null while the session dialog exists; onTokenUpdateError opens a new one only when this
     * is null, and success or onDestroy dismisses it and clears it.
     */
    var sessionDialog: Dialog? = null
    var secondaryDialog: Dialog?=null
    var contactUsList: List<ContactUsData>? = null
    var keys: Keys? = null

    /**
     * Enabled from creation, so while it is registered every back press logs out through the
     * activity instead of popping the fragment.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dashboardActivity.logout(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The setting item's action view is hidden on its own as well, because hiding its group
        // does not touch a custom action view that is already laid out.
        menu.findItem(R.id.action_setting).actionView?.let {
            it.visibility = View.INVISIBLE
        }
        menu.apply {
            setGroupVisible(R.id.action_setting, false)
            setGroupVisible(R.id.action_filter, false)
            setGroupVisible(R.id.action_logout, false)
            setGroupVisible(R.id.action_info, false)
            setGroupVisible(R.id.action_call, false)
            setGroupVisible(R.id.action_trash, false)
            setGroupVisible(R.id.action_blank, false)
            setGroupVisible(R.id.action_close, false)
            setGroupVisible(R.id.action_merge_trips, false)
            setGroupVisible(R.id.action_list, false)
        }
    }

    override fun onAlertReceived(alertCode: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        // Code 21 runs onPause then onResume by hand: the view model job is cancelled, this
        // listener is removed and re-added, and the refresh timer restarts if online. Any other
        // code logs out.
        if (alertCode == 21) {
            onPause()
            onResume()
        }
        else {
            dashboardActivity.logout(true)
        }
    }

    /**
     * Function to attach the activity context
     * @param context:Context Contains the activity context
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are present before any later
        // lifecycle callback uses them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)


    }

    /*--- UI Related Functions ---*/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        com.evtetra.android.Evtetra.view = "DemoUser"
        setHasOptionsMenu(true)
        val transition = TransitionInflater.from(requireContext()).inflateTransition(
            android.R.transition.fade
        )
        exitTransition = transition
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_demo_user, container, false)
        binding?.setVariable(3, demoUserViewModel)

        // The view model gets this fragment as its navigator before the view is returned.
        demoUserViewModel.setNavigator(this)
        return binding?.root
    }

    override fun onRetry() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a showing dialog from outliving the fragment's window; nulling it
        // lets a later error open a fresh one.
        sessionDialog?.let {
            it.dismiss()
            sessionDialog = null
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /*--- Dashboard Callbacks ---*/

    override fun onPause() {
        super.onPause()
        // This pairs with onResume: the job is cancelled and the listener removed on each pause,
        // then restarted and re-added on each resume.
        demoUserViewModel.cancelJob()
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.showProfileLayout()
        var txt_lut = DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById(R.id.lut) as TextView?
        DashBoardActivity.binding2?.includedBinding?.toolbar?.visibility = View.VISIBLE
        txt_lut?.visibility = View.INVISIBLE
        val profileLayout = DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById(R.id.profile_cl) as ConstraintLayout?
        profileLayout?.visibility = View.GONE
        val app_logo = DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById(R.id.app_logo_cl) as ImageView?
        var imageParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        // The value 0 is ConstraintLayout's PARENT_ID, pinning the logo's top to its parent; the
        // 10 in setMargins is in raw pixels.
        imageParams.topToTop = 0
        var scale = activity!!.resources.displayMetrics.densityDpi
        var paramHeight = activity!!.resources.getDimension(R.dimen.dp_8)
        // densityDpi / 160 is the density factor, so at 480 dpi getDimension's result is
        // multiplied by 3 before it is truncated to an int height.
        var width = (paramHeight * scale / 160).toInt()
        imageParams.height = width
        imageParams.setMargins(0, 10, 0, 0)
        app_logo?.layoutParams = imageParams

        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.addListener(this)
        // Because the callback is tied to this fragment's lifecycle, it stops receiving back
        // presses once the fragment is stopped.
        activity?.onBackPressedDispatcher?.addCallback(this,
            backPressedCallback
        )

        if (activity != null) {
            if (NetworkChecker.getInstance(activity!!)?.isConnected() == true) {
                // cancelJob is called before refreshTokenTimer, so each resume starts the timer
                // from a cancelled job; offline resumes start no timer.
                demoUserViewModel.cancelJob()
                demoUserViewModel.refreshTokenTimer()
            }
        }
    }

    override fun onRefreshStarted() {
    }

    override fun onTokenUpdateError(errorResponse: ErrorResponse?) {
        dismissProgressDialog()
        // To show encountered error
        if (activity?.resources != null) {
            var errorTitle = activity?.resources?.getString(R.string.logout_confirmation_title)
            var errorMessage = activity?.resources?.getString(R.string.logout_confirmation_message)
            // Show alert dialog
            if (errorTitle != null && errorMessage != null && sessionDialog == null && !activity!!.isFinishing) {
                sessionDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    errorTitle,
                    errorMessage,
                    resources.getString(R.string.ok),
                    SessionDialogClickListener(this@DemoUserFragment)
                )
                sessionDialog?.show()
            }
        }

    }

    override fun onTokenUpdateSuccess(tokenUpdateResponse: TokenUpdateResponse) {
        dismissProgressDialog()
        sessionDialog?.dismiss()
        sessionDialog = null
        preferenceManager.putStringPref(
            "key_jwt_token",
            tokenUpdateResponse.result.data?.token ?: preferenceManager.getStringPref("key_jwt_token", "")
        )
    }

    fun onHideProgress() {
        dismissProgressDialog()
    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {

    }

    fun onCancel() {
        TODO("not implemented")
    }

    override fun onDismiss() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var filldata = binding?.labelFour?.text

        // The span is built on a copy of the label's text, which is then set back as spannable
        // text so LinkMovementMethod can dispatch taps.
        val str = filldata.toString()

        val ss = SpannableString(str)

        val tapHereText = activity?.resources?.getString(R.string.msg_tap_here)
        if (tapHereText != null) {
            // The search is case-sensitive from index 0, and the span runs from the first match to
            // the end of the text, so any words after "tap here" are clickable too.
            binding?.labelFour?.text?.indexOf(tapHereText, 0, false)?.let { clickStart ->
                binding?.labelFour?.text?.let {
                    ss.setSpan(DemoUserLinkSpan(this), clickStart, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        binding?.labelFour?.setText(ss, TextView.BufferType.SPANNABLE)
        // Transparent highlight hides the selection flash that LinkMovementMethod would otherwise
        // draw while a span is pressed.
        binding?.labelFour?.setHighlightColor(Color.TRANSPARENT)
        binding?.labelFour?.setMovementMethod(LinkMovementMethod.getInstance())


        // labelOne taps go through DialogClickListener with DIAL_CODE, while labelThree uses
        // TaggedClickListener with tag 5.
        binding?.labelOne?.let { it ->
            it.setOnClickListener(
                DialogClickListener(
                    this,
                    DIAL_CODE
                )
            )
        }
        binding?.labelThree?.let { it ->
            it.setOnClickListener(TaggedClickListener(this, 5))
        }

        var filldata1 = binding?.labelTwo?.text

        val str1 = filldata1.toString()

        val ss1 = SpannableString(str1)
        if (tapHereText != null) {
            binding?.labelTwo?.text?.indexOf(tapHereText, 0, false)?.let { clickStart1 ->
                binding?.labelTwo?.text?.let {
                    // Each label's span does what its label offers: DemoUserLinkSpan picks by the
                    // label's id (the mobile link check here, the teaser video above).
                    ss1.setSpan(DemoUserLinkSpan(this), clickStart1, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        binding?.labelTwo?.setText(ss1, TextView.BufferType.SPANNABLE)
        binding?.labelTwo?.setHighlightColor(Color.TRANSPARENT)
        binding?.labelTwo?.setMovementMethod(LinkMovementMethod.getInstance())

        // The list is read from the "contact_data" preference as JSON; if that key is missing, the
        // null string makes Gson return null, so contactUsList stays null.
        contactUsList = Gson().fromJson(preferenceManager.getString("contact_data", null),ContactUsListTypeToken().type)
    }

    companion object {
        private const val DIAL_CODE = 0
    }
}
