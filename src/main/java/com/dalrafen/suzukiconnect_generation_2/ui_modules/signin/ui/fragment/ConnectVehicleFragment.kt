/*
 * Shows the vehicles from the sign-in response held in an activity-scoped SharedProfileViewModel,
 * either as one vehicle card or as a horizontal list. Dagger injects the SignInViewModel in
 * onAttach, onCreateView binds it and makes this fragment its navigator, and onViewCreated
 * observes the shared sign-in data to fill the views. openVerifyVinFragment swaps in
 * VerifyVinFragment and keeps this screen on the back stack. Back presses here log out, and
 * destroying the view clears the private cache.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VehicleData
import com.dalrafen.suzukiconnect_generation_2.databinding.ListScreenBinding2
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.adapter.VehicleAdapter
import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SignInViewModel
import java.math.BigInteger
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider

class ConnectVehicleFragment : BaseFragment<ListScreenBinding2, SignInViewModel>(), Injectable,VerifyVinNavigator {
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    /**
     * Must be injected before onCreateView binds it and sets its navigator; onAttach does this.
     */
    @Inject
    lateinit var connectViewModel : SignInViewModel
    /**
     * Set by the sign-in observer; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vehicleList: ArrayList<VehicleData.PrimaryVehicleList>
    lateinit var mConnectAdapter: VehicleAdapter
    private var binding: ListScreenBinding2? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }


    override fun openVerifyVinFragment(vinGen: String?, displayVin: String?, maskedVin: String?, contractId: BigInteger?) {
        val bundle = Bundle()
        val verifyVinFragment = VerifyVinFragment()
        verifyVinFragment.arguments = bundle.apply {
            putString("Vin Caller Screen", "ConnectFragment")
            putString("VIN GEN", vinGen)
            // A null contractId is stored as the text "null", because Kotlin's toString on a null
            // reference returns that.
            putString("Contract Id", contractId.toString())
            putString("displayVin", displayVin)
            putString("maskedVin", maskedVin)
        }

        // With no attached activity the chain yields null and nothing navigates; otherwise the
        // transaction is recorded as "VerifyVinFragment", so back returns here.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.apply {
                addToBackStack("VerifyVinFragment")
                replace(R.id.fragment_container, verifyVinFragment, "VerifyVinFragment")
                commit()
            }
    }
    override fun clearCache() {
        cache.clear()
    }

    private val cache = mutableMapOf<Any, Any?>()


    /**
     * Enabled from creation, so back presses log out through the host instead of popping; the cast
     * throws ClassCastException if the host is not a BaseActivity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            (activity as BaseActivity<*, *>).logout(false)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so connectViewModel is set before any later
        // lifecycle step reads it.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Add the back press callback when the fragment is attached to the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        com.evtetra.android.Evtetra.view = "Connect Vehicle"
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_connect, container, false)
        binding?.setVariable(3, connectViewModel)
        // Registers this fragment as the view model's navigator so the view model can drive screen
        // changes.
        connectViewModel.setNavigator(this)
        return binding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activity scope shares the sign-in data with other screens of the same activity; with no
        // activity an Exception is thrown.
        val sharedViewModel =  activity?.let { activity ->
            ViewModelProvider(requireActivity()).get(SharedProfileViewModel::class.java) as SharedProfileViewModel
        } ?: throw Exception("Invalid Activity")
        // Tied to the view lifecycle, so updates stop after onDestroyView and resume for a new
        // view.
        sharedViewModel.signInData.observe(
            viewLifecycleOwner,
            ScreenLiveDataObserver(
                23
            ) {

                val signInResponse = it as SignInResponse


                // If result data, vehicle_data or the list is null, the !! throws
                // NullPointerException.
                vehicleList = signInResponse.result.data?.vehicle_data?.primary_vehicle_list!!

                binding?.innerBinding?.unitText?.setText(resources.getString(R.string.almost_there))
                binding?.innerBinding?.valueText?.setText(resources.getString(R.string.connect_secondary_header))

                // Only a size of exactly 1 gets the single card; every other size, including 0,
                // goes to the list, e.g. 3 vehicles are handed to the adapter.
                when(vehicleList.size){
                    1 -> {
                       binding?.contentLayout?.visibility = View.VISIBLE
                        binding?.itemsRecyclerView?.visibility = View.GONE
                        val primaryVehicleList = vehicleList.get(0)
                        binding?.subtitleText?.setText( primaryVehicleList.brandCode)
                        binding?.titleText?.setText( primaryVehicleList.VRN)
                        binding?.actionButton?.setOnClickListener(ClickDispatcher(16, this, primaryVehicleList))

                        // The URL is loaded only when non-null and non-empty as text; an empty
                        // string falls back to the bundled default drawable.
                        if (primaryVehicleList?.vehicleImageUrl!= null && primaryVehicleList?.vehicleImageUrl!!.toString().length > 0) {
                            ImageLoader.loadImage(this!!.activity!!, binding?.iconImage!!,  primaryVehicleList?.vehicleImageUrl.toString())
                        }
                        else {
                            if(binding?.iconImage!=null){
                                binding?.iconImage!!.setImageDrawable(activity?.resources?.getDrawable(R.drawable.connect_screen_profile_default, activity?.theme))
                            }
                        }
                    }
                    else ->  {
                        binding?.itemsRecyclerView?.visibility = View.VISIBLE
                        binding?.contentLayout?.visibility = View.GONE
                        // Without an activity neither adapter nor layout manager is created,
                        // leaving mConnectAdapter unset.
                        if (activity != null) {
                            mConnectAdapter =
                                VehicleAdapter(this!!.activity!!, this)
                            val layoutManager =
                                LinearLayoutManager(this!!.activity, LinearLayoutManager.VERTICAL, false)
                            // Orientation 0 is LinearLayoutManager.HORIZONTAL, which replaces the
                            // VERTICAL passed to the constructor, so vehicles scroll sideways.
                            layoutManager.orientation = 0
                            binding?.itemsRecyclerView?.layoutManager = layoutManager
                            mConnectAdapter.setData(vehicleList)
                            if (binding?.itemsRecyclerView != null) {
                                binding?.itemsRecyclerView!!.adapter = mConnectAdapter
                            }
                        }
                    }
                }
            }
        )
    }
}
