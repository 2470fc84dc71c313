/*
 * Creates the gasoline immediate climate injector on every create call, passing it just the
 * application component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.GasolineImmediateClimateFragment;

import dagger.android.AndroidInjector;

public final class ImmediateFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public ImmediateFragmentSubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // A null argument throws NullPointerException in checkNotNull, and another type throws
    // ClassCastException at the cast, so no injector is returned.
    checkNotNull((GasolineImmediateClimateFragment) arg0);
    return new ImmediateFragmentMembersInjector(appComponent);
  }
}
