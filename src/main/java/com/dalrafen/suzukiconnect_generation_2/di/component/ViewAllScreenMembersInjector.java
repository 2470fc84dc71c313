/*
 * Fills a view-all screen fragment's fields when inject is called. The private method sets the
 * data manager and Firebase helper and wraps a further data manager in a GenericViewModel stored
 * as the fragment's parking view model. It then copies the activity from the dashboard
 * subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.ViewAllScreenFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.GenericViewModel;

import dagger.android.AndroidInjector;

public final class ViewAllScreenMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;
    public final DashBoardSubcomponent parentComponent;

    public ViewAllScreenMembersInjector(AppComponent appComponent,
                                        DashBoardSubcomponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public void inject(Object arg0){
        // A wrong argument type fails here with ClassCastException, and the returned fragment is
        // not used.
        this.injectViewAllScreenFragment((ViewAllScreenFragment)arg0);
    }

    /**
     * preferenceManager and the view model's manager each come from a separate provider call.
     */
    private ViewAllScreenFragment injectViewAllScreenFragment(ViewAllScreenFragment mntnceInjector) {
        mntnceInjector.preferenceManager = this.appComponent.provideDataManagerProvider.get();
        mntnceInjector.firebaseTokenManager = this.appComponent.provideFirebaseHelperProvider.get();
        SharedPrefsManager sharedPrefsManager = this.appComponent.provideDataManagerProvider.get();
        GenericViewModel genericViewModel = new GenericViewModel(sharedPrefsManager);
        // The end points are fetched but not passed to the view model.
        this.appComponent.getEndPoints();
        mntnceInjector.viewAllParkingViewModel = genericViewModel;
        // The activity is read from the subcomponent at injection time, so a null field there
        // leaves the fragment with null.
        mntnceInjector.dashboardActivity = this.parentComponent.activity;
        return mntnceInjector;
    }
}
