package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance.ServerMaintenanceDialogFragment;
import dagger.android.AndroidInjector;

/**
 * Takes only the app component, so it can be built without a DashBoardSubcomponent, unlike the
 * dashboard-scoped factories.
 */
public final class ServerMaintenanceInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public ServerMaintenanceInjectorFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector create(Object o) {
    ((ServerMaintenanceDialogFragment)o).getClass();
    // The cast above rejects any object that is not a ServerMaintenanceDialogFragment.
    return new ServerMaintenanceMembersInjector(appComponent);
  }
}
