/*
 * Creates a ViewAllFavouriteParkingInjector for a ViewAllFavouriteParkingFragment. It forwards the
 * AppComponent and dashboard subcomponent held since construction, so the injector can reach the
 * app-level providers and the host activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking.ViewAllFavouriteParkingFragment;
import dagger.android.AndroidInjector;

public final class ViewAllFavouriteParkingInjectorFactory
  implements AndroidInjector.Factory
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public ViewAllFavouriteParkingInjectorFactory(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    ((ViewAllFavouriteParkingFragment) paramObject).getClass();
    // The cast and getClass above throw NullPointerException for null and ClassCastException for
    // another type before the injector is built.
    return new ViewAllFavouriteParkingInjector(appComponent, activityComponent);
  }
}
