/*
 * Sets a VerifyVinFragment's preferenceManager, its firebaseHelper field from
 * firebaseTokenManagerProvider, and its view model from the app component. The view model's
 * repository is built on createApiService() each time inject() runs. No activity or parent
 * component is involved.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.signin.VerifyVinRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.VerifyVinFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.VerifyVinViewModel;

/**
 * Injects a VerifyVinFragment using only app-wide providers, with no activity reference.
 */
public final class VerifyVinMembersInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public VerifyVinMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        // The cast fails with ClassCastException for any other type, before any field is written.
        VerifyVinFragment target = (VerifyVinFragment) instance;
        target.preferenceManager = appComponent.dataManagerProvider.get();
        // This takes the token manager binding, whereas VehicleHealthDetailMembersInjector fills
        // its firebaseHelper from firebaseHelperProvider.
        target.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        // Argument order matters here: repository first, then the data manager, unlike several
        // other view models in this package.
        target.verifyVinViewModel = new VerifyVinViewModel(
                new VerifyVinRepository(appComponent.createApiService()), appComponent.dataManagerProvider.get());
        // Fetched again from the provider rather than reusing the value assigned to
        // preferenceManager.
        target.preferenceManager = appComponent.dataManagerProvider.get();
    }
}
