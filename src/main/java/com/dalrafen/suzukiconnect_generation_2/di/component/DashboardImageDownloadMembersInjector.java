/*
 * Sets the preferenceManager field of an ImageDownloadService from the app-wide data manager
 * provider; the injector holds only the AppComponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download.ImageDownloadService;

public final class DashboardImageDownloadMembersInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public DashboardImageDownloadMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        // A wrong type throws ClassCastException here, before any field is set.
        ImageDownloadService target = (ImageDownloadService) instance;
        target.preferenceManager = appComponent.dataManagerProvider.get();
    }
}
