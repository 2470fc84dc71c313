/*
 * Wires a ParkingRatingFragment with its preference and Firebase helpers, the shared view model
 * factory and a directly built RatingViewModel. The rating view model has a no-argument
 * constructor, so its repository is set as a field before the fragment receives it.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.parking.rating.RatingRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating.ParkingRatingFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.rating.RatingViewModel;
import dagger.android.AndroidInjector;

public final class ParkingRatingMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public ParkingRatingMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        ParkingRatingFragment parkingRatingFragment = (ParkingRatingFragment) obj;
        parkingRatingFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        parkingRatingFragment.firebaseTokenManager = this.appComponent.firebaseHelperProvider.get();
        // The factory goes in through a setter, while mViewModel is assigned directly below, so
        // the fragment gets both a factory and a ready-made view model.
        parkingRatingFragment.setViewModelFactory(this.appComponent.viewModelFactoryProvider.get());
        RatingViewModel ratingViewModel = new RatingViewModel();
        ratingViewModel.ratingRepository = new RatingRepository(this.appComponent.createApiService());
        parkingRatingFragment.mViewModel = ratingViewModel;
    }

}
