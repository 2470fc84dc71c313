/*
 * Injects an ActivateImmobilizationFragment using only the application component. Besides the
 * preference manager and Firebase helper, it builds a RemoteImmobilizerRepository over the API
 * service from createApiService and wraps it in a RemoteImmobilizerViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.settings.remoteimmobilizer.RemoteImmobilizerRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer.ActivateImmobilizationFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.remoteimmobilizer.RemoteImmobilizerViewModel;
import dagger.android.AndroidInjector;

public final class RemoteImmobilizerInjector implements AndroidInjector {
    public final AppComponent component;

    public RemoteImmobilizerInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object fragmentObj) {
        ActivateImmobilizationFragment fragment = (ActivateImmobilizationFragment) fragmentObj;
        fragment.preferenceManager = component.dataManagerProvider.get();
        fragment.firebaseHelper = component.firebaseTokenManagerProvider.get();;
        // This view model takes the repository in its constructor and receives its preference
        // manager afterwards, before the fragment gets it; most injectors here do the reverse,
        // passing preferences to the constructor.
        RemoteImmobilizerRepository remoteImmobilizerRepository= new RemoteImmobilizerRepository(component.createApiService());
        RemoteImmobilizerViewModel remoteImmobilizerViewModel = new RemoteImmobilizerViewModel(remoteImmobilizerRepository);
        remoteImmobilizerViewModel.preferenceManager = component.dataManagerProvider.get();
        fragment.mViewModel=remoteImmobilizerViewModel;
    }
}
