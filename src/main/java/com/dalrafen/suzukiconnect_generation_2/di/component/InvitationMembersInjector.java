/*
 * Injects an InvitationFragment from the app component. The preference and token managers come
 * from providers, and the invitation view model is assembled from a new repository over a new API
 * service plus a data manager.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.signin.InvitationRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.InvitationFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.InvitationViewModel;
import dagger.android.AndroidInjector;

/**
 * Holds only the app component, so one instance can inject any number of invitation fragments.
 */
public final class InvitationMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public InvitationMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object o) {
    // A non-InvitationFragment argument fails here with ClassCastException before any field is
    // set.
    InvitationFragment instance = (InvitationFragment)o;
    AppComponent c = appComponent;
    instance.preferenceManager = c.dataManagerProvider.get();
    instance.firebaseTokenManager = c.firebaseTokenManagerProvider.get();
    // A new view model and repository are built on every inject, each with its own API service.
    instance.invitationViewModel = new InvitationViewModel(new InvitationRepository(c.createApiService()), c.dataManagerProvider.get());
  }
}
