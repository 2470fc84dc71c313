package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthFragment;
import dagger.android.AndroidInjector;

/**
 * Takes the DashBoardSubcomponent as well as the app component; the fragment takes its activity
 * itself when it is attached.
 */
public final class VehicleHealthFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent dataComponent;

  public VehicleHealthFragmentMembersInjector(AppComponent appComponent,
      DashBoardSubcomponent dataComponent) {
    this.appComponent = appComponent;
    this.dataComponent = dataComponent;
  }

  @Override
  public final void inject(Object o) {
    VehicleHealthFragment instance = (VehicleHealthFragment)o;
    AppComponent c = appComponent;
    instance.firebaseTokenManager = c.firebaseTokenManagerProvider.get();
    instance.vm = c.vehicleHealthViewModelProvider.get();
  }
}
