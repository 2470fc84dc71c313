/*
 * Fills an EditProfileFragment: the preference and token managers come from the AppComponent's
 * providers, while a new view model is built on every inject call, wrapping a new
 * EditProfileRepository over the service that createApiService returns.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.editProfile.EditProfileRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.EditProfileFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.EditProfileViewModel;

public final class EditProfileMembersInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public EditProfileMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        EditProfileFragment target = (EditProfileFragment) instance;
        target.preferenceManager = appComponent.dataManagerProvider.get();
        target.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        // Each injected fragment gets its own view model and repository, so state in one of them
        // is never shared with another fragment through this injector.
        target.editProfileViewModel =
                new EditProfileViewModel(
                new EditProfileRepository(appComponent.createApiService()));
    }
}
