/*
 * Lets the user pick an address for the home or work entry of the profile. Typing more than two
 * characters asks AutoSuggestSearcher for suggestions through the view model. The fragment passes
 * itself to the view model with setNavigator and implements AddressSearchCallback, whose
 * showSearchResults fills the result list. Picking a suggestion while the network checker reports
 * a connection does three things: it starts a geocoding call, writes the formatted address into
 * the activity-scoped SharedProfileViewModel, and pops the back stack. The "Address Type" argument
 * decides both the shared field written and the toolbar title shown.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtetra.android.Evtetra
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCoding
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCodingManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.SearchBinding3
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.AutoSuggestSearcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.GeoCodeCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.EditLocationViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SearchAddressFragment :
    BaseFragment<SearchBinding3, EditLocationViewModel>(),
    Injectable,
    AddressSearchCallback {

    /** Set by the object graph, like the other screens' firebase helper. */
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    lateinit var preferenceManager: com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager


    @Inject
    lateinit var mViewModel: EditLocationViewModel

    private lateinit var mBinding:SearchBinding3
    /**
     * Obtained by casting the attaching context in onAttach, so attaching to any other activity
     * throws ClassCastException; onResume uses it for the toolbar, bottom navigation and header.
     */
    private lateinit var dashboardActivity: DashBoardActivity
    /**
     * Read from the "Address Type" argument. "Home" selects profileName and the home title; every
     * other value selects profileEmail and the work title.
     */
    private lateinit var mAddressType: String
    /**
     * Scoped to the activity, so the address written here is visible to other fragments of the
     * same activity after this one is popped.
     */
    private lateinit var sharedViewModel: SharedProfileViewModel
    /**
     * Set just before setQuery fills in a chosen place, so the onQueryTextChange that call
     * triggers skips a new search; every change resets it to false.
     */
    private var ignoreQueryChange = false
    private lateinit var searchEditText: EditText
    /**
     * Removes the top back stack entry; the back button, the header back view and a connected
     * place selection all end here.
     */
    fun navigateBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so mViewModel is set before any lifecycle code uses
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity

        // Registered with this fragment as lifecycle owner, so the callback stays active only
        // while the fragment's lifecycle is at least started and is removed on destroy; it always
        // consumes back presses.
        requireActivity().onBackPressedDispatcher.addCallback(this,backPressCallback)
    }

    private val backPressCallback = object: OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            navigateBack()
        }

    }

    /**
     * Hides every toolbar action except action_blank for this screen.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = true
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Pans the window instead of resizing it when the keyboard opens, so the result list keeps
        // its layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "SearchAddress"
        setHasOptionsMenu(true)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_address, container, false)
        mBinding.executePendingBindings()
        mViewModel.setNavigator(this)
        if(arguments?.getString("Address Type") != null)
            mAddressType = arguments?.getString("Address Type")!!

        mBinding.searchView.setOnQueryTextListener(queryListener)
        // Looks up the platform id of the text field inside SearchView by name, because SearchView
        // exposes no direct accessor for its EditText.
        val searchPlate =
            mBinding.searchView.findViewById<View>(
                mBinding.searchView.context.resources
                    .getIdentifier("android:id/search_src_text", null, null)
            )
        searchEditText = searchPlate as EditText

        searchEditText.setTextColor(
            ContextCompat.getColor(
                context!!,
                R.color.search_field_text_color
            )
        )
        searchEditText.typeface =
            ResourcesCompat.getFont(activity!!, R.font.nunitosans_regular)
        // Makes the results list transparent so the screen background shows behind the adapter
        // rows.
        val adapterColorTransparent = resources.getColor(android.R.color.transparent, activity?.theme)
        mBinding.resultsList.setBackgroundColor(adapterColorTransparent)
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails with an exception when the fragment has no activity, since the shared view model
        // cannot be obtained without one.
        sharedViewModel =
            activity?.let { ViewModelProviders.of(it).get(SharedProfileViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
    }

    private val queryListener = object : SearchView.OnQueryTextListener {

        // Only queries longer than two characters search: "abc" searches and shows the list, while
        // "ab", empty or null hides it.
        override fun onQueryTextChange(query: String?): Boolean {
            if (!ignoreQueryChange) {
                if (query != null && query.length > 2) {
                    mBinding.resultsList.visibility = View.VISIBLE
                    AutoSuggestSearcher.searchSuggestions(query, mViewModel, null)
                } else {
                    mBinding.resultsList.visibility = View.GONE
                }
            }
            ignoreQueryChange = false
            return true
        }

        // Returning false leaves submit handling to SearchView's default behaviour.
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }
    }

    override fun onGeoCodeResult(results: List<GeoCode>?) {
        //TODO: Get Location From GeoCode Results
        if(!results.isNullOrEmpty()){
            val e_location_results = results[0]

        }
    }

    /**
     * Rebuilds the layout manager and adapter on every call; a null or empty list, or a detached
     * fragment, leaves the current list untouched.
     */
    override fun showSearchResults(searchedPlaces: ArrayList<ELocation>?) {
        if (activity!= null && searchedPlaces != null && searchedPlaces.size > 0) {
            mBinding.resultsList.visibility = View.VISIBLE
            mBinding.resultsList.layoutManager = LinearLayoutManager(activity)
            val locationSearchAdapter = LocationSearchAdapter(
            (activity)!!,
                searchedPlaces,
                object : LocationSearchAdapter.PlaceSelectionListener {
                    override fun onPlaceSelected(placeAddress: String, id: String) {
                        val networkChecker = NetworkChecker.SingletonProvider.getInstance(requireContext())
                        // Treated as offline when no checker instance exists or isConnected
                        // returns null.
                        val isConnected = if (networkChecker != null) {
                            val checkerContext = networkChecker.context
                            val connectivityManager =
                                checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                                NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        if (isConnected) {
                            val viewModel = mViewModel
                            if (placeAddress != null) {
                                // Geocodes the chosen address text; GeoCodeCallback receives the
                                // outcome with the view model.
                                EvtetroGeoCodingManager.newInstance(
                                    EvtetroGeoCoding.builder().setAddress(placeAddress)
                                        .build()
                                )
                                    .call(GeoCodeCallback(viewModel))
                            }
                            // The stored value is the profile_search_address string formatted with
                            // the address and the place id.
                            if (mAddressType == "Home") {
                                Log.d("MESSAGE", "searchAutoSuggestResult HOME :name : ${placeAddress}")
                                sharedViewModel.profileName.value = activity?.resources?.getString(R.string.profile_search_address, placeAddress, id)

                            } else {
                                Log.d("MESSAGE", "searchAutoSuggestResult WORK :name : ${placeAddress}")
                                sharedViewModel.profileEmail.value = activity?.resources?.getString(R.string.profile_search_address, placeAddress, id)
                            }
                            // Leaving happens only when connected; offline, the user stays here
                            // with the chosen text filled in.
                            navigateBack()
                        }

                        // The steps below run whether or not the network was available.
                        ignoreQueryChange = true
                        mBinding.searchView.setQuery(placeAddress, false)
                        // Moves the cursor to the start so a long address shows its beginning.
                        searchEditText.setSelection(0)
                        mBinding.searchView.clearFocus()
                        mBinding.resultsList.visibility = View.GONE
                    }
                },false
            )
            mBinding.resultsList.adapter = locationSearchAdapter
        }
    }

    override fun onDetach() {
        super.onDetach()

    }

    /**
     * Runs on every resume, so the title, the hidden bottom navigation and vehicle details, and
     * the header back listener are reapplied after returning to this screen.
     */
    override fun onResume() {
        super.onResume()
        if(mAddressType == "Home")
            dashboardActivity.showTitleLayout(resources.getString(R.string.toolbar_title_home_address))
        else
            dashboardActivity.showTitleLayout(resources.getString(R.string.toolbar_title_work_address))

        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
            View.GONE

        // Replaces any earlier click listener on the shared header back view, so it pops this
        // fragment while it is shown.
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)
            ?.setOnClickListener {
                navigateBack()
            }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
