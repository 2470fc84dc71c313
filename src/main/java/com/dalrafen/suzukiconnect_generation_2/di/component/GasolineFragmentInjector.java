package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.common.CommonGasolineAcBaseModel;
import dagger.android.AndroidInjector;

/**
 * Fills the injected fields of a ClimateControlFragment.
 */
public final class GasolineFragmentInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public GasolineFragmentInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // Throws ClassCastException for any other type.
    ClimateControlFragment paramClimateControlFragment = (ClimateControlFragment) paramObject;
    paramClimateControlFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    // the view model is created but not kept on the fragment
    new CommonGasolineAcBaseModel();
    // The activity comes from the dashboard subcomponent, so this injector only applies within
    // that graph; the fragment is given the token manager and the activity, and no view
    // model field is set.
    paramClimateControlFragment.dashboardActivity = activityComponent.activity;
  }
}
