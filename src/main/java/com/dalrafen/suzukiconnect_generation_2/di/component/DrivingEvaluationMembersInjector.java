/*
 * Fills a driving analysis fragment's fields from the application component when inject is called.
 * The fragment receives the Firebase helper and a new DrivingAnalysisViewModel, whose repository
 * is built over the component's end points, and no dashboard subcomponent is needed.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.drivingevaluation.DrivingAnalysisRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment.DrivingAnalysisFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.drivingevaluation.DrivingAnalysisViewModel;

import dagger.android.AndroidInjector;

public final class DrivingEvaluationMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public DrivingEvaluationMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object arg0) {
    // A wrong argument type ends here in ClassCastException, before any provider is touched.
    injectDrivingAnalysisFragment((DrivingAnalysisFragment) arg0);
  }

  private DrivingAnalysisFragment injectDrivingAnalysisFragment(
      DrivingAnalysisFragment drivingAnalysisFragment) {
    drivingAnalysisFragment.firebaseTokenManager =  appComponent.provideFirebaseHelperProvider.get();
    // The data manager is resolved but not used by the view model.
    SharedPrefsManager sharedPrefsManager = appComponent.provideDataManagerProvider.get();
    // The repository and view model are created anew on each injection, so two injected fragments
    // do not share them.
    drivingAnalysisFragment.mViewModel = new DrivingAnalysisViewModel(new DrivingAnalysisRepository(appComponent.getEndPoints()));
    return drivingAnalysisFragment;
  }



}
