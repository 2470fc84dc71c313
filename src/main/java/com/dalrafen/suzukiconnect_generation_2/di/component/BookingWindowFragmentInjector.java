/*
 * Fills the fields of a BookingWindowFragment from the AppComponent. The fragment gets the data
 * manager, the Firebase helper, a view model factory and a directly built BookingWindowViewModel.
 * The view model is wired by hand: the data manager goes in through its constructor, and a
 * repository over the API service is set on its field afterwards.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.api.Keys;
import com.dalrafen.suzukiconnect_generation_2.repository.parking.bookingwindow.BookingWindowRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.BookingWindowViewModel;
import dagger.android.AndroidInjector;

public final class BookingWindowFragmentInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public BookingWindowFragmentInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // The cast rejects any other fragment type with ClassCastException.
    BookingWindowFragment paramBookingWindowFragment = (BookingWindowFragment) paramObject;
    paramBookingWindowFragment.preferenceManager = appComponent.dataManagerProvider.get();
    paramBookingWindowFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    // The fragment receives both the shared view model factory through its setter and a concrete
    // view model in mViewModel, so either path has a value after injection.
    paramBookingWindowFragment.setViewModelFactory(appComponent.viewModelFactoryProvider.get());
    // The data manager is fetched again from the provider rather than reused from the fragment's
    // field; whether it is the same instance depends on how that provider is scoped.
    BookingWindowViewModel viewModel = new BookingWindowViewModel(appComponent.dataManagerProvider.get());
    viewModel.bookingWindowRepository = new BookingWindowRepository(appComponent.getApiService());
    paramBookingWindowFragment.mViewModel = viewModel;
    DashBoardActivity dashBoardActivity = activityComponent.activity;
    Keys keys = appComponent.keysProvider.get();
  }
}
