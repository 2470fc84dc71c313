/*
 * Members injector for GuestUserFeaturesFragment. It sets the preferences and Firebase token
 * manager from app-level providers and builds a GuestUserFeaturesViewModel over a new repository.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.inviteguestuser.GuestUserFeaturesRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.GuestUserFeaturesFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.GuestUserFeaturesViewModel;

/**
 * Fills a GuestUserFeaturesFragment using only the app-wide component.
 */
public final class GuestUserFeaturesMembersInjector implements dagger.android.AndroidInjector {

    /**
     * The only source of dependencies; the dashboard subcomponent is not reachable from here.
     */
    public final AppComponent appComponent;

    public GuestUserFeaturesMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Each call builds a new repository and view model, so fragment instances never share them.
     */
    public @Override void inject(Object injectedObj) {
        GuestUserFeaturesFragment guestUserFeaturesFragment = (GuestUserFeaturesFragment) injectedObj;
        guestUserFeaturesFragment.preferenceManager = appComponent.dataManagerProvider.get();
        // The view model takes no preferences; only the fragment holds the data manager.
        guestUserFeaturesFragment.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        // The repository is passed to the constructor, so it is set before the view model is used.
        GuestUserFeaturesViewModel guestUserFeaturesViewModel = new GuestUserFeaturesViewModel(new GuestUserFeaturesRepository(appComponent.createApiService()));
        // Assigned last, after the repository and view model have been built.
        guestUserFeaturesFragment.viewModel = guestUserFeaturesViewModel;
        // Comes from the same provider as preferenceManager, so both fields come from one source.
    }
}
