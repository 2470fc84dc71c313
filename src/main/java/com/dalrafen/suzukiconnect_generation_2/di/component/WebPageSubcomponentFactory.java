/*
 * Returns a fresh WebPageMembersInjector from each create() call, built only on the stored app
 * component. The fragment argument is checked but not handed to the injector.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.WebPageFragment;

import dagger.android.AndroidInjector;

/**
 * Builds WebPageMembersInjector for a WebPageFragment; the parent component is accepted but
 * not kept.
 */
public final class WebPageSubcomponentFactory implements AndroidInjector.Factory {

  public final AppComponent appComponent;

  public WebPageSubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;

  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // Anything other than a non-null WebPageFragment is rejected before an injector is returned.
    checkNotNull((WebPageFragment) arg0);
    // Only appComponent is passed, so the resulting injector behaves the same whichever parent
    // subcomponent built this factory.
    return new WebPageMembersInjector(appComponent);
  }
}
