/*
 * Creates the driving analysis injector on each create call, forwarding only the application
 * component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment.DrivingAnalysisFragment;

import dagger.android.AndroidInjector;

public final class DrivingEvaluationSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public DrivingEvaluationSubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // The cast throws ClassCastException for other types and checkNotNull throws
    // NullPointerException for null, so a bad argument stops before an injector exists.
    checkNotNull((DrivingAnalysisFragment) arg0);
    return new DrivingEvaluationMembersInjector(appComponent);
  }
}
