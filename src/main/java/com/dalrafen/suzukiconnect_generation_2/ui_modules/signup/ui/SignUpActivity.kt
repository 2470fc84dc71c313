package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.SimpleViewBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.WelcomeFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.SignUpEmptyViewModel
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import dagger.android.AndroidInjection
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import android.util.Log

class SignUpActivity : BaseActivity<SimpleViewBinding, SignUpEmptyViewModel>(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var signupViewModel: SignUpEmptyViewModel

    lateinit var signUpBinding: SimpleViewBinding

    /**
     * Get the activity's DI dispatching injector.
     *
     * @return A [DispatchingAndroidInjector] to inject members into Android framework instances.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Called when the activity is starting.
     * Injects dependencies, applies the current configuration, inflates the layout
     * and adds the [WelcomeFragment] to the container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are set before base class setup uses
        // them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Applies the current resource configuration to this activity before the layout is
        // inflated.
        var cc= resources.configuration
        Utility.adjustFontScale(cc, this)

        signUpBinding = DataBindingUtil.setContentView(this, R.layout.activity_signup)

        // Only adds the WelcomeFragment on first creation; on recreation with saved state the
        // fragment manager restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.fragment_container, WelcomeFragment.newInstance(), "WelcomeFragment")
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_signup

    /**
     * Must match the data binding variable id that the layout binds the view model to.
     */
    override fun getBindingVariableId(): Int = 3

    /**
     * Relies on injection in onCreate having already set signupViewModel, otherwise the lateinit
     * throws.
     */
    override fun createViewModel(): SignUpEmptyViewModel = signupViewModel


    /**
     * Nothing to do when a fragment is attached.
     */
    override fun onFragmentAttached() {
    }

    /**
     * Logs the tag of the detached fragment.
     *
     * @param tag The fragment's tag
     */
    override fun onFragmentDetached(tag: String?) {
        Log.i("MESSAGE", "onFragmentDetached : tag " + tag)
    }

    /**
     * Handles the back button press event with the default behaviour.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Lifecycle method called when the Activity is being destroyed.
     * Unbinds the layout binding if it was created.
     * */
    override fun onDestroy() {
        super.onDestroy()
        // Guards against onDestroy running before setContentView assigned the binding, which would
        // throw on access.
        if (::signUpBinding.isInitialized) {
            signUpBinding.unbind()
        }
    }
}
