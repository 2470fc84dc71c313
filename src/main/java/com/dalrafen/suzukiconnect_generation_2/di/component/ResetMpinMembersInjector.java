/*
 * Injects a ResetMpinFragment from the app component. The preference and token managers and a data
 * manager come from providers, and a ResetMpinViewModel is built over a SetMpinRepository with a
 * new API service. The only state is the app component, so one injector can serve any number of
 * fragments.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.signin.SetMpinRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.ResetMpinFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.account.ResetMpinViewModel;
import dagger.android.AndroidInjector;

/**
 * Fills a ResetMpinFragment with a new view model and its repository.
 */
public final class ResetMpinMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public ResetMpinMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        // The cast throws ClassCastException for any other type.
        ResetMpinFragment resetMpinFragment = (ResetMpinFragment) obj;
        // preferenceManager and dataManager come from separate get calls on the same provider;
        // whether they share an object depends on that provider's scoping.
        resetMpinFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        resetMpinFragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
        // The view model gets its own data manager from a separate get() call.
        resetMpinFragment.viewModel = new ResetMpinViewModel(new SetMpinRepository(this.appComponent.createApiService()),
                this.appComponent.dataManagerProvider.get());
        resetMpinFragment.dataManager = this.appComponent.dataManagerProvider.get();
    }

}
