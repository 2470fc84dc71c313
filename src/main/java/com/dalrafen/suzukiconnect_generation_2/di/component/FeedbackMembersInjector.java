/*
 * Gives a FeedbackFragment its preference and Firebase helpers and a view model wrapping a new
 * FeedbackRepository over the API service. It needs only the AppComponent, so it holds no activity
 * reference.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.settings.feedback.FeedbackRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui.FeedbackFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.feedback.FeedbackViewModel;
import dagger.android.AndroidInjector;

public final class FeedbackMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public FeedbackMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        FeedbackFragment feedbackFragment = (FeedbackFragment) obj;
        feedbackFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        feedbackFragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
        // The repository and the view model are both constructed on each inject, so a re-injected
        // fragment gets a new pair rather than the previous one.
        feedbackFragment.feedbackViewModel = new FeedbackViewModel(new FeedbackRepository(this.appComponent.createApiService()));
    }

}
