/*
 * Binds the sign-in layout, which includes a header binding at slot 4, to a login request model
 * and a LoginViewModel. The setters mark dirty bits and schedule a rebind. A full rebind attaches
 * two click callbacks and one text-change callback, and every executeBindings also flushes the
 * included binding. The callbacks reach onItemClick and onTextChanged by id, and those call the
 * view model's navigator: text in passwordInput is stored as the password and session id and then
 * saved, the login button starts the biometric prompt, and the logo opens registration.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding

import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel
import com.dalrafen.suzukiconnect_generation_2.generated.callback.ClickCallback
import com.dalrafen.suzukiconnect_generation_2.generated.callback.TextChangedCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.SignInNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.LoginViewModel

/**
 * Passes slots of the 26-slot array to the base class. Slot 4 holds the included header binding
 * that mapBindings creates from DEFAULT_INCLUDES, not a plain view.
 */
@Suppress("UnknownNullness", "DEPRECATION")
class SignInBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: android.view.View, bindings: Array<Any?>
) : 
    LoginBinding2(bindingComponent, view, bindings[5] as TextView, bindings[2] as Button, bindings[12] as TextView , bindings[3] as ImageView , bindings[13] as Button , bindings[14] as ConstraintLayout , bindings[8] as TextInputEditText , bindings[7] as TextInputLayout , bindings[1] as TextInputEditText , bindings[9] as TextInputLayout , bindings[10] as CheckBox , bindings[19] as TextView , bindings[4] as LoaderBinding ),
    TextChangedCallback.TextChangedListener, ClickCallback.ClickListener {

    companion object {
        /**
         * Declares that the root (slot 0) contains one include, the welcome_header_view layout,
         * whose binding is stored in slot 4.
         */
        val DEFAULT_INCLUDES =
            ViewDataBinding.IncludedLayouts(26)
        /**
         * Maps view ids to slots 5 to 25; only some of those slots are passed to the base class.
         */
        val SPARSE_INT_ARRAY_IDS = android.util.SparseIntArray()
        init {
            DEFAULT_INCLUDES.setIncludes(
                0, intArrayOf(4),
                intArrayOf(R.layout.welcome_header_view), arrayOf("welcome_header_view")
            )
        }
        init {
        	SPARSE_INT_ARRAY_IDS.put(R.id.env_info, 5);
        	SPARSE_INT_ARRAY_IDS.put(R.id.login_fields_cl, 6);
        	SPARSE_INT_ARRAY_IDS.put(R.id.mobile_input, 7);
        	SPARSE_INT_ARRAY_IDS.put(R.id.mobile_et, 8);
        	SPARSE_INT_ARRAY_IDS.put(R.id.password_input, 9);
        	SPARSE_INT_ARRAY_IDS.put(R.id.remember_me_cb, 10);
        	SPARSE_INT_ARRAY_IDS.put(R.id.remember_me_tv, 11);
        	SPARSE_INT_ARRAY_IDS.put(R.id.forgot_password_tv, 12);
        	SPARSE_INT_ARRAY_IDS.put(R.id.login_btn, 13);
        	SPARSE_INT_ARRAY_IDS.put(R.id.login_with_cl, 14);
        	SPARSE_INT_ARRAY_IDS.put(R.id.login_with_tv, 15);
        	SPARSE_INT_ARRAY_IDS.put(R.id.face_id_btn, 16);
        	SPARSE_INT_ARRAY_IDS.put(R.id.lets_connect_cl, 17);
        	SPARSE_INT_ARRAY_IDS.put(R.id.lets_connect_tv, 18);
        	SPARSE_INT_ARRAY_IDS.put(R.id.resubscription_tv, 19);
        	SPARSE_INT_ARRAY_IDS.put(R.id.main_top_guideline, 20);
        	SPARSE_INT_ARRAY_IDS.put(R.id.guideline, 21);
        	SPARSE_INT_ARRAY_IDS.put(R.id.guideline2, 22);
        	SPARSE_INT_ARRAY_IDS.put(R.id.guideline3, 23);
        	SPARSE_INT_ARRAY_IDS.put(R.id.guideline4, 24);
        	SPARSE_INT_ARRAY_IDS.put(R.id.forgot_password_guideline, 25);
        }
    }

    // Bit 2: login request, bit 4: view model, bit 8: full rebind
    var dirtyFlags = -1L
    /**
     * These are created in init with ids 2, 3 and 1 respectively, and the id selects the branch in
     * onItemClick or onTextChanged.
     */
    val loginClickCallback: com.dalrafen.suzukiconnect_generation_2.generated.callback.ClickCallback
    val rememberMeCallback:com.dalrafen.suzukiconnect_generation_2.generated.callback.ClickCallback
    val faceIdCallback: com.dalrafen.suzukiconnect_generation_2.generated.callback.TextChangedCallback

    /**
     * Sets bit 2 and schedules a rebind. executeBindings never tests bit 2, so this only stores
     * the model that onTextChanged writes into.
     */
    override fun setLoginRequest(model: LoginRequestModel?) {
        this.loginRequest = model
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        notifyChange()
        requestRebind()
    }

    /**
     * Sets bit 4 the same way. While the view model is null, both callbacks do nothing.
     */
    override fun setLoginViewModel(viewModel: LoginViewModel?) {
        this.loginViewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4
        }
        notifyChange()
        requestRebind()
    }

    /**
     * Ignores sourceId, so it reacts to every text change on passwordInput. Each keystroke calls
     * navigateToMPin, copies the full text into the request's password and the view model's
     * sessionId, then calls saveCredentials with sessionToken and that text.
     */
    override fun onTextChanged(sourceId: Int, editable: Editable?) {
        val model = this.loginRequest
        val viewModel = this.loginViewModel
        if (viewModel != null && editable != null) {
            var pass = editable.toString()
            viewModel.getNavigator().navigateToMPin()
            model.password = pass
            viewModel.sessionId=model.password
            viewModel.getNavigator().saveCredentials(viewModel.sessionToken,model.password)
        }
    }

    /**
     * Id 2 comes from the loginButton callback and id 3 from the logoImage callback; other ids are
     * ignored.
     */
    override fun onItemClick(sourceId: Int) {
        when (sourceId) {
            2 -> {
                val viewModel = this.loginViewModel
                if (viewModel != null) {
                    // Calls saveCredentials with two empty strings and sets the
                    // is_finger_print_login preference to true before showing the biometric
                    // prompt.
                    viewModel.getNavigator().saveCredentials("","")
                    viewModel.preferenceManager.putBoolean(
                        "is_finger_print_login",
                        true
                    )
                    viewModel.getNavigator().showBiometricPrompt()
                }
            }
            // The cast to SignInNavigator throws ClassCastException if the navigator is of another
            // type.
            3 -> {
                val viewModel = this.loginViewModel
                if (viewModel != null) {
                    (viewModel.getNavigator() as SignInNavigator).navigateToRegister()
                }
            }
        }
    }

    override fun executeBindings() {
        val flags: Long
        // Reads and clears the flags under the lock, so a setter that runs meanwhile is kept for
        // the next rebind.
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Bit 8 is set only by invalidateAll, and it attaches the listeners: loginButton gets id
        // 2, logoImage gets id 3, and passwordInput gets the text watcher with id 1.
        if (flags and 8L != 0L) {
            this.loginButton.setOnClickListener(this.loginClickCallback)
            this.logoImage.setOnClickListener(this.rememberMeCallback)
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, this.faceIdCallback, null)

        }
        // Runs on every pass regardless of the flags, so the included header is rebound along with
        // this binding.
        toolbarInclude.executePendingBindings()
    }

    /**
     * Returns true if either this binding or the included header has work pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Resets the flags to exactly 8 and invalidates the include as well, so both rebind fully on
     * the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8
        }
        toolbarInclude.invalidateAll()
        requestRebind()
    }

    /**
     * Id 1 sets the login request and 3 the view model; any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setLoginRequest(value as LoginRequestModel?)
        } else if (3 == variableId) {
            setLoginViewModel(value as LoginViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Inflation entry point: mapBindings fills 26 slots using the include table and the id table.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 26, DEFAULT_INCLUDES, SPARSE_INT_ARRAY_IDS)
    )

    /**
     * setContainedBinding registers the header binding as a child of this one. invalidateAll runs
     * last, after the callbacks exist, so the first executeBindings has them to attach.
     */
    init {
        this.loginButton.setTag(null)
        this.logoImage.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.passwordInput.setTag(null)
        setContainedBinding(this.toolbarInclude)
        view.setTag(R.id.dataBinding, this)
        this.loginClickCallback =
            com.dalrafen.suzukiconnect_generation_2.generated.callback.ClickCallback(
                this,
                2
            )
        this.rememberMeCallback = com.dalrafen.suzukiconnect_generation_2.generated.callback.ClickCallback(
            this,
            3
        )
        this.faceIdCallback =
            com.dalrafen.suzukiconnect_generation_2.generated.callback.TextChangedCallback(
                this,
                1
            )
        invalidateAll()
    }
}
