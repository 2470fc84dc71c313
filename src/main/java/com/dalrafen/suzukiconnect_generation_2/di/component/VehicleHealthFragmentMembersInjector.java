package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthFragment;
import dagger.android.AndroidInjector;

/**
 * Needs the ActivityModule as well as the app component, because the fragment gets the module's
 * activity.
 */
public final class VehicleHealthFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityModule dataComponent;

  public VehicleHealthFragmentMembersInjector(AppComponent appComponent,
      ActivityModule dataComponent) {
    this.appComponent = appComponent;
    this.dataComponent = dataComponent;
  }

  @Override
  public final void inject(Object o) {
    VehicleHealthFragment instance = (VehicleHealthFragment)o;
    AppComponent c = appComponent;
    instance.preferenceManager = c.dataManagerProvider.get();
    instance.firebaseHelper = c.firebaseBProvider.get();
    instance.vehicleHealth = c.vehicleHealthProvider.get();
    // Copies the module's activity reference at inject time; a later change to the module is not
    // seen.
    instance.activity = dataComponent.activity;
  }
}
