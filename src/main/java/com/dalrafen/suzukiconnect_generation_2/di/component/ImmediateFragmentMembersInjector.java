/*
 * Fills a gasoline immediate climate fragment's fields from the application component. The private
 * method sets the data manager as both preferenceManager and dataStore and sets the Firebase
 * helper. It then builds the view model from a further data manager and attaches a repository over
 * the component's end points.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen2andGen2Pt3.gasoline.GasolineRemoteAcRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.GasolineImmediateClimateFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel;

import dagger.android.AndroidInjector;

public final class ImmediateFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public ImmediateFragmentMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object arg0) {
    injectGasolineImmediateClimateFragment((GasolineImmediateClimateFragment) arg0);
  }

  private GasolineImmediateClimateFragment injectGasolineImmediateClimateFragment(
      GasolineImmediateClimateFragment gasolineImmediateClimateFragment) {
    gasolineImmediateClimateFragment.preferenceManager =  appComponent.provideDataManagerProvider.get();
    gasolineImmediateClimateFragment.firebaseTokenManager =  appComponent.provideFirebaseHelperProvider.get();
    // Each of these fields comes from its own provider call, so whether they share one instance
    // depends on the provider.
    gasolineImmediateClimateFragment.dataStore = appComponent.provideDataManagerProvider.get();
    SharedPrefsManager sharedPrefsManager = appComponent.provideDataManagerProvider.get();
    GasolineImmediateClimateControlViewModel viewModel = new GasolineImmediateClimateControlViewModel(sharedPrefsManager);
    // The repository is set after construction, so the view model's constructor runs without it,
    // and the view model reaches the fragment only once both are in place.
    viewModel.gasolineRemoteAcRepository = new GasolineRemoteAcRepository(appComponent.getEndPoints());
    gasolineImmediateClimateFragment.gasolineRemoteAcViewModel = viewModel;

    return gasolineImmediateClimateFragment;
  }
}
