/*
 * Fills a MobileLinkCheckFragment from the app component and the dashboard component. The token
 * manager comes from a provider, and a CheckMobileLinkViewModel is built over a
 * ValidateMobileRepository that takes a new API service and the provider's keys. The activity is
 * read from the dashboard component. A new view model is built on every inject, so fragments never
 * share one.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.demouser.ValidateMobileRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.CheckMobileLinkViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.MobileLinkCheckFragment;

/**
 * Injects a MobileLinkCheckFragment with a mobile-validation view model and the activity.
 */
public final class MobileLinkCheckMembersInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent activityModule;

    public MobileLinkCheckMembersInjector(AppComponent appComponent,
                                   DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object instance) {
        // Other types fail here with ClassCastException, before any field is set.
        MobileLinkCheckFragment target = (MobileLinkCheckFragment) instance;
        target.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        // The repository takes both a new api service and the keys from the provider.
        CheckMobileLinkViewModel mobileLinkCheckViewModel =
                new CheckMobileLinkViewModel(
                new ValidateMobileRepository(appComponent.createApiService(),
                        appComponent.keysProvider.get()));
        appComponent.dataManagerProvider.get();
        // The view model is assigned before the activity, but these are plain field writes that do
        // not depend on each other, so their order can change.
        target.mobileLinkViewModel = mobileLinkCheckViewModel;
        // The activity comes from the DashBoardSubcomponent passed in at construction.
        target.dashboardActivity = activityModule.activity;
        // These provider calls have no assignment, so removing them changes no field on the
        // fragment.
        appComponent.dataManagerProvider.get();
        appComponent.keysProvider.get();
    }
}
