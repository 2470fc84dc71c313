/*
 * Assembles the view model for a ServerMaintenanceDialogFragment. A new repository over the API
 * service gets a handler from suzukiConnectApiProvider, goes into a new view model, and that view
 * model is then set on the dialog. The dialog receives neither a preference manager nor a Firebase
 * helper.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.servermaintenance.ServerMaintenanceRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance.ServerMaintenanceDialogFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.ServerMaintenanceViewModel;
import dagger.android.AndroidInjector;

public final class ServerMaintenanceMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public ServerMaintenanceMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        ServerMaintenanceDialogFragment serverMaintenanceDialogFragment = (ServerMaintenanceDialogFragment) obj;
        ServerMaintenanceViewModel serverMaintenanceViewModel = new ServerMaintenanceViewModel();
        ServerMaintenanceRepository serverMaintenanceRepository = new ServerMaintenanceRepository(this.appComponent.createApiService());
        // The handler is set before the repository is attached to the view model, so within this
        // method the view model never holds a repository without a handler.
        serverMaintenanceRepository.setHandler(this.appComponent.suzukiConnectApiProvider.get());
        serverMaintenanceViewModel.serverMaintenanceRepository = serverMaintenanceRepository;
        serverMaintenanceDialogFragment.serverMaintenanceViewModel = serverMaintenanceViewModel;
    }

}
