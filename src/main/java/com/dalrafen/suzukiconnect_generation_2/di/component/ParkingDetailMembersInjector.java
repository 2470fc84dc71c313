/*
 * Injects a parking detail fragment with shared objects from the application component and a view
 * model built on the data manager. The view model's repository is made from a new API service and
 * set after construction, and only then is the finished view model placed on the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.parking.detailscreen.ParkingDetailRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.detailscreen.ParkingDetailViewModel;

public final class ParkingDetailMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;

    public ParkingDetailMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public @Override void inject(Object injectedObj) {
        ParkingDetailFragment parkingDetailFragment = (ParkingDetailFragment) injectedObj;
        parkingDetailFragment.preferenceManager = appComponent.dataManagerProvider.get();
        parkingDetailFragment.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        // The mViewModel set below is built directly and is not taken from this factory.
        parkingDetailFragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        ParkingDetailViewModel viewModel = new ParkingDetailViewModel(appComponent.dataManagerProvider.get());
        viewModel.parkingDetailRepository = new ParkingDetailRepository(appComponent.createApiService());
        parkingDetailFragment.mViewModel = viewModel;
    }
}
