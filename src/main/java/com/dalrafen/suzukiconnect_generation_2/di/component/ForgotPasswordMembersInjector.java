/*
 * Prepares a ForgotPasswordFragment with the Firebase helper and a view model built from the
 * component's login repository and keys; the view model's preference manager is then set as a
 * field. Only the AppComponent is used, matching ForgotPasswordSubcomponentFactory, which takes a
 * SignInActivitySubcomponent rather than a dashboard one.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword.ui.ForgotPasswordFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.forgotpassword.ForgotPasswordViewModel;
import dagger.android.AndroidInjector;

public final class ForgotPasswordMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public ForgotPasswordMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) obj;
        // Unlike most fragments here, this fragment gets no preference manager of its own; the
        // preference manager goes to the view model below.
        forgotPasswordFragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
        ForgotPasswordViewModel forgotPasswordViewModel = new ForgotPasswordViewModel(this.appComponent.createLoginRepository(),
                this.appComponent.keysProvider.get());
        forgotPasswordViewModel.preferenceManager = this.appComponent.dataManagerProvider.get();
        forgotPasswordFragment.forgotPasswordViewModel = forgotPasswordViewModel;
    }

}
