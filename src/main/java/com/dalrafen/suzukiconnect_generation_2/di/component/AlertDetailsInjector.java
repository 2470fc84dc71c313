/*
 * Gives an AlertDetailsFragment its Firebase helper and a newly built AlertDetailsViewModel. It
 * draws only on the AppComponent, so it needs no activity-level graph.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.alertnotification.alertdetails.AlertDetailsRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.AlertDetailsViewModel;
import dagger.android.AndroidInjector;

public final class AlertDetailsInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;

  public AlertDetailsInjector(AppComponent paramAppComponent)
  {
    this.appComponent = paramAppComponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    AlertDetailsFragment paramAlertDetailsFragment = (AlertDetailsFragment) paramObject;
    paramAlertDetailsFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    // Two repositories are built from the same API service. One goes into the constructor, and the
    // other is then assigned to the alertDetailsRepository field, so after this step the field
    // holds the second instance.
    AlertDetailsViewModel alertDetailsViewModel = new AlertDetailsViewModel(new AlertDetailsRepository(appComponent.getApiService()));
    alertDetailsViewModel.alertDetailsRepository = new AlertDetailsRepository(appComponent.getApiService());
    paramAlertDetailsFragment.alertDetailsViewModel = alertDetailsViewModel;
  }
}
