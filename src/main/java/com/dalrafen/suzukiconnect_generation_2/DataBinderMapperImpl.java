/*
 * Turns a root view inflated from one of this app's layouts into the matching binding object. The
 * static layoutIds table maps each R.layout resource id to an index from 1 to 233. getDataBinder
 * looks that index up, reads the root view's tag, and builds the one binding class fixed for that
 * index once the tag equals the expected string. Indexes 1 to 100 are matched inside
 * getDataBinder, and higher ones go, in blocks of 50, to three public static helpers that follow
 * the same pattern. An unknown layout gives null, an untagged root of a known layout gives
 * RuntimeException, and a wrong tag gives IllegalArgumentException.
 */
package com.dalrafen.suzukiconnect_generation_2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.databinding.AboutUsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.AddStopoverBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.AlertDetailsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.AlertFilterBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.AlertItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.AlertNotificationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.AmenityBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.AmenityItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.AuthenticationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.BookingDetailsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.BulletItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.CarAnimationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.CarControlBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.CarControlsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.CarHealthBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.CarStatusBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeScheduleListBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeTimeBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargerFilterBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargerViewBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargingDetailBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargingHistoryBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargingStatusBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.CitySpeedLimitBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ConnectVehicleBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ContactUsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.DashboardBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.DashboardFragmentBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.DefaultAlertBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.DefaultAlertBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.DistanceMarkersBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.DistanceSliderBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.DownloadTripBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.DrivingEvaluationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.DrivingScoreBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.DrivingScoreBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.EditGeofenceBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.EditGuestUserBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.EditProfileBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.EmergencyContactBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.EvChargingBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.EventRowBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ExpandableTripCardBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FavoriteParkingsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FavouritesBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FeedbackBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FilterBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FilterBottomSheetBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FilterDateTimeBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FilterDialogBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.FilterDialogBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FilterListBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FilterResultBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ForgotPasswordBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FragmentContainerBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.FragmentContainerBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FragmentDashboardIgOnBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.FuelRangeBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeoFenceMapBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceCreateBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceCreateBinding3;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceCreateBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceEmptyBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceListBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceListBinding3;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceMapLayoutBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceOptionsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceScheduleBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceShimmerLayoutBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.GuestCodeBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.HealthScannerBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.HealthStatusMessagesBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.HelpAndSupportFormBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.HelpBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.HighwaySpeedBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.HorizontalEventsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.InfotainmentBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.InsightParameterBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.InvitationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.InviteBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.InviteGuestRolesBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.InviteGuestUserBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.InvoiceCardBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.LayoutActionBarBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.LayoutVehicleCardBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.LocationAddressBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.LocationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.LocationShareBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.LocationSharingBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.LoginFragmentBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.LowBatterySliderBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.LowFuelSliderBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.MapBottomSheetBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.MapInfoWindowBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.MapScreenBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.MapViewBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.MergeTripBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.NearbyMapBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.NewDefaultAlertItemGuestBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.NoAlertBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.NoInternetBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.NoViewBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.OptionalAlertBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.OptionalAlertBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.OptionalAlertItemGuestBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.OtpBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.OtpLoginBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.OutOfRangeBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.OutOfRangeBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParamsListBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingBookingBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingBookingStatusBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingDetailBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingFilterBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingItemBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingListBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingRatingBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingServicesBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingTabsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingTimeRangeBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.PasswordRulesBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.PaymentOptionsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.PhotoListBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.PlannedTripsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.PoiCardBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.PoiChargerDetailBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.PoiSelectionBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.PoiSliderBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ProfileBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ProfileDetailsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RangeSliderBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RateHoursBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RateItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RecenterMapBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RemoteAcGasolineBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RemoteAcGen3ImmediateBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RemoteAcScheduleBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.RemoteAcScheduleBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RemoteAlarmBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RemoteImmobilizerBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RemoteOprProgressBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ResetMpinBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.RoadConditionBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RoleItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.RouteLocationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ScheduleBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ScheduleItemBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.ScheduleItemBinding3;
import com.dalrafen.suzukiconnect_generation_2.databinding.ScheduleItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ScheduleListBindingImpl;
import com.dalrafen.suzukiconnect_generation_2.databinding.ScoreAnalysisBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ScoreProgressBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.SearchBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.SearchListBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.SearchRecyclerBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ServicesBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.SetChargeScheduleBindingImpl;
import com.dalrafen.suzukiconnect_generation_2.databinding.SetMpinBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.SetPasswordBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.SettingItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.SettingsBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.SettingsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.SettingsSectionsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ShareLocationBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.ShareLocationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ShareLocationFragmentBindingImpl;
import com.dalrafen.suzukiconnect_generation_2.databinding.ShareLocationItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ShareTripBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ShimmerItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.SignInBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.SignUpBindingImpl;
import com.dalrafen.suzukiconnect_generation_2.databinding.SmartPlayProBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.SpeedLimitBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.SpeedometerBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.SplashBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.StopOverBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.StopOverItemBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.StopOverItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TabPagerBinding6;
import com.dalrafen.suzukiconnect_generation_2.databinding.TabPagerBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TermsAndConditionBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TickParameterBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TitleSubtitleBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ToolbarBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TrackingBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripCardBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripEndLocationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripHeaderBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripHistoryBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripHistoryBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripImageBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripNameBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripNameDialogBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripOverviewActivityBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripPagerBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripPlanningBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripPlanningFragmentBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripPlanningFragmentBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripPlanningSliderBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripPlanningSliderBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripShareLocationBindingImpl;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripSharedItemBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripStatsBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripSummaryBinding5;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripSummaryBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TripsMainBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TrunkLockBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.TutorialsBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ValetBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.ValetBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.ValetSpeedBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleConnectBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleDashboardBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleHealthBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleLocationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleModelBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleTrackingBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleTrackingBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.VerifyMpinBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.VerifyVinBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.VinVerificationBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.WallpaperPickerBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.WebPaymentBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.WeekDaysBinding;
import com.dalrafen.suzukiconnect_generation_2.databinding.WelcomeBinding2;
import com.dalrafen.suzukiconnect_generation_2.databinding.WelcomeBinding3;
import com.dalrafen.suzukiconnect_generation_2.databinding.WelcomeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here belongs to an instance. The only state is the static layoutIds table, which is
 * filled once when the class is initialized, so every instance returns the same kind of binding
 * for the same input. The JVM finishes the static block before any method of the class can run, so
 * lookups always see the full table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps an R.layout resource id (the key) to the index used as a case label in getDataBinder
     * and its helpers (the value). The initial capacity of 233 equals the number of entries put
     * below, so the arrays need not grow while the table is filled. SparseIntArray.get returns 0
     * for a missing key, and getDataBinder treats 0 as "not bound here". The code shown only reads
     * the table after the static block.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(233);

    static {
        // Values start at 1 because 0 is what get returns for an absent key. They run without gaps
        // and follow the alphabetical order of the layout names, but only the pairing matters:
        // each value must equal the case label whose tag string names the same layout. A new
        // layout needs both a put here and a matching case, or its lookups end in null.
        layoutIds.put(R.layout.active_smart_watch_devices, 1);
        // The key is an R.layout constant whose numeric value this code never relies on.
        // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
        // these puts has no effect on lookups.
        layoutIds.put(R.layout.activity_dashboard, 2);
        layoutIds.put(R.layout.activity_demo_user, 3);
        layoutIds.put(R.layout.activity_no_internet, 4);
        layoutIds.put(R.layout.activity_signin, 5);
        // activity_signin (5) and activity_signup (6) build FragmentContainerBinding and
        // FragmentContainerBinding2. Changing one of these values without changing its case would
        // send that layout to the other layout's tag check, which throws IllegalArgumentException.
        layoutIds.put(R.layout.activity_signup, 6);
        layoutIds.put(R.layout.activity_splash, 7);
        layoutIds.put(R.layout.add_stop_planned_trip_item, 8);
        layoutIds.put(R.layout.alarm_animation, 9);
        layoutIds.put(R.layout.amenities_list_item, 10);
        layoutIds.put(R.layout.charge_history_filter_layout, 11);
        layoutIds.put(R.layout.charge_history_item, 12);
        layoutIds.put(R.layout.charge_schedule_item, 13);
        layoutIds.put(R.layout.charger_view, 14);
        layoutIds.put(R.layout.charging_history_filter_view, 15);
        layoutIds.put(R.layout.charging_history_item, 16);
        layoutIds.put(R.layout.city_sliding_layout, 17);
        layoutIds.put(R.layout.climate_control_gasoline_schedule_itemlist, 18);
        layoutIds.put(R.layout.climate_control_schedule_itemlist, 19);
        layoutIds.put(R.layout.connect_item, 20);
        layoutIds.put(R.layout.custom_speedometer, 21);
        layoutIds.put(R.layout.dashboard_ig_off, 22);
        layoutIds.put(R.layout.dashboard_share_location_layout, 23);
        layoutIds.put(R.layout.dashboard_vehicle_image_view, 24);
        layoutIds.put(R.layout.dashboard_vehicle_remote_view, 25);
        layoutIds.put(R.layout.dashboard_vehicle_remote_view_new, 26);
        layoutIds.put(R.layout.days_button_layout, 27);
        layoutIds.put(R.layout.default_alert_item, 28);
        layoutIds.put(R.layout.default_alert_item_guest, 29);
        layoutIds.put(R.layout.distance_sliding_layout, 30);
        layoutIds.put(R.layout.distance_sliding_layout_textview, 31);
        layoutIds.put(R.layout.driver_insight_filter_view, 32);
        layoutIds.put(R.layout.driver_insight_info_window, 33);
        layoutIds.put(R.layout.driving_analysis_filter_layout, 34);
        layoutIds.put(R.layout.edit_name_dialog, 35);
        layoutIds.put(R.layout.edit_pager_submit_geofence, 36);
        layoutIds.put(R.layout.enter_authentication_code, 37);
        layoutIds.put(R.layout.filter_view, 38);
        layoutIds.put(R.layout.filter_view_merge_trip, 39);
        layoutIds.put(R.layout.fragment_about_us_settings, 40);
        layoutIds.put(R.layout.fragment_ac_climate_control, 41);
        layoutIds.put(R.layout.fragment_ac_climate_control_genthree, 42);
        layoutIds.put(R.layout.fragment_account_delete, 43);
        layoutIds.put(R.layout.fragment_account_settings, 44);
        layoutIds.put(R.layout.fragment_activate_immobilization, 45);
        layoutIds.put(R.layout.fragment_add_stop_over, 46);
        layoutIds.put(R.layout.fragment_alert_details, 47);
        layoutIds.put(R.layout.fragment_alert_notification, 48);
        layoutIds.put(R.layout.fragment_alert_settings, 49);
        layoutIds.put(R.layout.fragment_alerts, 50);
        layoutIds.put(R.layout.fragment_all_parking, 51);
        layoutIds.put(R.layout.fragment_all_services_history, 52);
        layoutIds.put(R.layout.fragment_booking_receipt, 53);
        layoutIds.put(R.layout.fragment_booking_window, 54);
        layoutIds.put(R.layout.fragment_charge_now, 55);
        layoutIds.put(R.layout.fragment_charging, 56);
        layoutIds.put(R.layout.fragment_charging_history, 57);
        layoutIds.put(R.layout.fragment_charging_schedule_list, 58);
        layoutIds.put(R.layout.fragment_check_mobile_link, 59);
        layoutIds.put(R.layout.fragment_climate_control_schedule_list, 60);
        layoutIds.put(R.layout.fragment_connect, 61);
        layoutIds.put(R.layout.fragment_contact_us, 62);
        layoutIds.put(R.layout.fragment_create_geofence, 63);
        layoutIds.put(R.layout.fragment_create_update_climate_control, 64);
        layoutIds.put(R.layout.fragment_dashboard, 65);
        layoutIds.put(R.layout.fragment_dashboard_car_status_view, 66);
        layoutIds.put(R.layout.fragment_dashboard_detail_view, 67);
        layoutIds.put(R.layout.fragment_dashboard_ig_on, 68);
        layoutIds.put(R.layout.fragment_driver_insight, 69);
        layoutIds.put(R.layout.fragment_driving_analysis, 70);
        layoutIds.put(R.layout.fragment_edit_geofence, 71);
        layoutIds.put(R.layout.fragment_edit_guest_user, 72);
        layoutIds.put(R.layout.fragment_edit_profile, 73);
        layoutIds.put(R.layout.fragment_emergency_contact, 74);
        layoutIds.put(R.layout.fragment_event, 75);
        layoutIds.put(R.layout.fragment_fav_parkings, 76);
        layoutIds.put(R.layout.fragment_favourite_services, 77);
        layoutIds.put(R.layout.fragment_feedback_settings, 78);
        layoutIds.put(R.layout.fragment_forgot_password, 79);
        layoutIds.put(R.layout.fragment_gasoline_climate_control_schedule_list, 80);
        layoutIds.put(R.layout.fragment_gasoline_create_update_climate_control, 81);
        layoutIds.put(R.layout.fragment_gasoline_immediate_climate_control, 82);
        layoutIds.put(R.layout.fragment_geofence_scheduling, 83);
        layoutIds.put(R.layout.fragment_guest_code, 84);
        layoutIds.put(R.layout.fragment_guest_user_features, 85);
        layoutIds.put(R.layout.fragment_health_remote_operation, 86);
        layoutIds.put(R.layout.fragment_help_and_support, 87);
        layoutIds.put(R.layout.fragment_immediate_climate_control, 88);
        layoutIds.put(R.layout.fragment_impact_factors, 89);
        layoutIds.put(R.layout.fragment_infotainment_settings, 90);
        layoutIds.put(R.layout.fragment_invitation, 91);
        layoutIds.put(R.layout.fragment_invite_guest_user, 92);
        layoutIds.put(R.layout.fragment_location_sharing, 93);
        layoutIds.put(R.layout.fragment_login, 94);
        layoutIds.put(R.layout.fragment_merge_trip, 95);
        layoutIds.put(R.layout.fragment_near_by_parent_map, 96);
        layoutIds.put(R.layout.fragment_parent_map, 97);
        layoutIds.put(R.layout.fragment_parking_detail, 98);
        layoutIds.put(R.layout.fragment_parking_map_view, 99);
        // 100 is the last index matched inside getDataBinder's own switch. The block formula would
        // give (100 - 1) / 50 = 1, which has no helper, but case 100 returns or throws before the
        // formula is used.
        layoutIds.put(R.layout.fragment_planned_trip, 100);
        // This is the first index handled by getDataBinderPartOne: (101 - 1) / 50 = 2, the block
        // number that calls that helper.
        layoutIds.put(R.layout.fragment_poi_selection_view, 101);
        layoutIds.put(R.layout.fragment_profile, 102);
        layoutIds.put(R.layout.fragment_profile_details, 103);
        layoutIds.put(R.layout.fragment_rating, 104);
        layoutIds.put(R.layout.fragment_reset_mpin, 105);
        layoutIds.put(R.layout.fragment_schedule_charging, 106);
        layoutIds.put(R.layout.fragment_search_address, 107);
        layoutIds.put(R.layout.fragment_services, 108);
        layoutIds.put(R.layout.fragment_set_mpin, 109);
        layoutIds.put(R.layout.fragment_set_password, 110);
        layoutIds.put(R.layout.fragment_settings, 111);
        layoutIds.put(R.layout.fragment_share_trip, 112);
        layoutIds.put(R.layout.fragment_smart_watch_setting, 113);
        layoutIds.put(R.layout.fragment_terms_and_condition, 114);
        layoutIds.put(R.layout.fragment_trip_overview, 115);
        layoutIds.put(R.layout.fragment_trip_planning, 116);
        layoutIds.put(R.layout.fragment_trip_planning_gen_three, 117);
        layoutIds.put(R.layout.fragment_trip_planning_nearby, 118);
        layoutIds.put(R.layout.fragment_trip_share_location, 119);
        layoutIds.put(R.layout.fragment_trips, 120);
        layoutIds.put(R.layout.fragment_trips_history, 121);
        layoutIds.put(R.layout.fragment_tutorial, 122);
        layoutIds.put(R.layout.fragment_upload_wall_paper, 123);
        layoutIds.put(R.layout.fragment_valet_alert, 124);
        layoutIds.put(R.layout.fragment_validate_otp, 125);
        layoutIds.put(R.layout.fragment_vehicle_health, 126);
        layoutIds.put(R.layout.fragment_vehicle_tracking_landing_new, 127);
        layoutIds.put(R.layout.fragment_verify_mpin, 128);
        layoutIds.put(R.layout.fragment_verify_vin, 129);
        layoutIds.put(R.layout.fragment_view_all_parkings, 130);
        layoutIds.put(R.layout.fragment_view_geo_fence, 131);
        layoutIds.put(R.layout.fragment_welcome, 132);
        layoutIds.put(R.layout.geofence_map_search_view, 133);
        layoutIds.put(R.layout.geofence_shimmer_layout, 134);
        layoutIds.put(R.layout.health_status_message_item, 135);
        layoutIds.put(R.layout.help_and_support_header_view, 136);
        layoutIds.put(R.layout.highway_sliding_layout, 137);
        layoutIds.put(R.layout.include_bottom_view_geofence, 138);
        // The key comes from the R.layout constant for the file as the file is spelled. Renaming
        // the file renames both this constant and the tag string that the case compares, so the
        // two must change together.
        layoutIds.put(R.layout.inlcude_geofence_list, 139);
        layoutIds.put(R.layout.invitation_item, 140);
        layoutIds.put(R.layout.item_geofence, 141);
        layoutIds.put(R.layout.item_health_sub_parameter, 142);
        layoutIds.put(R.layout.item_share_trip_pager, 143);
        layoutIds.put(R.layout.item_vehicle_health, 144);
        layoutIds.put(R.layout.layout_action_bar, 145);
        layoutIds.put(R.layout.layout_back_button, 146);
        layoutIds.put(R.layout.layout_event_row, 147);
        layoutIds.put(R.layout.layout_no_data_view, 148);
        layoutIds.put(R.layout.layout_no_view, 149);
        // This is the last index of block 2: (150 - 1) / 50 = 149 / 50, which integer division
        // truncates to 2.
        layoutIds.put(R.layout.layout_parking_payment, 150);
        // (151 - 1) / 50 = 3, so getDataBinderPartTwo resolves this index and every index up to
        // 200.
        layoutIds.put(R.layout.layout_parking_vertical_list, 151);
        layoutIds.put(R.layout.layout_password_condition, 152);
        layoutIds.put(R.layout.layout_payment_status_progress, 153);
        layoutIds.put(R.layout.layout_photosync_card, 154);
        layoutIds.put(R.layout.layout_rate_card_item, 155);
        layoutIds.put(R.layout.layout_trip_statistics, 156);
        layoutIds.put(R.layout.layout_valet_view, 157);
        layoutIds.put(R.layout.layout_vehicle_card, 158);
        layoutIds.put(R.layout.location_tracking_map_search_view, 159);
        layoutIds.put(R.layout.low_battery_sliding_layout, 160);
        layoutIds.put(R.layout.low_fuel_sliding_layout, 161);
        layoutIds.put(R.layout.low_range_sliding_layout, 162);
        layoutIds.put(R.layout.new_default_alert_item_guest, 163);
        layoutIds.put(R.layout.new_score_analysis_view, 164);
        layoutIds.put(R.layout.optional_alert_item, 165);
        layoutIds.put(R.layout.optional_alert_item_filter, 166);
        layoutIds.put(R.layout.optional_alert_item_guest, 167);
        layoutIds.put(R.layout.pager_add_geofence, 168);
        layoutIds.put(R.layout.pager_edit_geofence, 169);
        layoutIds.put(R.layout.pager_submit_geofence, 170);
        layoutIds.put(R.layout.parameters_item, 171);
        layoutIds.put(R.layout.parking_amenities_list_item, 172);
        layoutIds.put(R.layout.parking_date_filter_layout, 173);
        layoutIds.put(R.layout.parking_detail_rate_card_item, 174);
        layoutIds.put(R.layout.parking_list_item, 175);
        layoutIds.put(R.layout.parking_search_view, 176);
        layoutIds.put(R.layout.parking_slot_list_item, 177);
        layoutIds.put(R.layout.paymet_options_layout, 178);
        layoutIds.put(R.layout.planned_trips_item, 179);
        layoutIds.put(R.layout.poi_along_route_list_item, 180);
        layoutIds.put(R.layout.recenter_gps_btn_lyt, 181);
        layoutIds.put(R.layout.remote_opr_progress, 182);
        layoutIds.put(R.layout.remote_view_gen_three_layout, 183);
        layoutIds.put(R.layout.remote_view_gen_two_layout, 184);
        layoutIds.put(R.layout.remote_view_gen_two_point_three_layout, 185);
        layoutIds.put(R.layout.renewal_history_list_item, 186);
        layoutIds.put(R.layout.role_item, 187);
        layoutIds.put(R.layout.score_analysis_view, 188);
        layoutIds.put(R.layout.search_vehicle_location_top_view, 189);
        layoutIds.put(R.layout.search_view, 190);
        layoutIds.put(R.layout.selected_poi_detailed_view, 191);
        layoutIds.put(R.layout.setting_item, 192);
        layoutIds.put(R.layout.share_location_header_view, 193);
        layoutIds.put(R.layout.share_location_slide_view, 194);
        layoutIds.put(R.layout.share_location_slide_view_new, 195);
        layoutIds.put(R.layout.shared_location_item, 196);
        layoutIds.put(R.layout.smart_app_btn_card, 197);
        layoutIds.put(R.layout.sort_parking_fragment, 198);
        layoutIds.put(R.layout.statistics_item, 199);
        // (200 - 1) / 50 = 199 / 50, which truncates to 3, so this is the last index of block 3.
        layoutIds.put(R.layout.symbol_layer_info_window_layout_callout, 200);
        // (201 - 1) / 50 = 4, so getDataBinderPartThree resolves this index and every index after
        // it to the end of the table.
        layoutIds.put(R.layout.trip_circular_progress_view, 201);
        layoutIds.put(R.layout.trip_event_bottom_sheet_row, 202);
        layoutIds.put(R.layout.trip_event_bottom_sheet_view, 203);
        layoutIds.put(R.layout.trip_history_searchview, 204);
        layoutIds.put(R.layout.trip_list_item_search_header, 205);
        layoutIds.put(R.layout.trip_overview_profile_lyt, 206);
        layoutIds.put(R.layout.trip_overview_start_end_address_view, 207);
        layoutIds.put(R.layout.trip_planning_add_stopover_item, 208);
        layoutIds.put(R.layout.trip_planning_bottom_slider, 209);
        layoutIds.put(R.layout.trip_planning_bottom_slider_gen_three, 210);
        layoutIds.put(R.layout.trip_planning_end_location_view, 211);
        layoutIds.put(R.layout.trip_planning_end_location_view_gen_three, 212);
        layoutIds.put(R.layout.trip_planning_out_of_range_item, 213);
        layoutIds.put(R.layout.trip_planning_out_of_range_item_gen_three, 214);
        layoutIds.put(R.layout.trip_planning_save_trip_dialog, 215);
        layoutIds.put(R.layout.trip_planning_start_location_view, 216);
        layoutIds.put(R.layout.trip_planning_start_location_view_gen_three, 217);
        layoutIds.put(R.layout.trip_planning_stop_over_item, 218);
        layoutIds.put(R.layout.trip_planning_stop_over_item_gen_three, 219);
        layoutIds.put(R.layout.trip_shared_history_location_item, 220);
        layoutIds.put(R.layout.trip_shared_location_item, 221);
        layoutIds.put(R.layout.trip_start_end_location_view, 222);
        layoutIds.put(R.layout.tripplanning_shimmer_layout, 223);
        layoutIds.put(R.layout.trips_download_view, 224);
        layoutIds.put(R.layout.trips_filter_view, 225);
        layoutIds.put(R.layout.trips_list_item, 226);
        layoutIds.put(R.layout.trunk_slide_view, 227);
        layoutIds.put(R.layout.valet_speed_sliding_layout, 228);
        layoutIds.put(R.layout.vehicle_item, 229);
        layoutIds.put(R.layout.vehicle_tracking_slide_view, 230);
        layoutIds.put(R.layout.vehicle_tracking_slide_view_new, 231);
        layoutIds.put(R.layout.view_geofence_slide_view, 232);
        // This is the highest index. A new layout would take 234, which still gives (234 - 1) / 50
        // = 4, so it would need a case in getDataBinderPartThree. SparseIntArray grows past its
        // initial capacity by itself, so the capacity given to the constructor does not limit how
        // many entries the table can hold.
        layoutIds.put(R.layout.welcome_header_view, 233);
    }

    /**
     * Supplies the other mappers to consult alongside this one. The list holds exactly one mapper,
     * from the androidx.databinding base adapters library. A new list and a new mapper are built
     * on each call, so a caller may keep or change the list without affecting later calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity is 1 to fit the single mapper added next.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one root view. layoutId is an R.layout resource id, and the method
     * first turns it into a table index. Each successful call constructs a new binding from
     * bindingComponent and view, and nothing is cached. For example, R.layout.charger_view maps to
     * 14; a tag of "layout/charger_view_0" returns a new ChargerViewBinding, while
     * "layout/charger_view_1" throws IllegalArgumentException naming charger_view and the tag
     * received.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // localizedLayoutId is an index from the table, not a resource id. SparseIntArray.get(key)
        // returns 0 when the key is absent. Since every stored index is at least 1, a result of 0
        // can only mean that this mapper does not bind the layout.
        int localizedLayoutId = layoutIds.get(layoutId);
        // For an index of 0 the view is never examined. An untagged view from a layout outside the
        // table therefore gets null, not an exception. Only known layouts go on to the tag checks.
        if (localizedLayoutId > 0) {
            // getTag returns the object set by View.setTag(Object), not a keyed tag. The cases
            // compare it with String.equals, so a tag that is not a String never matches and ends
            // in IllegalArgumentException.
            final Object tag = view.getTag();
            // A null tag means the root cannot be confirmed as this layout. The else branch
            // therefore throws RuntimeException before any case is tried.
            if (tag != null) {
                // Indexes 1 to 100 are matched here. Each of these cases ends in a return or a
                // throw, so only an index above 100 reaches the empty default and then the block
                // dispatch after it.
                switch (localizedLayoutId) {
                    // Every case here and in the helpers has the same shape: compare the exact
                    // expected tag, then either return a new binding built from the component and
                    // the view or throw. Calling equals on the string literal keeps a null tag
                    // from causing NullPointerException, although the tag is already non-null in
                    // this method.
                    case 1: {
                        if ("layout/active_smart_watch_devices_0".equals(tag)) {
                            // The class is written with its full package because no import covers
                            // it. It is constructed exactly like the imported classes.
                            return new com.dalrafen.suzukiconnect_generation_2.databinding.ActiveDeviceBinding(bindingComponent, view);
                        }
                        // The message joins the layout name and the tag received through string
                        // concatenation, which uses String.valueOf, so a tag that is not a String
                        // appears as its toString text. IllegalArgumentException is unchecked and
                        // reaches whoever asked for the binding.
                        throw new IllegalArgumentException("The tag for active_smart_watch_devices is invalid. Received: " + tag);
                    }
                    case 2: {
                        if ("layout/activity_dashboard_0".equals(tag)) {
                            // This class is also written with its full package name, because it is
                            // not imported. Only the exact tag "layout/activity_dashboard_0" is
                            // accepted here. A root carrying any other tag, even a
                            // dashboard-related one, throws, because each case checks only its own
                            // string.
                            return new com.dalrafen.suzukiconnect_generation_2.databinding.DashboardActivityBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
                    }
                    // Trace for index 3: R.layout.activity_demo_user maps to 3, the tag must be
                    // "layout/activity_demo_user_0", and WelcomeBinding is built. Index 233 builds
                    // WelcomeBinding2 or WelcomeBinding3 instead, so these similarly named classes
                    // belong to different layouts.
                    case 3: {
                        if ("layout/activity_demo_user_0".equals(tag)) {
                            return new WelcomeBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_demo_user is invalid. Received: " + tag);
                    }
                    case 4: {
                        if ("layout/activity_no_internet_0".equals(tag)) {
                            return new NoInternetBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_no_internet is invalid. Received: " + tag);
                    }
                    case 5: {
                        if ("layout/activity_signin_0".equals(tag)) {
                            return new FragmentContainerBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
                    }
                    case 6: {
                        if ("layout/activity_signup_0".equals(tag)) {
                            return new FragmentContainerBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
                    }
                    // activity_splash is the last of the activity_ layouts. They take indexes 2 to
                    // 7 only because their names sort together, and the numbers carry no meaning
                    // beyond that order.
                    case 7: {
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new SplashBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                    }
                    case 8: {
                        if ("layout/add_stop_planned_trip_item_0".equals(tag)) {
                            return new StopOverItemBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for add_stop_planned_trip_item is invalid. Received: " + tag);
                    }
                    case 9: {
                        if ("layout/alarm_animation_0".equals(tag)) {
                            return new RemoteAlarmBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for alarm_animation is invalid. Received: " + tag);
                    }
                    // amenities_list_item (10) builds AmenityItemBinding, while
                    // parking_amenities_list_item (172) builds AmenityBinding. The two layouts
                    // have separate ids, indexes and tags, so neither class is ever built for the
                    // other layout's root.
                    case 10: {
                        if ("layout/amenities_list_item_0".equals(tag)) {
                            return new AmenityItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for amenities_list_item is invalid. Received: " + tag);
                    }
                    // charge_history_filter_layout builds FilterDialogBinding2, while
                    // trips_filter_view at 225 builds FilterDialogBinding. Each is matched only by
                    // its own tag, so one cannot stand in for the other.
                    case 11: {
                        if ("layout/charge_history_filter_layout_0".equals(tag)) {
                            return new FilterDialogBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for charge_history_filter_layout is invalid. Received: " + tag);
                    }
                    // charge_history_item (12) and charging_history_item (16) are separate layouts
                    // with separate tags. Index 12 builds EvChargingBinding and index 16 builds
                    // ChargingDetailBinding, so a view carrying one tag never reaches the other
                    // class.
                    case 12: {
                        if ("layout/charge_history_item_0".equals(tag)) {
                            return new EvChargingBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for charge_history_item is invalid. Received: " + tag);
                    }
                    // ScheduleItemBinding3 belongs to charge_schedule_item, while
                    // ScheduleItemBinding and ScheduleItemBinding2 belong to indexes 18 and 19.
                    // The number at the end of a class name has nothing to do with the index.
                    case 13: {
                        if ("layout/charge_schedule_item_0".equals(tag)) {
                            return new ScheduleItemBinding3(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for charge_schedule_item is invalid. Received: " + tag);
                    }
                    case 14: {
                        if ("layout/charger_view_0".equals(tag)) {
                            return new ChargerViewBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for charger_view is invalid. Received: " + tag);
                    }
                    case 15: {
                        if ("layout/charging_history_filter_view_0".equals(tag)) {
                            return new ChargerFilterBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for charging_history_filter_view is invalid. Received: " + tag);
                    }
                    case 16: {
                        if ("layout/charging_history_item_0".equals(tag)) {
                            return new ChargingDetailBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for charging_history_item is invalid. Received: " + tag);
                    }
                    case 17: {
                        if ("layout/city_sliding_layout_0".equals(tag)) {
                            return new CitySpeedLimitBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for city_sliding_layout is invalid. Received: " + tag);
                    }
                    // The gasoline schedule item layout sorts first, so it takes 18 and
                    // climate_control_schedule_itemlist takes 19. The classes ScheduleItemBinding
                    // and ScheduleItemBinding2 follow that pairing, not any order of their own.
                    case 18: {
                        if ("layout/climate_control_gasoline_schedule_itemlist_0".equals(tag)) {
                            return new ScheduleItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for climate_control_gasoline_schedule_itemlist is invalid. Received: " + tag);
                    }
                    case 19: {
                        if ("layout/climate_control_schedule_itemlist_0".equals(tag)) {
                            return new ScheduleItemBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for climate_control_schedule_itemlist is invalid. Received: " + tag);
                    }
                    // connect_item (20) builds VehicleConnectBinding, while fragment_connect (61)
                    // builds ConnectVehicleBinding. The two class names use the same words in
                    // reverse order, so check the case, not the name, before changing either.
                    case 20: {
                        if ("layout/connect_item_0".equals(tag)) {
                            return new VehicleConnectBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for connect_item is invalid. Received: " + tag);
                    }
                    case 21: {
                        if ("layout/custom_speedometer_0".equals(tag)) {
                            return new SpeedometerBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for custom_speedometer is invalid. Received: " + tag);
                    }
                    // dashboard_ig_off (22) builds ChargeTimeBinding, while
                    // fragment_dashboard_ig_on (68) builds FragmentDashboardIgOnBinding. The two
                    // layouts are looked up independently, and neither case falls back to the
                    // other.
                    case 22: {
                        if ("layout/dashboard_ig_off_0".equals(tag)) {
                            return new ChargeTimeBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dashboard_ig_off is invalid. Received: " + tag);
                    }
                    case 23: {
                        if ("layout/dashboard_share_location_layout_0".equals(tag)) {
                            return new LocationBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dashboard_share_location_layout is invalid. Received: " + tag);
                    }
                    case 24: {
                        if ("layout/dashboard_vehicle_image_view_0".equals(tag)) {
                            return new CarAnimationBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dashboard_vehicle_image_view is invalid. Received: " + tag);
                    }
                    // Index 25 is dashboard_vehicle_remote_view and index 26 is its _new variant.
                    // equals needs the whole string, so "layout/dashboard_vehicle_remote_view_0"
                    // never matches the longer _new tag, and each index accepts only its own.
                    case 25: {
                        if ("layout/dashboard_vehicle_remote_view_0".equals(tag)) {
                            return new VehicleDashboardBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dashboard_vehicle_remote_view is invalid. Received: " + tag);
                    }
                    case 26: {
                        if ("layout/dashboard_vehicle_remote_view_new_0".equals(tag)) {
                            return new DashboardFragmentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for dashboard_vehicle_remote_view_new is invalid. Received: " + tag);
                    }
                    case 27: {
                        if ("layout/days_button_layout_0".equals(tag)) {
                            return new WeekDaysBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for days_button_layout is invalid. Received: " + tag);
                    }
                    // default_alert_item (28) builds DefaultAlertBinding2, and
                    // default_alert_item_guest (29) builds DefaultAlertBinding.
                    // new_default_alert_item_guest (163) and optional_alert_item_guest (167) have
                    // classes of their own in getDataBinderPartTwo.
                    case 28: {
                        if ("layout/default_alert_item_0".equals(tag)) {
                            return new DefaultAlertBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for default_alert_item is invalid. Received: " + tag);
                    }
                    case 29: {
                        if ("layout/default_alert_item_guest_0".equals(tag)) {
                            return new DefaultAlertBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for default_alert_item_guest is invalid. Received: " + tag);
                    }
                    // The distance slider (30) and its text view layout (31) are separate entries
                    // with separate tags. If their two table values were swapped, each layout's
                    // root would meet the other layout's tag check and throw.
                    case 30: {
                        if ("layout/distance_sliding_layout_0".equals(tag)) {
                            return new DistanceSliderBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for distance_sliding_layout is invalid. Received: " + tag);
                    }
                    case 31: {
                        if ("layout/distance_sliding_layout_textview_0".equals(tag)) {
                            return new DistanceMarkersBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for distance_sliding_layout_textview is invalid. Received: " + tag);
                    }
                    // driver_insight_filter_view (32) builds FilterBottomSheetBinding and
                    // driving_analysis_filter_layout (34) builds FilterBinding. The other filter
                    // layouts, filter_view (38) and filter_view_merge_trip (39), build
                    // AlertFilterBinding and FilterResultBinding.
                    case 32: {
                        if ("layout/driver_insight_filter_view_0".equals(tag)) {
                            return new FilterBottomSheetBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for driver_insight_filter_view is invalid. Received: " + tag);
                    }
                    case 33: {
                        if ("layout/driver_insight_info_window_0".equals(tag)) {
                            return new InsightParameterBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for driver_insight_info_window is invalid. Received: " + tag);
                    }
                    case 34: {
                        if ("layout/driving_analysis_filter_layout_0".equals(tag)) {
                            return new FilterBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for driving_analysis_filter_layout is invalid. Received: " + tag);
                    }
                    // edit_name_dialog (35) builds TripNameDialogBinding, while
                    // trip_planning_save_trip_dialog (215) builds TripNameBinding. The two dialog
                    // layouts are matched by different tags in different blocks.
                    case 35: {
                        if ("layout/edit_name_dialog_0".equals(tag)) {
                            return new TripNameDialogBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for edit_name_dialog is invalid. Received: " + tag);
                    }
                    // Three geofence create classes belong to three different layouts.
                    // edit_pager_submit_geofence (36) builds GeofenceCreateBinding,
                    // fragment_create_geofence (63) builds GeofenceCreateBinding2, and
                    // pager_submit_geofence (170) builds GeofenceCreateBinding3.
                    case 36: {
                        if ("layout/edit_pager_submit_geofence_0".equals(tag)) {
                            return new GeofenceCreateBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for edit_pager_submit_geofence is invalid. Received: " + tag);
                    }
                    // enter_authentication_code (37) builds OtpLoginBinding, while
                    // fragment_validate_otp (125) builds OtpBinding and
                    // fragment_smart_watch_setting (113) builds AuthenticationBinding. Class names
                    // and layout names do not line up, so each class must be looked up in its
                    // case.
                    case 37: {
                        if ("layout/enter_authentication_code_0".equals(tag)) {
                            return new OtpLoginBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for enter_authentication_code is invalid. Received: " + tag);
                    }
                    // filter_view is a prefix of filter_view_merge_trip, but equals compares whole
                    // strings. "layout/filter_view_merge_trip_0" therefore never satisfies this
                    // case, and the two layouts cannot be confused by their tags.
                    case 38: {
                        if ("layout/filter_view_0".equals(tag)) {
                            return new AlertFilterBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for filter_view is invalid. Received: " + tag);
                    }
                    case 39: {
                        if ("layout/filter_view_merge_trip_0".equals(tag)) {
                            return new FilterResultBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for filter_view_merge_trip is invalid. Received: " + tag);
                    }
                    case 40: {
                        if ("layout/fragment_about_us_settings_0".equals(tag)) {
                            return new AboutUsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_about_us_settings is invalid. Received: " + tag);
                    }
                    // fragment_ac_climate_control (41) builds TabPagerBinding6, and its genthree
                    // variant (42) builds TabPagerBinding. Each variant has its own R.layout id
                    // and index, unlike welcome_header_view, whose two resource folder variants
                    // share index 233.
                    case 41: {
                        if ("layout/fragment_ac_climate_control_0".equals(tag)) {
                            return new TabPagerBinding6(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_ac_climate_control is invalid. Received: " + tag);
                    }
                    case 42: {
                        if ("layout/fragment_ac_climate_control_genthree_0".equals(tag)) {
                            return new TabPagerBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_ac_climate_control_genthree is invalid. Received: " + tag);
                    }
                    // fragment_account_delete builds LoginFragmentBinding, while fragment_login at
                    // 94 builds SignInBinding. The binding for a layout is whatever class its case
                    // names.
                    case 43: {
                        if ("layout/fragment_account_delete_0".equals(tag)) {
                            return new LoginFragmentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_account_delete is invalid. Received: " + tag);
                    }
                    // fragment_account_settings (44) builds SettingsBinding,
                    // fragment_alert_settings (49) builds SettingsBinding2, and fragment_settings
                    // (111) builds SettingsSectionsBinding. These three settings layouts sit in
                    // two different blocks.
                    case 44: {
                        if ("layout/fragment_account_settings_0".equals(tag)) {
                            return new SettingsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
                    }
                    // Trace for index 45: R.layout.fragment_activate_immobilization maps to 45,
                    // which the inline switch handles without any block arithmetic. The tag
                    // "layout/fragment_activate_immobilization_0" yields a new
                    // RemoteImmobilizerBinding.
                    case 45: {
                        if ("layout/fragment_activate_immobilization_0".equals(tag)) {
                            return new RemoteImmobilizerBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_activate_immobilization is invalid. Received: " + tag);
                    }
                    // fragment_add_stop_over (46) builds VehicleLocationBinding, while
                    // trip_planning_add_stopover_item (208) builds AddStopoverBinding.
                    case 46: {
                        if ("layout/fragment_add_stop_over_0".equals(tag)) {
                            return new VehicleLocationBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_add_stop_over is invalid. Received: " + tag);
                    }
                    case 47: {
                        if ("layout/fragment_alert_details_0".equals(tag)) {
                            return new AlertDetailsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_alert_details is invalid. Received: " + tag);
                    }
                    case 48: {
                        if ("layout/fragment_alert_notification_0".equals(tag)) {
                            return new AlertNotificationBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_alert_notification is invalid. Received: " + tag);
                    }
                    case 49: {
                        if ("layout/fragment_alert_settings_0".equals(tag)) {
                            return new SettingsBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_alert_settings is invalid. Received: " + tag);
                    }
                    case 50: {
                        if ("layout/fragment_alerts_0".equals(tag)) {
                            return new AlertItemBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
                    }
                    // fragment_all_parking (51) builds ParkingListBinding.
                    // fragment_view_all_parkings (130) builds ParkingTabsBinding, and
                    // fragment_fav_parkings (76) builds FavoriteParkingsBinding.
                    case 51: {
                        if ("layout/fragment_all_parking_0".equals(tag)) {
                            return new ParkingListBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_all_parking is invalid. Received: " + tag);
                    }
                    case 52: {
                        if ("layout/fragment_all_services_history_0".equals(tag)) {
                            return new ServicesBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_all_services_history is invalid. Received: " + tag);
                    }
                    case 53: {
                        if ("layout/fragment_booking_receipt_0".equals(tag)) {
                            return new BookingDetailsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_booking_receipt is invalid. Received: " + tag);
                    }
                    case 54: {
                        if ("layout/fragment_booking_window_0".equals(tag)) {
                            return new ParkingBookingBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_booking_window is invalid. Received: " + tag);
                    }
                    // The charging layouts are fragment_charge_now (55) for ChargingStatusBinding,
                    // fragment_charging (56) for TripPagerBinding, fragment_charging_history (57)
                    // for ChargingHistoryBinding and fragment_charging_schedule_list (58) for
                    // ChargeScheduleListBinding. They take consecutive indexes only because their
                    // names sort together.
                    case 55: {
                        if ("layout/fragment_charge_now_0".equals(tag)) {
                            return new ChargingStatusBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_charge_now is invalid. Received: " + tag);
                    }
                    // fragment_charging builds TripPagerBinding, even though the other trip-named
                    // classes belong to trip layouts. The pairing comes from this case alone.
                    case 56: {
                        if ("layout/fragment_charging_0".equals(tag)) {
                            return new TripPagerBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_charging is invalid. Received: " + tag);
                    }
                    case 57: {
                        if ("layout/fragment_charging_history_0".equals(tag)) {
                            return new ChargingHistoryBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_charging_history is invalid. Received: " + tag);
                    }
                    case 58: {
                        if ("layout/fragment_charging_schedule_list_0".equals(tag)) {
                            return new ChargeScheduleListBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_charging_schedule_list is invalid. Received: " + tag);
                    }
                    // fragment_check_mobile_link (59) builds VinVerificationBinding, while
                    // fragment_verify_vin (129) builds VerifyVinBinding.
                    case 59: {
                        if ("layout/fragment_check_mobile_link_0".equals(tag)) {
                            return new VinVerificationBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_check_mobile_link is invalid. Received: " + tag);
                    }
                    // fragment_climate_control_schedule_list (60) builds ScheduleBinding, while
                    // the gasoline list layout at 80 builds ScheduleListBindingImpl.
                    case 60: {
                        if ("layout/fragment_climate_control_schedule_list_0".equals(tag)) {
                            return new ScheduleBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_climate_control_schedule_list is invalid. Received: " + tag);
                    }
                    case 61: {
                        if ("layout/fragment_connect_0".equals(tag)) {
                            return new ConnectVehicleBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_connect is invalid. Received: " + tag);
                    }
                    case 62: {
                        if ("layout/fragment_contact_us_0".equals(tag)) {
                            return new ContactUsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
                    }
                    case 63: {
                        if ("layout/fragment_create_geofence_0".equals(tag)) {
                            return new GeofenceCreateBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_create_geofence is invalid. Received: " + tag);
                    }
                    // The two create/update climate control layouts are 64 and 81. Index 64 builds
                    // RemoteAcScheduleBinding2 and index 81, the gasoline one, builds
                    // RemoteAcScheduleBinding.
                    case 64: {
                        if ("layout/fragment_create_update_climate_control_0".equals(tag)) {
                            return new RemoteAcScheduleBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_create_update_climate_control is invalid. Received: " + tag);
                    }
                    // activity_dashboard (2), fragment_dashboard (65),
                    // fragment_dashboard_car_status_view (66), fragment_dashboard_detail_view (67)
                    // and fragment_dashboard_ig_on (68) all carry different tags. A root from any
                    // of them is accepted only by its own case.
                    case 65: {
                        if ("layout/fragment_dashboard_0".equals(tag)) {
                            return new DashboardBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
                    }
                    case 66: {
                        if ("layout/fragment_dashboard_car_status_view_0".equals(tag)) {
                            return new CarStatusBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_dashboard_car_status_view is invalid. Received: " + tag);
                    }
                    case 67: {
                        if ("layout/fragment_dashboard_detail_view_0".equals(tag)) {
                            return new FuelRangeBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_dashboard_detail_view is invalid. Received: " + tag);
                    }
                    case 68: {
                        if ("layout/fragment_dashboard_ig_on_0".equals(tag)) {
                            return new FragmentDashboardIgOnBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_dashboard_ig_on is invalid. Received: " + tag);
                    }
                    // The map layouts are fragment_driver_insight (69) for MapScreenBinding,
                    // fragment_near_by_parent_map (96) for NearbyMapBinding, fragment_parent_map
                    // (97) for MapViewBinding and fragment_parking_map_view (99) for
                    // ParkingMapBinding.
                    case 69: {
                        if ("layout/fragment_driver_insight_0".equals(tag)) {
                            return new MapScreenBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_driver_insight is invalid. Received: " + tag);
                    }
                    case 70: {
                        if ("layout/fragment_driving_analysis_0".equals(tag)) {
                            return new DrivingEvaluationBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_driving_analysis is invalid. Received: " + tag);
                    }
                    case 71: {
                        if ("layout/fragment_edit_geofence_0".equals(tag)) {
                            return new EditGeofenceBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_edit_geofence is invalid. Received: " + tag);
                    }
                    case 72: {
                        if ("layout/fragment_edit_guest_user_0".equals(tag)) {
                            return new EditGuestUserBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_edit_guest_user is invalid. Received: " + tag);
                    }
                    case 73: {
                        if ("layout/fragment_edit_profile_0".equals(tag)) {
                            return new EditProfileBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
                    }
                    case 74: {
                        if ("layout/fragment_emergency_contact_0".equals(tag)) {
                            return new EmergencyContactBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_emergency_contact is invalid. Received: " + tag);
                    }
                    // fragment_event (75) builds MapBottomSheetBinding, while layout_event_row
                    // (147) builds EventRowBinding.
                    case 75: {
                        if ("layout/fragment_event_0".equals(tag)) {
                            return new MapBottomSheetBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
                    }
                    case 76: {
                        if ("layout/fragment_fav_parkings_0".equals(tag)) {
                            return new FavoriteParkingsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_fav_parkings is invalid. Received: " + tag);
                    }
                    case 77: {
                        if ("layout/fragment_favourite_services_0".equals(tag)) {
                            return new FavouritesBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_favourite_services is invalid. Received: " + tag);
                    }
                    case 78: {
                        if ("layout/fragment_feedback_settings_0".equals(tag)) {
                            return new FeedbackBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_feedback_settings is invalid. Received: " + tag);
                    }
                    case 79: {
                        if ("layout/fragment_forgot_password_0".equals(tag)) {
                            return new ForgotPasswordBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
                    }
                    // Like ShareLocationFragmentBindingImpl, SetChargeScheduleBindingImpl,
                    // TripShareLocationBindingImpl and SignUpBindingImpl, ScheduleListBindingImpl
                    // is constructed directly. It takes the same (component, view) arguments as
                    // the classes without the Impl suffix.
                    case 80: {
                        if ("layout/fragment_gasoline_climate_control_schedule_list_0".equals(tag)) {
                            return new ScheduleListBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_gasoline_climate_control_schedule_list is invalid. Received: " + tag);
                    }
                    case 81: {
                        if ("layout/fragment_gasoline_create_update_climate_control_0".equals(tag)) {
                            return new RemoteAcScheduleBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_gasoline_create_update_climate_control is invalid. Received: " + tag);
                    }
                    case 82: {
                        if ("layout/fragment_gasoline_immediate_climate_control_0".equals(tag)) {
                            return new RemoteAcGasolineBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_gasoline_immediate_climate_control is invalid. Received: " + tag);
                    }
                    case 83: {
                        if ("layout/fragment_geofence_scheduling_0".equals(tag)) {
                            return new GeofenceScheduleBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_geofence_scheduling is invalid. Received: " + tag);
                    }
                    // The guest layouts are fragment_guest_code (84) for GuestCodeBinding2,
                    // fragment_guest_user_features (85) for InviteGuestRolesBinding,
                    // fragment_edit_guest_user (72) for EditGuestUserBinding and
                    // fragment_invite_guest_user (92) for InviteGuestUserBinding.
                    case 84: {
                        if ("layout/fragment_guest_code_0".equals(tag)) {
                            return new GuestCodeBinding2(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_guest_code is invalid. Received: " + tag);
                    }
                    case 85: {
                        if ("layout/fragment_guest_user_features_0".equals(tag)) {
                            return new InviteGuestRolesBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_guest_user_features is invalid. Received: " + tag);
                    }
                    case 86: {
                        if ("layout/fragment_health_remote_operation_0".equals(tag)) {
                            return new HealthScannerBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_health_remote_operation is invalid. Received: " + tag);
                    }
                    case 87: {
                        if ("layout/fragment_help_and_support_0".equals(tag)) {
                            return new HelpAndSupportFormBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_help_and_support is invalid. Received: " + tag);
                    }
                    // fragment_immediate_climate_control (88) builds RemoteAcGen3ImmediateBinding,
                    // while fragment_gasoline_immediate_climate_control (82) builds
                    // RemoteAcGasolineBinding.
                    case 88: {
                        if ("layout/fragment_immediate_climate_control_0".equals(tag)) {
                            return new RemoteAcGen3ImmediateBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_immediate_climate_control is invalid. Received: " + tag);
                    }
                    case 89: {
                        if ("layout/fragment_impact_factors_0".equals(tag)) {
                            return new RoadConditionBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_impact_factors is invalid. Received: " + tag);
                    }
                    case 90: {
                        if ("layout/fragment_infotainment_settings_0".equals(tag)) {
                            return new InfotainmentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_infotainment_settings is invalid. Received: " + tag);
                    }
                    // fragment_invitation (91) builds InviteBinding, while invitation_item (140)
                    // builds InvitationBinding.
                    case 91: {
                        if ("layout/fragment_invitation_0".equals(tag)) {
                            return new InviteBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_invitation is invalid. Received: " + tag);
                    }
                    case 92: {
                        if ("layout/fragment_invite_guest_user_0".equals(tag)) {
                            return new InviteGuestUserBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_invite_guest_user is invalid. Received: " + tag);
                    }
                    // fragment_location_sharing (93) builds ShareLocationFragmentBindingImpl. The
                    // other location sharing layouts, 193 to 196, each get their own class in
                    // getDataBinderPartTwo.
                    case 93: {
                        if ("layout/fragment_location_sharing_0".equals(tag)) {
                            return new ShareLocationFragmentBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_location_sharing is invalid. Received: " + tag);
                    }
                    // fragment_login builds SignInBinding, while activity_signin (5) builds
                    // FragmentContainerBinding. An activity root and a fragment root with related
                    // names still get unrelated classes.
                    case 94: {
                        if ("layout/fragment_login_0".equals(tag)) {
                            return new SignInBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                    }
                    case 95: {
                        if ("layout/fragment_merge_trip_0".equals(tag)) {
                            return new MergeTripBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_merge_trip is invalid. Received: " + tag);
                    }
                    case 96: {
                        if ("layout/fragment_near_by_parent_map_0".equals(tag)) {
                            return new NearbyMapBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_near_by_parent_map is invalid. Received: " + tag);
                    }
                    case 97: {
                        if ("layout/fragment_parent_map_0".equals(tag)) {
                            return new MapViewBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_parent_map is invalid. Received: " + tag);
                    }
                    case 98: {
                        if ("layout/fragment_parking_detail_0".equals(tag)) {
                            return new ParkingDetailBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_parking_detail is invalid. Received: " + tag);
                    }
                    case 99: {
                        if ("layout/fragment_parking_map_view_0".equals(tag)) {
                            return new ParkingMapBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_parking_map_view is invalid. Received: " + tag);
                    }
                    // This is the last inline case, and index 101 goes to getDataBinderPartOne. A
                    // case 101 added here would be reached first, and the helper's case 101 would
                    // then never run.
                    case 100: {
                        if ("layout/fragment_planned_trip_0".equals(tag)) {
                            return new PlannedTripsBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_planned_trip is invalid. Received: " + tag);
                    }
                    // The empty default lets an index above 100 leave this switch with no effect
                    // and continue to the block dispatch below.
                    default:
                }
                // Ids above 100 are resolved by the helpers in blocks of 50
                switch ((localizedLayoutId - 1) / 50) {
                    // Block 2 holds indexes 101 to 150, since (101 - 1) / 50 = 2 and (150 - 1) /
                    // 50 = 2. The helper's result, including null from its default, is returned
                    // unchanged, and its exceptions propagate.
                    case 2: {
                        return getDataBinderPartOne(bindingComponent, view, localizedLayoutId, tag);
                    }
                    // Block 3 holds indexes 151 to 200, since (151 - 1) / 50 = 3 and (200 - 1) /
                    // 50 = 3.
                    case 3: {
                        return getDataBinderPartTwo(bindingComponent, view, localizedLayoutId, tag);
                    }
                    // Block 4 holds indexes 201 to 250, of which the table uses 201 to 233; for
                    // example, 233 gives 232 / 50 = 4. This switch has no default, so an index
                    // that gives 5 or more leaves it and the method returns null.
                    case 4: {
                        return getDataBinderPartThree(bindingComponent, view, localizedLayoutId, tag);
                    }

                }
            } else {
                // This is reached only for a layout found in the table whose root has no tag.
                // RuntimeException is unchecked, so callers receive it without any throws clause.
                throw new RuntimeException("view must have a tag");
            }
        }
        // This is reached for an unknown layout (index 0) and for a known index whose block has no
        // case in the dispatch switch. For example, 251 gives (251 - 1) / 50 = 5.
        return null;
    }

    /**
     * This overload takes a layout whose root is several views. No layout in this table is
     * resolved through it: every call that does not throw returns null. It still enforces the
     * single-view rule that a root of a known layout must carry a tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // The checks run left to right and stop at the first false one. An empty array never
        // reaches view[0], and an unknown layout (table value 0) never has its tag read. Only the
        // first view's tag is examined, and a null array fails at view.length with
        // NullPointerException.
        if (view.length != 0 && layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
            // The message is the same one the single-view overload uses for an untagged root.
            throw new RuntimeException("view must have a tag");
        }
        // An unknown layout, an empty array and a tagged first view all end here with null.
        return null;
    }

    /**
     * Resolves indexes 101 to 150, and getDataBinder calls it only after confirming the tag is
     * non-null. Because the method is public and static, it can also be called directly;
     * localizedLayoutId must then already be a table value, not an R.layout id. A null tag passed
     * directly makes any case here throw IllegalArgumentException ending in "Received: null".
     */
    public static ViewDataBinding getDataBinderPartOne(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // There is one case per index, in table order. The component parameter is the
        // bindingComponent that getDataBinder received.
        switch (localizedLayoutId) {
            // This is the first case of block 2. fragment_poi_selection_view builds
            // PoiSliderBinding, while fragment_trip_planning_nearby (118) builds
            // PoiSelectionBinding. As elsewhere, the case fixes the class, not the layout's name.
            case 101: {
                if ("layout/fragment_poi_selection_view_0".equals(tag)) {
                    return new PoiSliderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_poi_selection_view is invalid. Received: " + tag);
            }
            case 102: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new ProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case 103: {
                if ("layout/fragment_profile_details_0".equals(tag)) {
                    return new ProfileDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_details is invalid. Received: " + tag);
            }
            // fragment_rating (104) builds ParkingRatingBinding, and fragment_parking_detail (98)
            // builds ParkingDetailBinding. The two sit on either side of the block boundary at
            // 100, so one is resolved inline and the other here.
            case 104: {
                if ("layout/fragment_rating_0".equals(tag)) {
                    return new ParkingRatingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rating is invalid. Received: " + tag);
            }
            // fragment_reset_mpin (105), fragment_set_mpin (109) and fragment_verify_mpin (128)
            // are three layouts with three classes: ResetMpinBinding2, SetMpinBinding and
            // VerifyMpinBinding.
            case 105: {
                if ("layout/fragment_reset_mpin_0".equals(tag)) {
                    return new ResetMpinBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reset_mpin is invalid. Received: " + tag);
            }
            // Trace for index 106: R.layout.fragment_schedule_charging maps to 106, (106 - 1) / 50
            // = 2 selects this helper, and a tag of "layout/fragment_schedule_charging_0" yields a
            // new SetChargeScheduleBindingImpl.
            case 106: {
                if ("layout/fragment_schedule_charging_0".equals(tag)) {
                    return new SetChargeScheduleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_schedule_charging is invalid. Received: " + tag);
            }
            case 107: {
                if ("layout/fragment_search_address_0".equals(tag)) {
                    return new SearchRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_address is invalid. Received: " + tag);
            }
            // fragment_services (108) builds ParkingServicesBinding. fragment_all_services_history
            // (52) builds ServicesBinding2, and fragment_favourite_services (77) builds
            // FavouritesBinding.
            case 108: {
                if ("layout/fragment_services_0".equals(tag)) {
                    return new ParkingServicesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_services is invalid. Received: " + tag);
            }
            case 109: {
                if ("layout/fragment_set_mpin_0".equals(tag)) {
                    return new SetMpinBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_set_mpin is invalid. Received: " + tag);
            }
            case 110: {
                if ("layout/fragment_set_password_0".equals(tag)) {
                    return new SetPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
            }
            case 111: {
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new SettingsSectionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            // fragment_share_trip (112) builds ShareTripBinding, while item_share_trip_pager (143)
            // builds TripHeaderBinding.
            case 112: {
                if ("layout/fragment_share_trip_0".equals(tag)) {
                    return new ShareTripBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share_trip is invalid. Received: " + tag);
            }
            case 113: {
                if ("layout/fragment_smart_watch_setting_0".equals(tag)) {
                    return new AuthenticationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_smart_watch_setting is invalid. Received: " + tag);
            }
            case 114: {
                if ("layout/fragment_terms_and_condition_0".equals(tag)) {
                    return new TermsAndConditionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_terms_and_condition is invalid. Received: " + tag);
            }
            case 115: {
                if ("layout/fragment_trip_overview_0".equals(tag)) {
                    return new TripOverviewActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trip_overview is invalid. Received: " + tag);
            }
            // fragment_trip_planning (116) builds TripPlanningFragmentBinding2, and its gen_three
            // variant (117) builds TripPlanningBinding. TripPlanningFragmentBinding itself belongs
            // to trip_planning_start_location_view_gen_three at 217.
            case 116: {
                if ("layout/fragment_trip_planning_0".equals(tag)) {
                    return new TripPlanningFragmentBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trip_planning is invalid. Received: " + tag);
            }
            case 117: {
                if ("layout/fragment_trip_planning_gen_three_0".equals(tag)) {
                    return new TripPlanningBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trip_planning_gen_three is invalid. Received: " + tag);
            }
            case 118: {
                if ("layout/fragment_trip_planning_nearby_0".equals(tag)) {
                    return new PoiSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trip_planning_nearby is invalid. Received: " + tag);
            }
            // fragment_trip_share_location (119) builds TripShareLocationBindingImpl. The shared
            // trip item layouts at 220 and 221 have their own classes in getDataBinderPartThree.
            case 119: {
                if ("layout/fragment_trip_share_location_0".equals(tag)) {
                    return new TripShareLocationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trip_share_location is invalid. Received: " + tag);
            }
            // fragment_trips (120) builds TripsMainBinding and fragment_trips_history (121) builds
            // TripHistoryBinding. trip_list_item_search_header at 205 builds TripHistoryBinding2.
            case 120: {
                if ("layout/fragment_trips_0".equals(tag)) {
                    return new TripsMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trips is invalid. Received: " + tag);
            }
            case 121: {
                if ("layout/fragment_trips_history_0".equals(tag)) {
                    return new TripHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trips_history is invalid. Received: " + tag);
            }
            case 122: {
                if ("layout/fragment_tutorial_0".equals(tag)) {
                    return new TutorialsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
            }
            case 123: {
                if ("layout/fragment_upload_wall_paper_0".equals(tag)) {
                    return new WallpaperPickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_upload_wall_paper is invalid. Received: " + tag);
            }
            case 124: {
                if ("layout/fragment_valet_alert_0".equals(tag)) {
                    return new ValetSpeedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_valet_alert is invalid. Received: " + tag);
            }
            case 125: {
                if ("layout/fragment_validate_otp_0".equals(tag)) {
                    return new OtpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_validate_otp is invalid. Received: " + tag);
            }
            // The health layouts are fragment_vehicle_health (126) for VehicleHealthBinding,
            // item_vehicle_health (144) for ParamsListBinding, item_health_sub_parameter (142) for
            // HealthStatusMessagesBinding and health_status_message_item (135) for
            // BulletItemBinding. fragment_health_remote_operation (86) builds
            // HealthScannerBinding.
            case 126: {
                if ("layout/fragment_vehicle_health_0".equals(tag)) {
                    return new VehicleHealthBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vehicle_health is invalid. Received: " + tag);
            }
            case 127: {
                if ("layout/fragment_vehicle_tracking_landing_new_0".equals(tag)) {
                    return new VehicleTrackingBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vehicle_tracking_landing_new is invalid. Received: " + tag);
            }
            case 128: {
                if ("layout/fragment_verify_mpin_0".equals(tag)) {
                    return new VerifyMpinBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_verify_mpin is invalid. Received: " + tag);
            }
            case 129: {
                if ("layout/fragment_verify_vin_0".equals(tag)) {
                    return new VerifyVinBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_verify_vin is invalid. Received: " + tag);
            }
            case 130: {
                if ("layout/fragment_view_all_parkings_0".equals(tag)) {
                    return new ParkingTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_view_all_parkings is invalid. Received: " + tag);
            }
            case 131: {
                if ("layout/fragment_view_geo_fence_0".equals(tag)) {
                    return new GeofenceMapLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_view_geo_fence is invalid. Received: " + tag);
            }
            // fragment_welcome builds SignUpBindingImpl. The welcome header layout at 233 builds
            // WelcomeBinding2 or WelcomeBinding3, and activity_demo_user at 3 builds
            // WelcomeBinding.
            case 132: {
                if ("layout/fragment_welcome_0".equals(tag)) {
                    return new SignUpBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
            }
            // geofence_map_search_view (133) builds GeofenceBinding, and pager_edit_geofence (169)
            // builds GeofenceBinding2. location_tracking_map_search_view (159) builds
            // GeoFenceMapBinding, whose capital F makes it a distinct Java class name.
            case 133: {
                if ("layout/geofence_map_search_view_0".equals(tag)) {
                    return new GeofenceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for geofence_map_search_view is invalid. Received: " + tag);
            }
            // geofence_shimmer_layout (134) builds ShimmerItemBinding, while
            // tripplanning_shimmer_layout (223) builds GeofenceShimmerLayoutBinding. This pairing
            // holds only through these two cases.
            case 134: {
                if ("layout/geofence_shimmer_layout_0".equals(tag)) {
                    return new ShimmerItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for geofence_shimmer_layout is invalid. Received: " + tag);
            }
            case 135: {
                if ("layout/health_status_message_item_0".equals(tag)) {
                    return new BulletItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for health_status_message_item is invalid. Received: " + tag);
            }
            case 136: {
                if ("layout/help_and_support_header_view_0".equals(tag)) {
                    return new HelpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for help_and_support_header_view is invalid. Received: " + tag);
            }
            case 137: {
                if ("layout/highway_sliding_layout_0".equals(tag)) {
                    return new HighwaySpeedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for highway_sliding_layout is invalid. Received: " + tag);
            }
            // include_bottom_view_geofence (138) builds GeofenceListBinding2, and
            // inlcude_geofence_list (139) builds GeofenceListBinding3. The names sort to adjacent
            // indexes, so swapping their table values would make both layouts throw on the tag
            // check.
            case 138: {
                if ("layout/include_bottom_view_geofence_0".equals(tag)) {
                    return new GeofenceListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for include_bottom_view_geofence is invalid. Received: " + tag);
            }
            case 139: {
                if ("layout/inlcude_geofence_list_0".equals(tag)) {
                    return new GeofenceListBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for inlcude_geofence_list is invalid. Received: " + tag);
            }
            case 140: {
                if ("layout/invitation_item_0".equals(tag)) {
                    return new InvitationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invitation_item is invalid. Received: " + tag);
            }
            case 141: {
                if ("layout/item_geofence_0".equals(tag)) {
                    return new GeofenceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_geofence is invalid. Received: " + tag);
            }
            case 142: {
                if ("layout/item_health_sub_parameter_0".equals(tag)) {
                    return new HealthStatusMessagesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_health_sub_parameter is invalid. Received: " + tag);
            }
            case 143: {
                if ("layout/item_share_trip_pager_0".equals(tag)) {
                    return new TripHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_share_trip_pager is invalid. Received: " + tag);
            }
            case 144: {
                if ("layout/item_vehicle_health_0".equals(tag)) {
                    return new ParamsListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vehicle_health is invalid. Received: " + tag);
            }
            case 145: {
                if ("layout/layout_action_bar_0".equals(tag)) {
                    return new LayoutActionBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_action_bar is invalid. Received: " + tag);
            }
            // layout_back_button builds ToolbarBinding, and layout_action_bar at 145 builds
            // LayoutActionBarBinding. The two sit in the same block and are matched only by their
            // own tags.
            case 146: {
                if ("layout/layout_back_button_0".equals(tag)) {
                    return new ToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_back_button is invalid. Received: " + tag);
            }
            case 147: {
                if ("layout/layout_event_row_0".equals(tag)) {
                    return new EventRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_event_row is invalid. Received: " + tag);
            }
            // layout_no_data_view (148) builds NoAlertBinding, layout_no_view (149) builds
            // NoViewBinding, and activity_no_internet (4) builds NoInternetBinding.
            case 148: {
                if ("layout/layout_no_data_view_0".equals(tag)) {
                    return new NoAlertBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_no_data_view is invalid. Received: " + tag);
            }
            case 149: {
                if ("layout/layout_no_view_0".equals(tag)) {
                    return new NoViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_no_view is invalid. Received: " + tag);
            }
            // This is the last case of block 2, since (150 - 1) / 50 = 2. Index 151 gives 3, so
            // getDataBinder sends it to getDataBinderPartTwo and it never comes here.
            case 150: {
                if ("layout/layout_parking_payment_0".equals(tag)) {
                    return new WebPaymentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_parking_payment is invalid. Received: " + tag);
            }
            // An index outside 101 to 150 returns null here instead of throwing. getDataBinder
            // never passes one, but a direct caller could.
            default: {
                return null;
            }
        }
    }

    /**
     * Resolves indexes 151 to 200 by the same rules as getDataBinderPartOne. getDataBinder calls
     * it when (index - 1) / 50 is 3. A direct call with a null tag makes any matching case throw
     * IllegalArgumentException.
     */
    public static ViewDataBinding getDataBinderPartTwo(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // This is the first case of block 3, since (151 - 1) / 50 = 3.
            // layout_parking_vertical_list builds ParkingTimeRangeBinding.
            case 151: {
                if ("layout/layout_parking_vertical_list_0".equals(tag)) {
                    return new ParkingTimeRangeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_parking_vertical_list is invalid. Received: " + tag);
            }
            case 152: {
                if ("layout/layout_password_condition_0".equals(tag)) {
                    return new PasswordRulesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_password_condition is invalid. Received: " + tag);
            }
            case 153: {
                if ("layout/layout_payment_status_progress_0".equals(tag)) {
                    return new ParkingBookingStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_payment_status_progress is invalid. Received: " + tag);
            }
            case 154: {
                if ("layout/layout_photosync_card_0".equals(tag)) {
                    return new PhotoListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_photosync_card is invalid. Received: " + tag);
            }
            case 155: {
                if ("layout/layout_rate_card_item_0".equals(tag)) {
                    return new RateHoursBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_rate_card_item is invalid. Received: " + tag);
            }
            // layout_trip_statistics (156) builds TripStatsBinding2, while statistics_item (199)
            // builds TitleSubtitleBinding. Both are in this block, but they are matched by
            // different tags.
            case 156: {
                if ("layout/layout_trip_statistics_0".equals(tag)) {
                    return new TripStatsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trip_statistics is invalid. Received: " + tag);
            }
            case 157: {
                if ("layout/layout_valet_view_0".equals(tag)) {
                    return new ValetBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_valet_view is invalid. Received: " + tag);
            }
            case 158: {
                if ("layout/layout_vehicle_card_0".equals(tag)) {
                    return new LayoutVehicleCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_vehicle_card is invalid. Received: " + tag);
            }
            case 159: {
                if ("layout/location_tracking_map_search_view_0".equals(tag)) {
                    return new GeoFenceMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for location_tracking_map_search_view is invalid. Received: " + tag);
            }
            case 160: {
                if ("layout/low_battery_sliding_layout_0".equals(tag)) {
                    return new LowBatterySliderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for low_battery_sliding_layout is invalid. Received: " + tag);
            }
            case 161: {
                if ("layout/low_fuel_sliding_layout_0".equals(tag)) {
                    return new LowFuelSliderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for low_fuel_sliding_layout is invalid. Received: " + tag);
            }
            // Trace for index 162: R.layout.low_range_sliding_layout maps to 162, (162 - 1) / 50 =
            // 3 selects this helper, and the tag "layout/low_range_sliding_layout_0" yields
            // RangeSliderBinding. The low battery and low fuel sliders at 160 and 161 have their
            // own classes.
            case 162: {
                if ("layout/low_range_sliding_layout_0".equals(tag)) {
                    return new RangeSliderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for low_range_sliding_layout is invalid. Received: " + tag);
            }
            case 163: {
                if ("layout/new_default_alert_item_guest_0".equals(tag)) {
                    return new NewDefaultAlertItemGuestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for new_default_alert_item_guest is invalid. Received: " + tag);
            }
            // new_score_analysis_view (164) builds ScoreAnalysisBinding, while score_analysis_view
            // (188) builds ScoreProgressBinding. The tag strings differ by the new_ prefix, and
            // equals tells them apart.
            case 164: {
                if ("layout/new_score_analysis_view_0".equals(tag)) {
                    return new ScoreAnalysisBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for new_score_analysis_view is invalid. Received: " + tag);
            }
            // There are three optional alert layouts, 165 to 167. optional_alert_item builds
            // OptionalAlertBinding, optional_alert_item_filter builds OptionalAlertBinding2, and
            // optional_alert_item_guest builds OptionalAlertItemGuestBinding.
            case 165: {
                if ("layout/optional_alert_item_0".equals(tag)) {
                    return new OptionalAlertBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for optional_alert_item is invalid. Received: " + tag);
            }
            case 166: {
                if ("layout/optional_alert_item_filter_0".equals(tag)) {
                    return new OptionalAlertBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for optional_alert_item_filter is invalid. Received: " + tag);
            }
            case 167: {
                if ("layout/optional_alert_item_guest_0".equals(tag)) {
                    return new OptionalAlertItemGuestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for optional_alert_item_guest is invalid. Received: " + tag);
            }
            // The geofence pager layouts are 168 to 170: pager_add_geofence builds
            // GeofenceOptionsBinding, pager_edit_geofence builds GeofenceBinding2, and
            // pager_submit_geofence builds GeofenceCreateBinding3. edit_pager_submit_geofence is a
            // different layout, at index 36.
            case 168: {
                if ("layout/pager_add_geofence_0".equals(tag)) {
                    return new GeofenceOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for pager_add_geofence is invalid. Received: " + tag);
            }
            case 169: {
                if ("layout/pager_edit_geofence_0".equals(tag)) {
                    return new GeofenceBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for pager_edit_geofence is invalid. Received: " + tag);
            }
            case 170: {
                if ("layout/pager_submit_geofence_0".equals(tag)) {
                    return new GeofenceCreateBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for pager_submit_geofence is invalid. Received: " + tag);
            }
            case 171: {
                if ("layout/parameters_item_0".equals(tag)) {
                    return new TickParameterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for parameters_item is invalid. Received: " + tag);
            }
            // parking_amenities_list_item (172) builds AmenityBinding, and
            // parking_detail_rate_card_item (174) builds RateItemBinding. layout_rate_card_item
            // (155) builds RateHoursBinding.
            case 172: {
                if ("layout/parking_amenities_list_item_0".equals(tag)) {
                    return new AmenityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_amenities_list_item is invalid. Received: " + tag);
            }
            case 173: {
                if ("layout/parking_date_filter_layout_0".equals(tag)) {
                    return new FilterDateTimeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_date_filter_layout is invalid. Received: " + tag);
            }
            case 174: {
                if ("layout/parking_detail_rate_card_item_0".equals(tag)) {
                    return new RateItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_detail_rate_card_item is invalid. Received: " + tag);
            }
            // parking_list_item (175) builds ParkingItemBinding and parking_slot_list_item (177)
            // builds ParkingItemBinding2. parking_search_view, between them at 176, builds
            // SearchBinding2.
            case 175: {
                if ("layout/parking_list_item_0".equals(tag)) {
                    return new ParkingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_list_item is invalid. Received: " + tag);
            }
            case 176: {
                if ("layout/parking_search_view_0".equals(tag)) {
                    return new SearchBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_search_view is invalid. Received: " + tag);
            }
            case 177: {
                if ("layout/parking_slot_list_item_0".equals(tag)) {
                    return new ParkingItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for parking_slot_list_item is invalid. Received: " + tag);
            }
            // Trace for index 178: R.layout.paymet_options_layout maps to 178, (178 - 1) / 50 = 3
            // selects this helper, and the tag must read "layout/paymet_options_layout_0" letter
            // for letter to yield PaymentOptionsBinding.
            case 178: {
                if ("layout/paymet_options_layout_0".equals(tag)) {
                    return new PaymentOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for paymet_options_layout is invalid. Received: " + tag);
            }
            case 179: {
                if ("layout/planned_trips_item_0".equals(tag)) {
                    return new ExpandableTripCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for planned_trips_item is invalid. Received: " + tag);
            }
            case 180: {
                if ("layout/poi_along_route_list_item_0".equals(tag)) {
                    return new PoiCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for poi_along_route_list_item is invalid. Received: " + tag);
            }
            case 181: {
                if ("layout/recenter_gps_btn_lyt_0".equals(tag)) {
                    return new RecenterMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recenter_gps_btn_lyt is invalid. Received: " + tag);
            }
            case 182: {
                if ("layout/remote_opr_progress_0".equals(tag)) {
                    return new RemoteOprProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_opr_progress is invalid. Received: " + tag);
            }
            // The three remote view layouts, 183 to 185, each build a different class. The
            // gen_three layout builds CarHealthBinding, the gen_two layout builds
            // CarControlsBinding, and the gen_two_point_three layout builds CarControlBinding.
            case 183: {
                if ("layout/remote_view_gen_three_layout_0".equals(tag)) {
                    return new CarHealthBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_view_gen_three_layout is invalid. Received: " + tag);
            }
            case 184: {
                if ("layout/remote_view_gen_two_layout_0".equals(tag)) {
                    return new CarControlsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_view_gen_two_layout is invalid. Received: " + tag);
            }
            case 185: {
                if ("layout/remote_view_gen_two_point_three_layout_0".equals(tag)) {
                    return new CarControlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_view_gen_two_point_three_layout is invalid. Received: " + tag);
            }
            case 186: {
                if ("layout/renewal_history_list_item_0".equals(tag)) {
                    return new InvoiceCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for renewal_history_list_item is invalid. Received: " + tag);
            }
            case 187: {
                if ("layout/role_item_0".equals(tag)) {
                    return new RoleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for role_item is invalid. Received: " + tag);
            }
            case 188: {
                if ("layout/score_analysis_view_0".equals(tag)) {
                    return new ScoreProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for score_analysis_view is invalid. Received: " + tag);
            }
            // search_vehicle_location_top_view builds ValetBinding, and layout_valet_view (157)
            // builds ValetBinding2. These two valet classes are tied to these two tags only.
            case 189: {
                if ("layout/search_vehicle_location_top_view_0".equals(tag)) {
                    return new ValetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_vehicle_location_top_view is invalid. Received: " + tag);
            }
            case 190: {
                if ("layout/search_view_0".equals(tag)) {
                    return new SearchListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for search_view is invalid. Received: " + tag);
            }
            case 191: {
                if ("layout/selected_poi_detailed_view_0".equals(tag)) {
                    return new PoiChargerDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for selected_poi_detailed_view is invalid. Received: " + tag);
            }
            case 192: {
                if ("layout/setting_item_0".equals(tag)) {
                    return new SettingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_item is invalid. Received: " + tag);
            }
            // The share location layouts 193 to 196 build ShareLocationBinding,
            // LocationShareBinding, LocationSharingBinding and ShareLocationBinding2, in index
            // order. The slide view and its _new variant (194, 195) have separate R.layout ids, so
            // they get separate indexes.
            case 193: {
                if ("layout/share_location_header_view_0".equals(tag)) {
                    return new ShareLocationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for share_location_header_view is invalid. Received: " + tag);
            }
            case 194: {
                if ("layout/share_location_slide_view_0".equals(tag)) {
                    return new LocationShareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for share_location_slide_view is invalid. Received: " + tag);
            }
            case 195: {
                if ("layout/share_location_slide_view_new_0".equals(tag)) {
                    return new LocationSharingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for share_location_slide_view_new is invalid. Received: " + tag);
            }
            case 196: {
                if ("layout/shared_location_item_0".equals(tag)) {
                    return new ShareLocationBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for shared_location_item is invalid. Received: " + tag);
            }
            case 197: {
                if ("layout/smart_app_btn_card_0".equals(tag)) {
                    return new SmartPlayProBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for smart_app_btn_card is invalid. Received: " + tag);
            }
            case 198: {
                if ("layout/sort_parking_fragment_0".equals(tag)) {
                    return new ParkingFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sort_parking_fragment is invalid. Received: " + tag);
            }
            case 199: {
                if ("layout/statistics_item_0".equals(tag)) {
                    return new TitleSubtitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for statistics_item is invalid. Received: " + tag);
            }
            // This is the last case of block 3, since (200 - 1) / 50 = 3.
            // symbol_layer_info_window_layout_callout builds MapInfoWindowBinding.
            case 200: {
                if ("layout/symbol_layer_info_window_layout_callout_0".equals(tag)) {
                    return new MapInfoWindowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for symbol_layer_info_window_layout_callout is invalid. Received: " + tag);
            }
            // An index outside 151 to 200 returns null. getDataBinder never passes one, so this
            // matters only for direct callers.
            default: {
                return null;
            }
        }
    }

    /**
     * Resolves indexes 201 to 233, the end of the table. Case 233 is the only one that accepts two
     * tag strings, one for each resource folder variant of welcome_header_view.
     */
    public static ViewDataBinding getDataBinderPartThree(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            // trip_circular_progress_view (201) builds DrivingScoreBinding and
            // trip_event_bottom_sheet_row (202) builds DrivingScoreBinding2.
            // trip_event_bottom_sheet_view (203) builds HorizontalEventsBinding.
            case 201: {
                if ("layout/trip_circular_progress_view_0".equals(tag)) {
                    return new DrivingScoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_circular_progress_view is invalid. Received: " + tag);
            }
            case 202: {
                if ("layout/trip_event_bottom_sheet_row_0".equals(tag)) {
                    return new DrivingScoreBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_event_bottom_sheet_row is invalid. Received: " + tag);
            }
            case 203: {
                if ("layout/trip_event_bottom_sheet_view_0".equals(tag)) {
                    return new HorizontalEventsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_event_bottom_sheet_view is invalid. Received: " + tag);
            }
            // trip_history_searchview builds FilterListBinding. It is one of several
            // filter-related classes, and each is reached only through the tag of its own layout.
            case 204: {
                if ("layout/trip_history_searchview_0".equals(tag)) {
                    return new FilterListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_history_searchview is invalid. Received: " + tag);
            }
            case 205: {
                if ("layout/trip_list_item_search_header_0".equals(tag)) {
                    return new TripHistoryBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_list_item_search_header is invalid. Received: " + tag);
            }
            case 206: {
                if ("layout/trip_overview_profile_lyt_0".equals(tag)) {
                    return new TripImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_overview_profile_lyt is invalid. Received: " + tag);
            }
            case 207: {
                if ("layout/trip_overview_start_end_address_view_0".equals(tag)) {
                    return new LocationAddressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_overview_start_end_address_view is invalid. Received: " + tag);
            }
            case 208: {
                if ("layout/trip_planning_add_stopover_item_0".equals(tag)) {
                    return new AddStopoverBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_add_stopover_item is invalid. Received: " + tag);
            }
            // The trip planning bottom slider (209) builds TripPlanningSliderBinding, and its
            // gen_three variant (210) builds TripPlanningSliderBinding2.
            case 209: {
                if ("layout/trip_planning_bottom_slider_0".equals(tag)) {
                    return new TripPlanningSliderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_bottom_slider is invalid. Received: " + tag);
            }
            case 210: {
                if ("layout/trip_planning_bottom_slider_gen_three_0".equals(tag)) {
                    return new TripPlanningSliderBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_bottom_slider_gen_three is invalid. Received: " + tag);
            }
            // The plain end location view (211) builds TripEndLocationBinding, and the gen_three
            // one (212) builds TripSummaryBinding5. The start location view (216) builds
            // TripSummaryBinding.
            case 211: {
                if ("layout/trip_planning_end_location_view_0".equals(tag)) {
                    return new TripEndLocationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_end_location_view is invalid. Received: " + tag);
            }
            case 212: {
                if ("layout/trip_planning_end_location_view_gen_three_0".equals(tag)) {
                    return new TripSummaryBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_end_location_view_gen_three is invalid. Received: " + tag);
            }
            // The out-of-range item layouts 213 and 214 build OutOfRangeBinding and
            // OutOfRangeBinding2. As with the other gen_three pairs, the variant is a separate
            // layout with its own id and tag.
            case 213: {
                if ("layout/trip_planning_out_of_range_item_0".equals(tag)) {
                    return new OutOfRangeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_out_of_range_item is invalid. Received: " + tag);
            }
            case 214: {
                if ("layout/trip_planning_out_of_range_item_gen_three_0".equals(tag)) {
                    return new OutOfRangeBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_out_of_range_item_gen_three is invalid. Received: " + tag);
            }
            case 215: {
                if ("layout/trip_planning_save_trip_dialog_0".equals(tag)) {
                    return new TripNameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_save_trip_dialog is invalid. Received: " + tag);
            }
            // trip_planning_start_location_view (216) builds TripSummaryBinding, and its gen_three
            // variant (217) builds TripPlanningFragmentBinding. That class is separate from
            // TripPlanningFragmentBinding2, which fragment_trip_planning builds at 116.
            case 216: {
                if ("layout/trip_planning_start_location_view_0".equals(tag)) {
                    return new TripSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_start_location_view is invalid. Received: " + tag);
            }
            case 217: {
                if ("layout/trip_planning_start_location_view_gen_three_0".equals(tag)) {
                    return new TripPlanningFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_start_location_view_gen_three is invalid. Received: " + tag);
            }
            // The stop-over items 218 and 219 build StopOverItemBinding and StopOverBinding.
            // add_stop_planned_trip_item at 8 builds StopOverItemBinding2, and
            // trip_planning_add_stopover_item at 208 builds AddStopoverBinding.
            case 218: {
                if ("layout/trip_planning_stop_over_item_0".equals(tag)) {
                    return new StopOverItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_stop_over_item is invalid. Received: " + tag);
            }
            case 219: {
                if ("layout/trip_planning_stop_over_item_gen_three_0".equals(tag)) {
                    return new StopOverBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_planning_stop_over_item_gen_three is invalid. Received: " + tag);
            }
            // trip_shared_history_location_item (220) builds TripSharedItemBinding, and
            // trip_shared_location_item (221) builds ShareLocationItemBinding.
            case 220: {
                if ("layout/trip_shared_history_location_item_0".equals(tag)) {
                    return new TripSharedItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_shared_history_location_item is invalid. Received: " + tag);
            }
            case 221: {
                if ("layout/trip_shared_location_item_0".equals(tag)) {
                    return new ShareLocationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_shared_location_item is invalid. Received: " + tag);
            }
            case 222: {
                if ("layout/trip_start_end_location_view_0".equals(tag)) {
                    return new RouteLocationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trip_start_end_location_view is invalid. Received: " + tag);
            }
            case 223: {
                if ("layout/tripplanning_shimmer_layout_0".equals(tag)) {
                    return new GeofenceShimmerLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tripplanning_shimmer_layout is invalid. Received: " + tag);
            }
            // Trace for index 224: R.layout.trips_download_view maps to 224, (224 - 1) / 50 = 4
            // selects this helper, and the tag "layout/trips_download_view_0" yields
            // DownloadTripBinding.
            case 224: {
                if ("layout/trips_download_view_0".equals(tag)) {
                    return new DownloadTripBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trips_download_view is invalid. Received: " + tag);
            }
            case 225: {
                if ("layout/trips_filter_view_0".equals(tag)) {
                    return new FilterDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trips_filter_view is invalid. Received: " + tag);
            }
            // trips_list_item (226) builds TripCardBinding, while planned_trips_item (179) builds
            // ExpandableTripCardBinding and fragment_planned_trip (100) builds
            // PlannedTripsBinding.
            case 226: {
                if ("layout/trips_list_item_0".equals(tag)) {
                    return new TripCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trips_list_item is invalid. Received: " + tag);
            }
            case 227: {
                if ("layout/trunk_slide_view_0".equals(tag)) {
                    return new TrunkLockBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for trunk_slide_view is invalid. Received: " + tag);
            }
            // valet_speed_sliding_layout builds SpeedLimitBinding. The city and highway sliding
            // layouts (17, 137) build CitySpeedLimitBinding and HighwaySpeedBinding, and
            // fragment_valet_alert (124) builds ValetSpeedBinding.
            case 228: {
                if ("layout/valet_speed_sliding_layout_0".equals(tag)) {
                    return new SpeedLimitBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for valet_speed_sliding_layout is invalid. Received: " + tag);
            }
            // vehicle_item (229) builds VehicleModelBinding, while layout_vehicle_card (158)
            // builds LayoutVehicleCardBinding.
            case 229: {
                if ("layout/vehicle_item_0".equals(tag)) {
                    return new VehicleModelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for vehicle_item is invalid. Received: " + tag);
            }
            // vehicle_tracking_slide_view (230) builds VehicleTrackingBinding, and its _new
            // variant (231) builds TrackingBinding. fragment_vehicle_tracking_landing_new at 127
            // builds VehicleTrackingBinding2.
            case 230: {
                if ("layout/vehicle_tracking_slide_view_0".equals(tag)) {
                    return new VehicleTrackingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for vehicle_tracking_slide_view is invalid. Received: " + tag);
            }
            case 231: {
                if ("layout/vehicle_tracking_slide_view_new_0".equals(tag)) {
                    return new TrackingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for vehicle_tracking_slide_view_new is invalid. Received: " + tag);
            }
            // view_geofence_slide_view builds GeofenceEmptyBinding. It is the last case with a
            // single tag before index 233.
            case 232: {
                if ("layout/view_geofence_slide_view_0".equals(tag)) {
                    return new GeofenceEmptyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_geofence_slide_view is invalid. Received: " + tag);
            }
            // Index 233 is the highest in the table, and (233 - 1) / 50 = 4. Both resource folder
            // variants of welcome_header_view share one R.layout id, so they share this one index
            // and only the tag tells them apart.
            case 233: {
                // A tag naming the layout-v26 folder marks a root inflated from that variant,
                // which Android selects on API level 26 and above, and that root gets
                // WelcomeBinding3. The two checks compare different strings, so a tag matches at
                // most one of them and their order does not change the result.
                if ("layout-v26/welcome_header_view_0".equals(tag)) {
                    return new WelcomeBinding3(component, view);
                }
                // A root inflated from the default layout folder gets WelcomeBinding2.
                if ("layout/welcome_header_view_0".equals(tag)) {
                    return new WelcomeBinding2(component, view);
                }
                // Any other tag ends here. The message gives the layout name and the tag received,
                // but not the two accepted strings.
                throw new IllegalArgumentException("The tag for welcome_header_view is invalid. Received: " + tag);
            }
            // getDataBinder passes only indexes 201 to 233 here, and each has a case. Null
            // therefore comes only from a direct caller, or from a table entry above 233 that has
            // no case.
            default: {
                return null;
            }
        }
    }
}
