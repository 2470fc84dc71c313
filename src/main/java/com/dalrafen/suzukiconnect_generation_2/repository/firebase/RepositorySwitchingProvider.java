/*
 * Multiplexes eight different bindings behind one Factory class. The int fixed at construction
 * picks which object get() builds, and the two untyped providers are cast to whatever that case
 * needs. The casts happen only inside get(), so a provider wired with the wrong type shows up as a
 * ClassCastException on the first request, not at construction. Repositories take both
 * dependencies in their constructors. View models take one in the constructor and get the other by
 * field assignment before they are returned.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.firebase;

import com.dalrafen.suzukiconnect_generation_2.api.Keys;
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher;
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.SearchVehicleLocationMapRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationFragmentViewModel;
import com.dalrafen.suzukiconnect_generation_2.repository.driverinsight.DrivingBehaviorRepository;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.driverinsight.DriverInsightViewModel;
import com.dalrafen.suzukiconnect_generation_2.repository.parking.bookingwindow.BookingWindowRepository;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.BookingWindowViewModel;
import com.dalrafen.suzukiconnect_generation_2.repository.parking.mapscreen.ParkingMapPlottingRepository;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel;
import com.dalrafen.suzukiconnect_generation_2.repository.contactus.ContactUsRepository;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.contactus.ContactUsViewModel;
import com.dalrafen.suzukiconnect_generation_2.repository.settings.remoteimmobilizer.RemoteImmobilizerRepository;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.remoteimmobilizer.RemoteImmobilizerViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

// Dagger factory that builds the binding selected by switchId from two dependency providers.
public final class RepositorySwitchingProvider implements Factory {
    /**
     * Despite its name, this provider must supply a different type in each case: TokenRefresher,
     * SharedPrefsManager or a repository.
     */
    public final Provider apiProvider;
    /**
     * Likewise mixed: SharedPrefsManager, Keys or a repository, depending on switchId.
     */
    public final Provider dataManagerProvider;
    /**
     * Fixed for the life of the object, so one instance always builds the same kind of object. For
     * example, 3 always yields a DriverInsightViewModel.
     */
    public final int switchId;

    /**
     * Nothing is checked here. A null provider only fails when get() runs, and an unknown id is
     * only noticed through what the default branch builds.
     */
    public RepositorySwitchingProvider(Provider apiProvider, Provider dataManagerProvider, int switchId) {
        super();
        this.switchId = switchId;
        this.apiProvider = apiProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Each call builds a new object and asks each provider at most once, so any sharing comes from
     * the providers themselves.
     */
    @Override
    public final Object get() {
        // The switchId must match the case the caller intends; unknown ids do not fail but build
        // the default binding.
        int switchId = this.switchId;
        // The fields are copied into locals before the switch. They are final, so the locals
        // always match the fields.
        Provider dataManagerProvider = this.dataManagerProvider;
        Provider apiProvider = this.apiProvider;
        switch(switchId) {
            case 0: {
                // Java evaluates arguments left to right, so apiProvider is always asked before
                // dataManagerProvider, and both values reach the constructor.
                return new FirebaseTokenRepository(((TokenRefresher)apiProvider.get()), ((SharedPrefsManager)dataManagerProvider.get()));
            }
            case 1: {
                // Here the second provider must produce Keys, not the SharedPrefsManager that case
                // 0 expects from the same slot.
                return new LoginRepository(((TokenRefresher)apiProvider.get()), ((Keys)dataManagerProvider.get()));
            }
            case 2: {
                // Case 2 sets the pattern for the view model cases: apiProvider supplies the
                // constructor argument and dataManagerProvider the later field. Here the
                // repository goes in first, then the preference manager.
                SearchVehicleLocationFragmentViewModel viewModel = new SearchVehicleLocationFragmentViewModel(((SearchVehicleLocationMapRepository)apiProvider.get()));
                // The field is assigned after construction, so the constructor cannot use
                // preferenceManager.
                viewModel.preferenceManager = ((SharedPrefsManager)dataManagerProvider.get());
                return viewModel;
            }
            case 3: {
                // The two providers swap roles here: apiProvider gives SharedPrefsManager and
                // dataManagerProvider gives the repository, the reverse of case 2.
                DriverInsightViewModel viewModel1 = new DriverInsightViewModel(((SharedPrefsManager)apiProvider.get()));
                viewModel1.drivingBehaviorRepository = ((DrivingBehaviorRepository)dataManagerProvider.get());
                return viewModel1;
            }
            case 4: {
                BookingWindowViewModel viewModel2 = new BookingWindowViewModel(((SharedPrefsManager)apiProvider.get()));
                // Until this assignment the repository field stays unset, so the object must not
                // be used before get() returns.
                viewModel2.bookingWindowRepository = ((BookingWindowRepository)dataManagerProvider.get());
                return viewModel2;
            }
            case 5: {
                ParkingMapPlottingViewModel viewModel3 = new ParkingMapPlottingViewModel(((SharedPrefsManager)apiProvider.get()));
                // Same order as case 4: the preference manager goes into the constructor, then the
                // repository field is set.
                viewModel3.parkingMapPlottingRepository = ((ParkingMapPlottingRepository)dataManagerProvider.get());
                return viewModel3;
            }
            case 6: {
                // Case 6 returns to the case 2 layout: the repository from apiProvider goes into
                // the constructor, and the preference manager from dataManagerProvider is set
                // afterwards.
                ContactUsViewModel viewModel4 = new ContactUsViewModel(((ContactUsRepository)apiProvider.get()));
                viewModel4.preferenceManager = ((SharedPrefsManager)dataManagerProvider.get());
                return viewModel4;
            }
            // Every id other than 0 to 6, including negative ones, builds a
            // RemoteImmobilizerViewModel.
            default: {
                // In the default branch apiProvider must yield a RemoteImmobilizerRepository.
                // Anything else fails this cast before the view model exists.
                RemoteImmobilizerRepository repository = (RemoteImmobilizerRepository)apiProvider.get();
                RemoteImmobilizerViewModel viewModel5 = new RemoteImmobilizerViewModel(repository);
                viewModel5.preferenceManager = ((SharedPrefsManager)dataManagerProvider.get());
                return viewModel5;
            }
        }
    }
}
