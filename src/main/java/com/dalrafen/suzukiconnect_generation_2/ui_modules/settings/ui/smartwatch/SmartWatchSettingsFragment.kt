/*
 * Shows the smart watch settings screen inside DashBoardActivity. If an active device is paired,
 * it shows the watch name and a "last active" duration. Otherwise it shows an auth code entry
 * form. onCreateView copies the arguments into view model fields (isConnected, userId, deviceId),
 * and onViewCreated reads them back to choose and fill a layout, so that order must hold. The
 * fragment is the view model's navigator and implements SmartWatchSettingsCallbacks, reporting
 * progress, errors and success through one-button dialogs. Every dialog goes through the single
 * dialog field it shares with LogoutDialogClickListener, and the fragment listens for dashboard
 * alerts only between onResume and onPause.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.IncludedBindings
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.SessionDialogClickListener
import com.dalrafen.suzukiconnect_generation_2.util.MaxLengthInputFilter
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.smartwatch.SmartWatchSettingsViewModel
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class SmartWatchSettingsFragment : BaseFragment<IncludedBindings, SmartWatchSettingsViewModel>(),
    SmartWatchSettingsCallbacks,
    DashBoardActivity.DashBoardCallback , Injectable {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    lateinit var preferenceManager: com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager


    /**
     * Filled by AndroidSupportInjection.inject in onAttach, so it must not be read before the
     * fragment is attached.
     */
    @Inject
    lateinit var viewModel: SmartWatchSettingsViewModel

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    /**
     * The single dialog slot for this screen. showDialog and LogoutDialogClickListener open a
     * dialog only while this is null, so a second message is dropped while one is held.
     */
    var dialog: Dialog? = null
    /**
     * Assigned in onAttach by casting the host context, so attaching to any other activity throws
     * a ClassCastException.
     */
    lateinit var dashboardActivity : DashBoardActivity

    /**
     * Inflated without a parent on first access, which happens in onCreateView through
     * binding.root.
     */
    private val binding by lazy {
        IncludedBindings.inflate(
            layoutInflater
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, the order dagger-android expects for fragments.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hides every toolbar action except the blank placeholder item.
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
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setHasOptionsMenu(true)
        viewModel.setNavigator(this)
        arguments?.apply {
           // A missing key defaults to false, which leads onViewCreated to show the auth code
           // entry form.
           viewModel.isConnected = getBoolean("hasActiveDevice",false)
        }

        arguments?.apply {
            // A missing or empty timestamp skips the whole block, so viewModel.userId keeps
            // whatever value it already had.
            getString("lastActiveSession","").let {
                if(!it.isNullOrEmpty()) {
                    requireContext().let { context ->
                        val duration: Long = DateTimeUtils.secondsSince(it)

                        // Split the session duration (in seconds) into days, hours, minutes and seconds
                        val days = duration / (60 * 60 * 24)
                        // Worked example: a duration of 90061 seconds gives 1 day, 1 hour, 1
                        // minute and 1 second.
                        val hours = (duration % (60 * 60 * 24)) / 3600
                        val minutes = (duration % 3600) / 60
                        val remainingSeconds = (duration % 60)
                        val textTime = context.getString(R.string.smart_watch_last_active_session)

                        // Builds text from at most the two largest units: days and hours, hours
                        // and minutes, minutes alone, or seconds alone. A value above 1 takes the
                        // plural suffix, and 1 takes the singular. For example, 90061 seconds
                        // gives 1 plus the day suffix followed by 1 plus the hour suffix.
                        viewModel.userId = if(days!=0L){
                            val temp = "$days${if(days>1) context.resources.getString(
                                R.string.dashboard_update_time_days
                            ) else context.resources.getString(R.string.dashboard_update_time_day)}"
                            // When hours are zero, only the days are shown. For example, 172800
                            // seconds gives 2 plus the plural day suffix.
                            String.format(textTime,if(hours != 0L)"$temp ${hours}${if(hours>1) context.resources.getString(
                                R.string.dashboard_update_time_hours
                            ) else context.resources.getString(R.string.dashboard_update_time_hour)}" else temp)
                        } else if(hours!=0L){
                            // Minutes are added only when they are non-zero. For example, 3600
                            // seconds gives just 1 plus the singular hour suffix.
                            val temp = "${hours}${if(hours>1) context.resources.getString(
                                R.string.dashboard_update_time_hours
                            ) else context.resources.getString(R.string.dashboard_update_time_hour)}" +
                                    if(minutes != 0L) " ${minutes}${if(minutes>1) context.resources.getString(
                                        R.string.dashboard_update_time_mins
                                    ) else context.resources.getString(R.string.dashboard_update_time_min)}" else ""
                            String.format(textTime,temp)
                        } else if(minutes!=0L){
                            val temp = "${minutes}${if(minutes>1) context.resources.getString(
                                R.string.dashboard_update_time_mins
                            ) else context.resources.getString(R.string.dashboard_update_time_min)}"
                            String.format(textTime,temp)
                        } else if(days == 0L && hours == 0L && minutes==0L){
                            // Reached when the duration is under 60 seconds. Both 0 and 1 take the
                            // singular suffix, because only values above 1 take the plural.
                            val temp = "${remainingSeconds}${if(remainingSeconds>1) context.resources.getString(
                                R.string.dashboard_update_time_secs
                            ) else context.resources.getString(R.string.dashboard_update_time_sec)}"
                            String.format(textTime,temp)
                        }
                        else{
                            String.format(textTime,0)
                        }
                    }

                }
            }
        }
        arguments?.apply {
            // A missing name defaults to an empty string, which onViewCreated shows as the device
            // name.
            viewModel.deviceId = getString("pairedWatchName","")
        }
        viewModel.setNavigator(this)
        return binding.root
    }

    override fun onDismiss() {
    }

    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so alert callbacks reach this screen only while it
        // is resumed.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reads the title through the activity's static binding with null-safe calls, so the
        // repositioning is skipped when any part of the chain is absent.
        val dashboardHeaderTitle = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
        if (dashboardHeaderTitle != null) {
            // Center the title in the toolbar, offset from the start by an eighth of the screen width
            requireActivity().let {
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = Utility.displayMetrics(windowManager)
                windowManager.defaultDisplay.getMetrics(metrics)
                // The start margin is an eighth of the screen width. For example, a
                // 1080-pixel-wide display gives a margin of 135 pixels.
                layoutParams.setMargins(
                    metrics.widthPixels / 8,
                    0,
                    0,
                    0,
                )
                dashboardHeaderTitle.layoutParams = layoutParams
            }

        }

        dashboardActivity.showTitleLayout(getString(R.string.smart_watch_setting))
        DashBoardActivity.getHeaderView()
            ?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        // Hides the vehicle details text and the bottom navigation while this screen is resumed.
        DashBoardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.addListener(this)
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {

    }

    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        when(alertId){
            // Alert 98 shows the session logout message with no title and navigate set to false.
            // It is dropped if another dialog is already held.
            98 -> {
                getString(R.string.smart_watch_session_logout).let {
                        showDialog(null, it, false)
                }
            }
        }
    }

    override fun onRetry() {

    }

    override fun onSignOut() {
        dismissProgressDialog()
        // Removes this fragment from the back stack right away, returning to the previous screen.
        requireActivity().supportFragmentManager.popBackStackImmediate()
    }

    override fun showProgress() {
        showProgress(getString(R.string.progress_loading_text))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // isConnected was set from the arguments in onCreateView, so this chooses between the
            // paired-device details and the auth code form.
            if(viewModel.isConnected){
                contentBinding.root.visibility = View.VISIBLE
                toolbarBinding.root.visibility = View.GONE
                contentBinding.deviceNameText.text = viewModel.deviceId
                contentBinding.lastActiveText.text = viewModel.userId
            }else{
                contentBinding.root.visibility = View.GONE
                toolbarBinding.root.visibility = View.VISIBLE

                // The code field takes letters and digits only (filter type 0).
                toolbarBinding.otpInput.filters = arrayOf<InputFilter>(MaxLengthInputFilter(0))
                toolbarBinding.otpInput.requestFocus()
                // Splits the description into lines and joins them back with the same separator,
                // so joinedText matches the original string and the line offsets below line up
                // with it.
                val messageText = getString(R.string.auth_code_description).split("\n")
                val joinedText = messageText.joinToString("\n")
                val spanText = SpannableStringBuilder(joinedText)
                var height = 0

                messageText.forEachIndexed { index, line ->
                    val end = height+line.length + if(index!=messageText.size-1) 1 else 0
                    // Gives no indent to the first line of each paragraph and a 50-pixel indent to
                    // its wrapped continuation lines.
                    spanText.setSpan(LeadingMarginSpan.Standard(0, 50),height,end,0)
                    height = end

                }
                toolbarBinding.messageText.text = spanText

                val inputMethodManager =
                    requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                toolbarBinding.otpInput.requestFocus()
                // SHOW_IMPLICIT is only a request, which the system may decline.
                inputMethodManager.showSoftInput(toolbarBinding.otpInput, InputMethodManager.SHOW_IMPLICIT)

            }
        }
        // The watcher is attached in both branches, even when the form is hidden. It keeps submit
        // disabled until six characters are entered.
        binding.toolbarBinding.otpInput.addTextChangedListener(
            AuthCodeTextWatcher(
                binding.toolbarBinding,
                this
            )
        )
        // Submit clicks go to ClickDispatcher with action 14, this fragment and the code form
        // binding.
        binding.toolbarBinding.submitButton.setOnClickListener(
            ClickDispatcher(
                14,
                this,
                binding.toolbarBinding
            )
        )
        // Action 0 opens the logout confirmation dialog through the shared dialog field.
        binding.contentBinding.logoutButton.setOnClickListener(LogoutDialogClickListener(this,0))

    }

    override fun onSuccess() {
        // Removes the progress dialog before showing the congratulations message, with navigate
        // set to false.
        dismissProgressDialog()
        val title = getString(R.string.congratulations)
        val message = getString(R.string.smart_watch_login_success_msg)
        showDialog(title, message, false)
    }

    override fun onError(error: ErrorResponse.Error) {
        dismissProgressDialog()

        // Clearing the code fires afterTextChanged with length 0, which disables submit again
        // until a new six-character code is typed.
        binding.toolbarBinding.otpInput.text?.clear()
        // Unlike the success and alert dialogs, the error dialog passes navigate as true.
        showDialog(error.title,error.message,true)

    }

    fun showDialog(title: String?, message: String?, navigate: Boolean) {
        // Shows the dialog only when no other dialog is held and the activity is present and not
        // finishing. Otherwise the message is dropped.
        if (dialog == null && activity != null && activity?.isFinishing == false) {
            dialog  = DialogUtils.showOneButtonDialog(
                activity,title,message,resources.getString(R.string.ok) ,
                    SessionDialogClickListener(this, navigate, 2)
            )
            dialog?.show()
        }
    }
}
