/*
 * Gives a TermsAndConditionFragment its preference manager, Firebase helper, keys and the shared
 * view model factory, all from AppComponent providers. It then constructs a SettingsViewModel over
 * a new SettingsRepository and the preference manager.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.termsandcondition.TermsAndConditionFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel;
import dagger.android.AndroidInjector;

public final class TermsAndConditionMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public TermsAndConditionMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        TermsAndConditionFragment termsAndConditionFragment = (TermsAndConditionFragment) obj;
        termsAndConditionFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        termsAndConditionFragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
        termsAndConditionFragment.keys = this.appComponent.keysProvider.get();
        // The fragment takes the view model factory as a plain field, unlike
        // ParkingRatingFragment, which gets it through a setter.
        termsAndConditionFragment.viewModelFactory = this.appComponent.viewModelFactoryProvider.get();
        // The view model is built but not assigned to the fragment
        new SettingsViewModel(new SettingsRepository(this.appComponent.createApiService()),
                this.appComponent.dataManagerProvider.get());
    }

}
