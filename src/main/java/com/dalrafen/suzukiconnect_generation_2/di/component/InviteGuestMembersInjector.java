/*
 * Injects an InviteGuestUserFragment with its preference and Firebase helpers and a view model
 * built over a new InviteGuestUserRepository. It uses only AppComponent providers and the API
 * service.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.inviteguestuser.InviteGuestUserRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.InviteGuestUserFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.InviteGuestUserViewModel;
import dagger.android.AndroidInjector;

public final class InviteGuestMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public InviteGuestMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        InviteGuestUserFragment inviteGuestUserFragment = (InviteGuestUserFragment) obj;
        inviteGuestUserFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        inviteGuestUserFragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
        // The view model goes into a field named mViewModel and is built fresh, together with its
        // repository, on every inject call.
        inviteGuestUserFragment.mViewModel = new InviteGuestUserViewModel(new InviteGuestUserRepository(this.appComponent.createApiService()));
    }

}
