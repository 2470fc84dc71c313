/*
 * Fills the fields of an alert notification fragment from the application component. inject casts
 * its argument and passes it to the private method. That method reads the data manager and
 * Firebase helper providers, builds a repository over the component's end points, wraps it in a
 * new view model and stores that view model on the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.alertnotification.alert.AlertNotificationRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alert.AlertNotificationViewModel;

import dagger.android.AndroidInjector;

public final class AlertFragmentMembersInjector implements AndroidInjector {

  public final AppComponent appComponent;

  public AlertFragmentMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object arg0) {
    // An argument that is not an AlertNotificationFragment fails here with ClassCastException, and
    // the fragment the private method returns is discarded.
    injectAlertNotificationFragment((AlertNotificationFragment) arg0);
  }

  private AlertNotificationFragment injectAlertNotificationFragment(
          AlertNotificationFragment alertNotificationFragment) {
    alertNotificationFragment.preferenceManager = appComponent.provideDataManagerProvider.get();
    alertNotificationFragment.firebaseTokenManager = appComponent.provideFirebaseHelperProvider.get();
    alertNotificationFragment.dataManager = appComponent.provideDataManagerProvider.get();
    AlertNotificationRepository alertNotificationRepository = new AlertNotificationRepository(appComponent.getEndPoints());
    // preferenceManager is assigned after construction, so the view model's constructor runs without it.
    AlertNotificationViewModel alertNotificationViewModel = new AlertNotificationViewModel(alertNotificationRepository);
    alertNotificationViewModel.preferenceManager = appComponent.provideDataManagerProvider.get();
    // The view model is assigned only after its preferenceManager is set, so the fragment never
    // holds it without one.
    alertNotificationFragment.alertNotificationViewModel = alertNotificationViewModel;
    return alertNotificationFragment;
  }
}
