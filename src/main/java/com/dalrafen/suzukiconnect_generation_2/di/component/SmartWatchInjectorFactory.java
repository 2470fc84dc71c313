/*
 * Creates the members injector for a SmartWatchSettingsFragment, bound only to the app-level
 * component kept by the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch.SmartWatchSettingsFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class SmartWatchInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent daggerComponent;

  public SmartWatchInjectorFactory(AppComponent appComponent, DashBoardSubcomponent dashBoardSubcomponent) {
    daggerComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null argument or one of another type throws here, before the SmartWatchMembersInjector is
    // built.
    Objects.requireNonNull((SmartWatchSettingsFragment) instance);
    return new SmartWatchMembersInjector(daggerComponent);
  }
}
