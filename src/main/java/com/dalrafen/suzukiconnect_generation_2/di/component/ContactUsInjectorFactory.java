/*
 * Builds a ContactUsFragment's injector from the app component; the DashBoardSubcomponent argument
 * is dropped.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus.ContactUsFragment;
import dagger.android.AndroidInjector;

public final class ContactUsInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public ContactUsInjectorFactory(AppComponent appComponent, DashBoardSubcomponent dataComponent) {
    this.appComponent = appComponent;
  }

  /**
   * The cast-and-getClass() check throws ClassCastException for other types and
   * NullPointerException for null.
   */
  @Override
  public final AndroidInjector create(Object o) {
    ((ContactUsFragment)o).getClass();
    return new ContactUsSubcomponent(appComponent);
  }
}
