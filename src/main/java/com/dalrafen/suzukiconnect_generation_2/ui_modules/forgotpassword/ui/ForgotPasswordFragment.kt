/*
 * Runs the forgot-password form. As the user types, the fragment stores the mobile number in
 * ForgotPasswordViewModel and enables the submit button only for a well-formed number. A click on
 * btn_next checks connectivity and launches validateMobileNo in the view model's scope. The
 * fragment attaches itself to the view model as its ForgotPasswordView, so results come back
 * through showProgress, setInlineError, setButtonEnabled, showError and navigateToOtp. Losing
 * focus, touching the form background and closing the keyboard all rerun checkMobileNo on a
 * non-empty field or clear the inline error. navigateToOtp hands the number and OAI to
 * ValidateOtpFragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.forgotpassword.ForgotPasswordResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.FormBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.ValidateOtpFragment
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.forgotpassword.ForgotPasswordViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.forgotpassword.validateMobileNo
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.viewModelScope
import android.util.Log

class ForgotPasswordFragment : BaseFragment<FormBinding, ForgotPasswordViewModel?>(), Injectable,
  ForgotPasswordView, View.OnFocusChangeListener, View.OnTouchListener, View.OnClickListener,
  TextWatcher {
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
  /**
   * Holds the inflated layout; every access is null-safe, so calls made while it is null do
   * nothing to the UI.
   */
  protected var binding: FormBinding? = null
  /**
   * Must be set before onCreateView runs, since onCreateView calls attachView on it and a lateinit
   * read would otherwise throw.
   */
  lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
  /**
   * Holds the last dialog created here; showError only opens a new one while this is still null.
   */
  var dialog: Dialog? = null
  private val viewCache: MutableMap<String, Any> = LinkedHashMap()
  private val selectionCallback: SelectionModeCallback =
    SelectionModeCallback()
  private val insertionCallback: InsertionModeCallback =
    InsertionModeCallback()
  private val keyboardListener: KeyboardToggleListener.KeyboardVisibilityCallback =
    object : KeyboardToggleListener.KeyboardVisibilityCallback {
      // Closing the keyboard with text in the field runs checkMobileNo. Opening the keyboard, or
      // closing it on an empty field, clears the inline error instead.
      override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        Log.i("MESSAGE", "keyboard visible: " + isOpen)
        if (!isOpen) {
          if (!TextUtils.isEmpty(binding?.inputText?.text.toString())) {
            this@ForgotPasswordFragment.forgotPasswordViewModel.checkMobileNo()
            return
          }
        }
        setInlineError(false)
      }
    }

  override fun onAttach(context: Context) {
    dagger.android.support.AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Pan mode keeps the focused number field visible above the keyboard without resizing the
    // layout.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    Evtetra.view = "ForgotPassword"
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false, null)
    binding?.bindEvents()
    // Once attached, afterTextChanged and the view model can reach this fragment through
    // attachedView.
    forgotPasswordViewModel.attachView(this)
    binding?.extraField?.unitText?.text = resources.getString(R.string.forgot_password_title)
    binding?.extraField?.valueText?.text = resources.getString(R.string.enter_mobile_number)
    // Touches on the form background go to onTouch, which hides the keyboard and revalidates the
    // field.
    binding?.formContainer?.setOnTouchListener(this)
    binding?.inputText?.onFocusChangeListener = this
    binding?.inputText?.addTextChangedListener(this)
    binding?.submitButton?.setOnClickListener(this)
    // Block copy/paste menus on the mobile number field
    binding?.inputText?.customSelectionActionModeCallback = selectionCallback
    binding?.inputText?.customInsertionActionModeCallback = insertionCallback
    binding?.includedHeader?.rootLayout?.setOnClickListener(this)
    // The listener is registered each time the view is created, but unregistered only in onDetach.
    KeyboardToggleListener.KeyboardVisibility.register(requireActivity(), keyboardListener)
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearCache()
  }

  override fun onDetach() {
    super.onDetach()
    KeyboardToggleListener.KeyboardVisibility.unregister(keyboardListener)
  }

  override fun showError(errorResponse: ErrorResponse?) {
    dismissProgressDialog()
    // The progress dialog is always dismissed. Only the first error entry is shown, and only when
    // the list is non-empty, no dialog is stored yet and the activity is not finishing.
    if (!errorResponse!!.getError().isEmpty() && dialog == null) {
      if (activity != null && activity != null && !activity!!.isFinishing()) {
        dialog = DialogUtils.showOneButtonDialog(
          activity,
          errorResponse.getError().get(0).getErrorTitle()!!,
          errorResponse.getError().get(0).getErrorMessage(),
          resources.getString(R.string.okay),
          ClickDispatcher(this, 3)
        )
        dialog?.show()
      }
    }
  }

  override fun clearCache() {
    viewCache.clear()
  }

  override fun setInlineError(isEnabled: Boolean) {
    Log.i("MESSAGE", "mobileInLineError : isEnabled : " + isEnabled)
    if (isEnabled) {
      // The message is the inline error icon string followed by the invalid-number text.
      binding?.inputLayout?.setError(
        resources.getString(R.string.inline_error_icon) + resources.getString(
          R.string.error_invalid_mobile_number
        )
      )
    } else {
      // Both the error text and the error-enabled flag are reset, so no error state is left on the
      // layout.
      binding?.inputLayout?.error = null
      binding?.inputLayout?.isErrorEnabled = false
    }
  }

  override fun setButtonEnabled(isEnabled: Boolean) {
    binding?.submitButton?.isEnabled = isEnabled
  }

  override fun showProgress() {
    showProgress(resources.getString(R.string.progress_text))
  }

  override fun onFocusChange(view: View?, isFocused: Boolean) {
    // Any focus change clears the error first. Leaving the field then runs checkMobileNo.
    setInlineError(false)
    if (!isFocused) {
      forgotPasswordViewModel.checkMobileNo()
    }
  }

  override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
    // Returning false leaves the touch unconsumed so normal handling continues. A null view passes
    // the safe call here but throws at the non-null assertion below.
    view?.performClick()
    hideKeyboard(requireActivity(), view!!)
    if (TextUtils.isEmpty(binding?.inputText?.text)) {
      setInlineError(false)
    } else {
      forgotPasswordViewModel.checkMobileNo()
    }
    return false
  }

  /**
   * Because onCreateActionMode returns false, Android never starts the selection action mode, so
   * no selection toolbar appears and the other callbacks are not reached.
   */
  private class SelectionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
      return false
    }

    override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
      return false
    }

    override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
      return false
    }

    override fun onDestroyActionMode(actionMode: ActionMode?) {}
  }

  /**
   * Same as SelectionModeCallback, but for the caret menu that offers paste into the field.
   */
  private class InsertionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
      return false
    }

    override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
      return false
    }

    override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
      return false
    }

    override fun onDestroyActionMode(actionMode: ActionMode?) {}
  }

  override fun afterTextChanged(editable: Editable?) {
    forgotPasswordViewModel.mobileNo = editable.toString()
    // Button state is left alone until the view has been attached in onCreateView.
    if (forgotPasswordViewModel.attachedView != null) {
      val mobileNo = forgotPasswordViewModel.mobileNo
      if (mobileNo != null) {
        // The number must be exactly 10 characters, all digits, and start with 6, 7, 8 or 9. For
        // example, 9876543210 passes, while 5876543210 and 987654321 fail.
        val pattern: Pattern = Pattern.compile("^[9876]")
        if (mobileNo.length > 0 && mobileNo.length == 10
          && TextUtils.isDigitsOnly(mobileNo)
          && pattern.matcher(mobileNo).find()
        ) {
          // A well-formed number both enables the button and triggers checkMobileNo.
          forgotPasswordViewModel.attachedView?.setButtonEnabled(true)
          forgotPasswordViewModel.checkMobileNo()
          return
        }
      }
      // Any text that fails the rules, including empty text, disables the button.
      forgotPasswordViewModel.attachedView?.setButtonEnabled(false)
    }
  }

  override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
  override fun onClick(v: View?) {
    // Clicks on phone_et do nothing, back_main pops the back stack at once, and btn_next submits;
    // any other id is ignored.
    if (v == null || v.id != R.id.phone_et) {
      if (v == null || v.id != R.id.back_main) {
        if (v != null && v.id == R.id.btn_next) {
          if (activity != null) {
            // Validation runs in the view model's coroutine scope, so it is tied to the view
            // model's lifetime rather than to this view.
            if (NetworkChecker.getInstance(activity!!)?.isConnected() == true) {
              val viewModel = forgotPasswordViewModel
              viewModel.viewModelScope.launch { viewModel.validateMobileNo() }
            } else {
              if (activity != null && activity != null && !activity!!.isFinishing()) {
                // With no connection, a network error dialog is shown and no validation is
                // launched.
                dialog = DialogUtils.showTwoButtonDialog(
                  activity,
                  getString(R.string.network_error),
                  getString(R.string.no_internet),
                  getString(R.string.okay),
                  TaggedClickListener(this, 6), null, null
                )
                dialog?.show()
              }
            }
          }
        }
      } else {
        activity?.supportFragmentManager?.popBackStackImmediate()
      }
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

  override fun navigateToOtp(response: ForgotPasswordResponse?) {
    dismissProgressDialog()
    // The OAI from the response is kept in savedMobileNo and passed on below; a null response
    // throws at the assertion.
    forgotPasswordViewModel.savedMobileNo = response!!.result.forgotPasswordData.oai.toString()
    val bundle: Bundle = Bundle()
    val validateOtpFragment: ValidateOtpFragment = ValidateOtpFragment()
    validateOtpFragment.arguments = bundle
    val bundle1: Bundle = Bundle()
    // The typed number is sent as a Long under Mobile; when mobileNo is null the key is left out.
    forgotPasswordViewModel.mobileNo?.let {
      bundle1.putLong(
        "Mobile",
        it.toLong()
      )
    }
    bundle1.putString(
      "OAI",
      forgotPasswordViewModel.savedMobileNo
    )
    bundle1.putBoolean("IsSignUp", false)
    // These arguments replace the empty bundle assigned above, so ValidateOtpFragment receives
    // Mobile, OAI and IsSignUp set to false.
    validateOtpFragment.arguments = bundle1
    activity?.supportFragmentManager?.let { fragmentManager ->
      val transaction = fragmentManager.beginTransaction()
      // Adding to the back stack lets back return to this form. commitAllowingStateLoss lets the
      // commit go ahead even after the activity has saved its state, though the transaction is
      // then not kept on restore.
      transaction.addToBackStack("ValidateOtpFragment")
      transaction.replace(
        R.id.fragment_container,
        validateOtpFragment,
        "ValidateOtpFragment"
      )
      transaction.commitAllowingStateLoss()
    }
  }

}
