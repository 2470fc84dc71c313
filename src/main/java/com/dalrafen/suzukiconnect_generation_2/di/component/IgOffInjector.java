/*
 * Injects a DashboardIGOFF fragment in order: preference manager and Firebase helper first, then a
 * new RemoteOperationPresenter built on the download manager, and finally the data manager. The
 * presenter is given its own preference manager and a dashboard repository from the application
 * component. A new presenter is created on every inject call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardIGOFF;
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.SuzukiConnectDownloadManager;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOff.RemoteOperationPresenter;
import dagger.android.AndroidInjector;

public final class IgOffInjector implements AndroidInjector {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public IgOffInjector(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final void inject(Object fragmentObj) {
        DashboardIGOFF fragment = (DashboardIGOFF) fragmentObj;
        fragment.preferenceManager = component.dataManagerProvider.get();
        fragment.firebaseHelper = component.firebaseTokenManagerProvider.get();;
        SuzukiConnectDownloadManager downloadManager = component.downloadManagerProvider.get();
        // The presenter gets its preference manager and repository after construction but before
        // it is assigned to the fragment, so the fragment never holds it half-configured.
        RemoteOperationPresenter remoteOperationPresenterToBeImpl = new RemoteOperationPresenter(downloadManager);
        remoteOperationPresenterToBeImpl.preferenceManager = component.dataManagerProvider.get();
        remoteOperationPresenterToBeImpl.setDashboardRepository(component.createDashboardRepository());
        fragment.presenter = remoteOperationPresenterToBeImpl;
        fragment.dataManager = component.dataManagerProvider.get();;

        DashBoardActivity activity = module.activity;
    }
}
