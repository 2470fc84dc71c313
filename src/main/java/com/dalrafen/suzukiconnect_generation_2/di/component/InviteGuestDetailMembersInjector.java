/*
 * Injects the guest user editing fragment with the data manager and token manager from the
 * application component. It also gets a new view model built around a new API-backed guest user
 * repository.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.inviteguestuser.EditGuestUserRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.EditGuestUserFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.EditGuestUserViewModel;

public final class InviteGuestDetailMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;

    public InviteGuestDetailMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public @Override void inject(Object injectedObj) {
        // The cast fails for any object other than that fragment before any field is set, so a
        // wrong call leaves nothing half injected.
        EditGuestUserFragment editGuestUserFragment = (EditGuestUserFragment) injectedObj;
        editGuestUserFragment.preferenceManager = appComponent.dataManagerProvider.get();
        editGuestUserFragment.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        EditGuestUserViewModel editGuestUserViewModel = new EditGuestUserViewModel(new EditGuestUserRepository(appComponent.createApiService()));
        editGuestUserFragment.mViewModel = editGuestUserViewModel;
    }
}
