/*
 * Turns one trip planning result into a nearby search on the map screen. The result is stored in
 * the fragment's nearby view model, and the fuel type, driving range and first GPS point are
 * copied out of it into that view model. Those view model fields then decide the search radius,
 * the search keyword and the vehicle marker position, so each step depends on fields written by
 * the steps before it. The search goes to the Evtetro nearby manager with a NearbyResponseCallback
 * that receives both the radius and the fragment. The marker and camera move run only when the map
 * and both coordinates exist, while the footer layout and header title are set whenever the
 * fragment's binding exists.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.utils.BitmapUtils
import com.evtetro.sdk.services.api.nearby.EvtetroNearby
import com.evtetro.sdk.services.api.nearby.EvtetroNearbyManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption

/**
 * Callback that takes a TripPlanningData result, fills the nearby view model from it, starts a
 * Evtetro nearby search, places the vehicle marker and sets the footer and header. A null argument
 * does nothing at all; even the footer and header stay unchanged.
 */
internal class TripPlanningDataCallback(private val fragment: TripPlanningNearbyFragment) : (TripPlanningData?) -> Unit {
    /**
     * Runs once per delivered result and writes everything to fragment.nearbyViewModel, so a later
     * call overwrites the state of an earlier one; fields the new result lacks can keep older
     * values, as with fuelType and latLng.
     */
    override fun invoke(tripPlanningData: TripPlanningData?) {
        if (tripPlanningData != null) {
            tripPlanningData.apply {
                Logger.i("getTripPlanningData : sharedViewModel : tripPlanningData : ${tripPlanningData.eLocation}")
                // Stored first because the selectedPosition line and the keyword chain below read
                // the data back through the view model rather than through this.
                fragment.nearbyViewModel.tripPlanningData = this
                // Keeps the previous fuel type when the result has no svtDetailsData or no
                // fuelType, so such a result still searches with the last known fuel.
                fragment.nearbyViewModel.fuelType = this.svtDetailsData?.fuelType ?: fragment.nearbyViewModel.fuelType
                // Unlike fuelType, this is overwritten even with null; a null or non-positive
                // driving range later falls back to the 100 km radius.
                fragment.nearbyViewModel.selectedPosition = fragment.nearbyViewModel.tripPlanningData?.svtDetailsData?.userData?.drivingRange
                // latLng changes only when latestGPS exists and is non-empty. A null or empty list
                // leaves the previous position in place, and a first point missing either
                // coordinate sets it to null, which skips both the search and the marker.
                this.svtDetailsData?.liveTripDetails?.latestGPS?.let { latestGPS ->
                    if (latestGPS.isNotEmpty()){
                        // Position is only set when both coordinates of the first GPS point are present
                        fragment.nearbyViewModel.latLng = latestGPS[0]?.longitude?.toDouble()?.let { longitude ->
                            latestGPS[0]?.latitude?.toDouble()?.let { latitude ->
                                LatLng(latitude, longitude)
                            }
                        }
                    }
                }
                // Radius is in metres, with the driving range treated as kilometres and multiplied
                // by 1000.
                var radius = 0
                // CNG always searches a fixed 100 km (100000 m), whatever the driving range.
                if (fragment.nearbyViewModel.fuelType == "CNG") {
                    Logger.e("Radius00=$radius")
                    radius = 100 * 1000
                } else {
                    // Example: a driving range of 250 gives 250 * 1000 = 250000 m, while 0, a
                    // negative value or null goes to the else branch and uses 100000 m. The takeIf
                    // repeats the positive check, so the product is never negative.
                    if (fragment.nearbyViewModel.selectedPosition != null && fragment.nearbyViewModel.selectedPosition!! > 0){
                        radius = (fragment.nearbyViewModel.selectedPosition?.takeIf {
                            it > 0
                        } ?: 0) * 1000

                        Logger.e("Radius=58000$radius")
                    } else {
                        radius = 100 * 1000
                    }
                }
                // The search starts only with a known position. Without it no search runs, and
                // because the marker step reads the same latLng, no marker is placed either,
                // though the footer and header are still set.
                fragment.nearbyViewModel.latLng?.let {
                    // The builder starts from the view model's position, which is either this
                    // result's first GPS point or one kept from an earlier call.
                    val nearbyBuilder = EvtetroNearby.builder().setLocation(it.latitude, it.longitude)
                    // The keyword is picked from poiType in branch order, and the first match
                    // wins. Only the charging and fuel station labels ignore case and also depend
                    // on fuelType; every other label must match exactly. Example: poiType
                    // "Charging Station" with fuelType "CNG" fails the first test, matches no
                    // later branch and falls to the final default "Petrol Pump".
                    val filter =
                        if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals(
                                "Charging Station",
                                true
                            )!! && fragment.nearbyViewModel.fuelType == "EV"
                        ) {
                            // For an EV charging search the keyword depends on deviceType: "G3"
                            // gets the code string, and any other value, including null, gets the
                            // text keyword.
                            if (fragment.nearbyViewModel.tripPlanningData?.deviceType == "G3") {
                                "TRNECS"
                            } else {
                                "maruti ev"
                            }
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals(
                                "Fuel Station | Petrol Pump | Petrol Station",
                                true
                            )!! && fragment.nearbyViewModel.fuelType != "EV"
                        ) {
                            "TRNPMP"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Hospital", false)!!) {
                            "HLTCLI;HLTHSP;CLIDNT;HLTOPT;HLTOTH;HLTLAB;CLIHOM;CLIAUR;LABPTH;LABRAD;CLIEYE;CLICHD;HSPVTH;HSPEYH;HLTPHY;CLIVTH;HSPDNH;HLTBLD;HSPCHD;HSPMAT;HSPAUR;CLIGYN;CLIENT;HLTAMB;HSPORH;HLTEYE;HSPHMH;HLTRHB;HSPENT;HLTELD;HSPHRH;HSPCAN;HSPDPT;HSPMNH;HLTNRS;HLTVAX;HSPNAT;HSPURO"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Hotel", false)!!) {
                            "HOTALL;HOTHST;HOTYTH;HOTRES;HOTNOP;HOTSAP;HOTPRE;PRENRT;PREHRG;HOTHRG;NOPHRG"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Transport", false)!!) {
                            "TRNBUS;TRNTRO;TRNOTH;TRNTXI;TRNRAL;PRKRDS;TRNCAR;TRNBST;TRNCKP;TRNRDB;TRNTIC;TRNMET;TRNDEP;TRNECS;TRNARL;TRNFRY;TRNRAM;TRNLOC;TRNTRL;PRKNOP;TRNTRM;TRNRST;TRNSEA;TRNARC;TRNARN;TRNRWB;TRNMRN;TRNTFS;CGSBMW;TRNMON;TRNHPD;TRNCNT;TRNRWT;TRNRDT"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Parking", false)!!) {
                            "PRKSRF;PRKWPM;PRKRDS;PRKMBK;TRNPRK;PRKUNG;PRKTRK;PRKCYC;PRKBUS;PRKMLT;PRKCNT;"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Police Station", false)!!) {
                            "POLSTN;POLOTH;POLCWK;POLOFC"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Post Office", false)!!) {
                            "COMPTO;PTOSUB"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Pharmacy", false)!!) {
                            "HLTMDS;MDSAUR;MDSJAN;MDS24H;MDSVET"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Shopping", false)!!) {
                            "RTSOTH;RTSKRN;RTSCLT;RTSHRD;RTSTLR;RTSSLN;RTSMBL;STROTH;SHPAGN;RTSJWL;STRSRV;RTSELC;RTSPAN;RTSBKS;RTSFTW;AGNPRP;RTSFRN;RTSBLM;RTSEVT;RTSBUT;RTSMBT;RTSCMP;RTSWOD;RTSGFT;STRTYR;RTSDRY;RTSCSM;STRPRT;RTSPRN;MKTOTH;RTSWIN;STRPUN;RTCAPR;RTSSRP;STRPN4;RTCCRR;RTSHFS;RTCELC;SHPRTC;RTSCRR;RTSFLR;RTCFTW;RTCMBL;SHPPLZ;STRPN2;MKTMAN;RTSPWN;RTSNUR;RTSRLG;SHPDST;STRSLS;RTSPET;RTCCMP;RTCBAG;RTCWTC;RTCHFS;RTCSPR;RTCJWL;RTCKID;STRUSD;RTCMLT;RTCCSM;MKTDAY;RTCGFT;SHPMAL;RTCFRN;MKTCPX;RTCHLT;RTSDGN;RTCBRD;RTCBKS;RTCDGN;RTCFLR;MKTSRT;RTCFAC;RTCMSC;MKTMJR;RTCOPT;RTCSPT;SHPMKT;STRMLT;RTCWIN;GOVRTS"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Bank", false)!!) {
                            "FINBNK;FINECR;FINATM"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Gas Station", false)!!) {
                            "TRNCNG"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Toilets", false)!!) {
                            "COMPUB"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Service Centre", false)!!) {
                            "Maruti Suzuki Service Centre"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Self Care", false)!!) {
                            "HLTGYM;RTSHDR;RTSSLN;HLTYOG;HLTSPA;RTCSLN;HLTSBF"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Sports & Activities", false)!!) {
                            "RCNSPT;RCNSWM;RCNOTH;RCNTST;RCNPRK;RCNSCO;RCNCMP;RCNCNV;RCNADV;RCNAUS;RCNSPC;RCNKID;RCNGLF;RCNTRK;RCNSLF"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Site Seeing", false)!!) {
                            "NTCLAK;NTCFAL;NTCBCH;NTCWLS;NTCFST;NTCHLS;NTCBDS;NTCSET;NTCABS;NTCSRS;NTCSPG;NTCISL;NTCVUE"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Restaurant", false)!!) {
                            "FODOTH;FODBAK;FODTEA;FODIND;FODPUB;FODRDS;FODCOF;FODFFD;FODCON;FODOTL;FODPLZ;FODCNV;FODNGT"
                        } else if (fragment.nearbyViewModel.tripPlanningData?.poiType?.equals("Entertainment", false)!!) {
                            "RCNCLB;RCNCIN;RCNAUD;RCNDAM;RCNTHT;RCNSTA;RCNART;RCNTEA;RCNZOO;RCNBWL;RCNCSN;RCNCRS;RCNSKI"
                        } else {
                            "Petrol Pump"
                        }

                    // Keyword and radius are set on the builder before build(), so the manager's
                    // request carries the radius computed above.
                    nearbyBuilder.keyword(filter)
                        .radius(radius)
                        val nearbyManager =
                            EvtetroNearbyManager.newInstance(nearbyBuilder.build())
                        // The same radius is wrapped in an IntRef and passed to
                        // NearbyResponseCallback along with the fragment, so the response handling
                        // receives the exact radius this search used.
                        nearbyManager.call(
                            NearbyResponseCallback(
                                kotlin.jvm.internal.Ref.IntRef().apply { element = radius },
                                fragment
                            )
                        )
                }
                // Read back from the view model, so these are either this result's first GPS
                // coordinates or the ones kept from an earlier call when the list was null or
                // empty.
                var latitude = fragment.nearbyViewModel.latLng?.latitude
                var longitude = fragment.nearbyViewModel.latLng?.longitude
                Logger.i("vehicleLocationMarkerOption : $latitude, $longitude, mMapBox : ${fragment.mapBox}")

                // Nothing is drawn unless the fragment's map and both coordinates are non-null.
                fragment.mapBox?.let { mapBox ->
                    latitude?.let { lat ->
                        longitude?.let { long ->
                            val vehicleLocationMarkerOption = MarkerOption().apply {
                                // If the fragment has no activity, the drawable passed here is
                                // null.
                                icon = BitmapUtils.getBitmapFromDrawable(
                                        fragment.activity?.let { ContextCompat.getDrawable(it, R.drawable.ic_car_map) }
                                    )
                                position = LatLng(
                                    lat,
                                    long
                                )
                                // The title and markerId are the same fixed "Start_Marker" string
                                // on every call, whatever the result holds.
                                poiName = "bottom"; title = "Start_Marker"; markerId = "Start_Marker"
                            }
                            fragment.markerPlugin?.addMarker(vehicleLocationMarkerOption)
                            // The camera eases to the vehicle at zoom level 15, and zoomIn is then
                            // called on the map after that ease request.
                            mapBox.easeCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(lat, long),
                                    15.0
                                )
                            )
                            mapBox.zoomIn()
                        }
                    }

                }
            }
            // This block sits outside the apply above, so it runs for every non-null result even
            // when no position or map is available; it needs only the binding.
            fragment.binding?.let { binding ->
                binding.footerBinding.cardTwo.visibility = View.GONE
                // The margin params are changed and then assigned back to layoutParams so the view
                // picks up the new top margin. getDimension returns pixels as a Float, which toInt
                // truncates.
                binding.footerBinding.cardOne.layoutParams = (binding.footerBinding.cardOne.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.topMargin = fragment.context?.resources?.getDimension(R.dimen.dp_50)?.toInt()!!
                }
                // The title comes from getPoiTypeLabel rather than poiType. As in the keyword
                // chain, only the fuel and charging labels ignore case and check fuelType, and all
                // others need an exact match. A label that matches no branch, such as the fuel
                // label with fuelType "EV", leaves the title text as it was.
                if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Fuel Station | Petrol Pump | Petrol Station", true)
                    && fragment.nearbyViewModel.fuelType != "EV"
                ) {
                    // getString is called on the activity's resources, so with no activity the
                    // title is set to null.
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.fuel_stations)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals(
                        "Charging Station",
                        true
                    ) && fragment.nearbyViewModel.fuelType == "EV"
                ) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.charging_stations)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Hotel")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_hotel)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Hospital")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_hospital)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Bank")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_bank)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Post Office")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_post_office)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Police Station")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_police_station)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Pharmacy")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_pharmacy)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Shopping")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_shopping)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Gas Station")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_gas_station)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Service Centre")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_service_centre)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Parking")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_parking)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Toilets")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_toilets)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Restaurant")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_restaurant)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Entertainment")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_entertainment)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Site Seeing")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_site_seeing)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Service Centre")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_service_centre)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Self Care")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_self_care)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Sports & Activities")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_sports)
                } else if (fragment.nearbyViewModel.getPoiTypeLabel().equals("Transport")) {
                    binding.headerBinding.titleText.text =
                        fragment.activity?.resources?.getString(R.string.poi_transportation)
                }
            }
        }
    }
}
