package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.splash.ui.SplashActivity;
import dagger.android.AndroidInjector;

/**
 * Takes only the app component, because this target is an Activity and needs no DashBoardSubcomponent.
 */
public final class SplashActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public SplashActivityInjectorFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector create(Object o) {
    ((SplashActivity)o).getClass();
    // The cast above makes a non-SplashActivity argument fail before a subcomponent is created.
    return new SplashActivityMembersInjector(appComponent);
  }
}
