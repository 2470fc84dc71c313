/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation at runtime and turns each method's arguments into form fields, JSON or multipart
 * bodies, path segments, query parameters and headers. Every suspend method returns a
 * NetworkResult that pairs the endpoint's success type with the shared ErrorResponse, and Retrofit
 * can produce that type only when a call adapter for it is registered on the Retrofit instance.
 * The one non-suspend method returns a plain Call instead. Paths that start with a slash resolve
 * from the host root and drop any path in the base URL, while paths without one resolve below it.
 * Many methods that send an r_key header also set a fixed CONNECT_TIMEOUT header, and the
 * interface keeps no state of its own.
 */
package com.dalrafen.suzukiconnect_generation_2.api

import com.example.example.ChargeOnResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.api.response.TokenUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.nearbylocation.NearByLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails.ChargeNowChargingDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.request.ChargingHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.response.ChargingHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleDelete.DeleteChargeScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing.ChargeScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardRequest
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagModel
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.RemoteOperationResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VerifyMPinRequest
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VerifyMPinResponse
import com.dalrafen.suzukiconnect_generation_2.data.demouser.ValidateMobileResponse
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisRequest
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisResponse
import com.dalrafen.suzukiconnect_generation_2.data.drivinginsight.DrivingInsightsRequest
import com.dalrafen.suzukiconnect_generation_2.data.drivinginsight.DrivingInsightsResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.DeleteProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.EditProfileRequest
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.EditProfileResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.ResendLinkResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.request.EmergencyContact
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.AddEmergencyContactResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.DeleteEmergencyContactResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.UpdateEmergencyContactResponse
import com.dalrafen.suzukiconnect_generation_2.data.fcm.UpdateFirebaseTokenRequest
import com.dalrafen.suzukiconnect_generation_2.data.forgotpassword.ForgotPasswordResponse
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.GetInfotainmentResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.DeleteGuestUserRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.EditGuestUserRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.GuestUserFeaturesRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.InviteGuestUserRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.DeleteGuestUserResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.EditGuestUserResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.GuestUserFeaturesResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.GeofenceRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.GetPlannedTripResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip.DeletePlannedTripRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip.DeletePlannedTripResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.ShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.DeleteLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.ShareLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.response.ShareLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.EditTripRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.SaveTripRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.SaveTripResponse
import com.dalrafen.suzukiconnect_generation_2.data.mergetrips.MergeTripRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ReportRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ReportResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.UpdateParkedViewRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.BookingReceiptResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.InvoiceDetailResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment.InitiatePaymentRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment.InitiatePaymentResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.prepay.PrePayRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.prepay.PrePayResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsRequest_V2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsResponseV2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ratings.SubmitParkingFeedbackRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile.ValidateUserSessionRequest
import com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile.ValidateUserSessionResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.AuthCodeRequest
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.AuthCodeResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile_details.ProfileDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleDeleteG2.GasolineAcDeleteScheduleDeleteResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.GasolineAcClimateControlScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate.AcGasolineScheduleUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2.AcGasolineImmediateRemoteApiRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2.GasolineImmediateClimateControlRemoteAcDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleDelete.DeleteAcEvScduleDeleteResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.EvAcClimateControlScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate.AcEvScduleUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow.AcGen3ImmediateRemoteApiRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow.Gen3ImmediateClimateControlRemoteAcDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.resubscription.request.DownloadInvoiceRequest
import com.dalrafen.suzukiconnect_generation_2.data.resubscription.response.DownloadInvoiceResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.AddFeedbackRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.RemoteImmobiliserRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.ResetMPinRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.SmartWatchAuthRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.UpdateAlertSettingRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountDeletionRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountSettingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AlertSettingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.FeedbackCategoriesResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.RemoteImmobilisationResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.SmartWatchAuthorizationResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.TutorialResponse
import com.dalrafen.suzukiconnect_generation_2.data.sharetrip.ShareTripLinkRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.SetMPinRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.VerifyVinRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.GuestCodeResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SetMPinResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VerifyVinResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SetPasswordResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SignUpResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.ValidateOtpResponse
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryDownloadRequest
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryDownloadResponse
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewRequest
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.UpdateTripLabelRequest
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.UpdateTripLabelResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response.TripShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.data.valetalert.request.ValetUpdateRequest
import com.dalrafen.suzukiconnect_generation_2.data.valetalert.response.ValetGetApiResponse
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthStatusResponse
import com.dalrafen.suzukiconnect_generation_2.data.wallpaper.DownloadWallpaperSuccessResponse
import com.dalrafen.suzukiconnect_generation_2.data.wallpaper.UploadWallpaperSuccessResponse
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

import java.math.BigInteger

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit reads these annotations when a method is first invoked, or on creation if eager
 * validation is enabled, so a malformed annotation or an unsupported parameter type fails at that
 * moment rather than at compile time.
 */
interface SuzukiConnectApi {

    @FormUrlEncoded
    @POST("api/oauth/login/signin")
    fun requestAuthToken(@FieldMap tokenRequest : Map<String, String>) : Call<TokenUpdateResponse>

    @FormUrlEncoded
    @POST("api/login/signup")
    suspend fun signUp(@FieldMap signuPRequest : Map<String, @JvmSuppressWildcards Any>) : NetworkResult<SignUpResponse, ErrorResponse>

    /**
     * The leading slash sends this to the host root even if the base URL carries a path, unlike
     * signUp's relative path.
     */
    @FormUrlEncoded
    @POST("/api/validatemobile")
    suspend fun validateMobile(@FieldMap validateMobileRequest : Map<String, @JvmSuppressWildcards Any>) : NetworkResult<ValidateMobileResponse, ErrorResponse>

    /**
     * Same endpoint as requestAuthToken, but it suspends and wraps the reply in NetworkResult. Its
     * fields are typed String, while signIn accepts Any values.
     */
    @FormUrlEncoded
    @POST("api/oauth/login/signin")
    suspend fun updateAuthToken(@FieldMap tokenRequest : Map<String, String>) : NetworkResult<TokenUpdateResponse, ErrorResponse>

    /**
     * The third method on this path. Only its response type, SignInResponse, differs from the
     * token methods, so the same server reply is parsed into whichever type the chosen method
     * declares.
     */
    @FormUrlEncoded
    @POST("api/oauth/login/signin")
    suspend fun signIn(@FieldMap signInRequest : Map<String, @JvmSuppressWildcards Any>) : NetworkResult<SignInResponse, ErrorResponse>

    /**
     * The trailing slash is kept in the request URL, so this path is not the same string as one
     * without it.
     */
    @FormUrlEncoded
    @POST("/api/login/setpassword/")
    suspend fun setPassword(@FieldMap setPasswordRequest : Map<String, @JvmSuppressWildcards Any>) : NetworkResult<SetPasswordResponse, ErrorResponse>

    /**
     * Reuses SetPasswordResponse, so callers of both password endpoints read the reply through one
     * type.
     */
    @FormUrlEncoded
    @POST("/api/login/resetpassword")
    suspend fun resetPassword(@FieldMap resetPasswordRequest : Map<String, @JvmSuppressWildcards Any>) : NetworkResult<SetPasswordResponse, ErrorResponse>

    /**
     * Sends the request object as the body through the registered converter. It returns
     * AlertSettingsResponse, the same type that getAlertSettings reads.
     */
    @POST("/api/v2/profile/updateAlertSettings")
    suspend fun updateAlertSettings(@Body updateAlertSettingRequest: UpdateAlertSettingRequest): NetworkResult<AlertSettingsResponse, ErrorResponse>

    @FormUrlEncoded
    @POST("/api/login/validateotp")
    suspend fun validateOtp(@FieldMap validateOtpRequest : Map<String, @JvmSuppressWildcards Any>) : NetworkResult<ValidateOtpResponse, ErrorResponse>

    @FormUrlEncoded
    @POST("/api/login/forgotpassword")
    suspend fun forgotPassword(@FieldMap forgotPasswordRequest : Map<String, @JvmSuppressWildcards Any>) : NetworkResult<ForgotPasswordResponse, ErrorResponse>

    @POST("/api/profile/validatempin")
    suspend fun verifyMPin(@Body verifyMPinRequest: VerifyMPinRequest): NetworkResult<VerifyMPinResponse, ErrorResponse>

    /**
     * setRemoteMPin and setSecureMPin take the same request and response types and differ only in
     * path, so the method called decides which PIN is set.
     */
    @POST("/api/profile/setremotePIN")
    suspend fun setRemoteMPin(@Body setMPinRequest: SetMPinRequest): NetworkResult<SetMPinResponse, ErrorResponse>

    @POST("/api/profile/setsecremotePIN")
    suspend fun setSecureMPin(@Body setMPinRequest: SetMPinRequest): NetworkResult<SetMPinResponse, ErrorResponse>

    /**
     * Takes a VerifyVinRequest body and returns VerifyVinResponse, despite the different name of
     * the path.
     */
    @POST("/api/profile/validateprimary")
    suspend fun validatePrimary(@Body validatePrimaryRequest: VerifyVinRequest): NetworkResult<VerifyVinResponse, ErrorResponse>

    /**
     * A single path names both actions, and the request object is the only input, so anything that
     * selects between create and delete has to travel inside ValetUpdateRequest.
     */
    @POST("api/valet/create_delete_valet")
    suspend fun createDeleteValet(@Body valetUpdateRequest: ValetUpdateRequest): NetworkResult<BaseResponse, ErrorResponse>

    @GET("api/valet/viewvalet")
    suspend fun getValetDetails(): NetworkResult<ValetGetApiResponse, ErrorResponse>

    /**
     * The dashboard is fetched with a POST because it needs a body, and DashBoardRequest carries
     * the query.
     */
    @POST("/api/dashboard")
    suspend fun getDashboard(@Body dashBoardRequest: DashBoardRequest): NetworkResult<DashBoardResponse, ErrorResponse>

    /**
     * This path has no leading slash, so it resolves under any path in the base URL.
     */
    @POST("api/dashboard/getSVTDetailsNew")
    suspend fun getSvtDetails(@Body svtDetailsRequest: SVTDetailsRequest):  NetworkResult<SVTDetailsResponse, ErrorResponse>

    /**
     * Returns only BaseResponse, so callers learn success or failure but get no data back.
     */
    @POST("/api/updateDeviceToken")
    suspend fun updateDeviceToken(@Body updateFirebaseTokenRequest: UpdateFirebaseTokenRequest): NetworkResult<BaseResponse, ErrorResponse>

    /**
     * Pairs with downloadTripHistory, which has its own request and response types and posts to a
     * sibling path.
     */
    @POST("/api/trip/tripHistory")
    suspend fun getTripHistory(@Body tripHistoryRequest: TripHistoryRequest): NetworkResult<TripHistoryResponse, ErrorResponse>

    /**
     * analyzeDrivingBehaviour and getDriverInsights share the api/trip prefix but use separate
     * request and response types.
     */
    @POST("api/trip/drivingBehaviour")
    suspend fun analyzeDrivingBehaviour(@Body drivingAnalysisRequest: DrivingAnalysisRequest): NetworkResult<DrivingAnalysisResponse, ErrorResponse>

    @POST("api/trip/driverInsights")
    suspend fun getDriverInsights(@Body drivingInsightsRequest: DrivingInsightsRequest): NetworkResult<DrivingInsightsResponse, ErrorResponse>

    /**
     * A body-less GET. Compare logoutSmartWatch, which targets a separate smartwatch path.
     */
    @GET("/api/logout")
    suspend fun logout(): NetworkResult<BaseResponse, ErrorResponse>

    /**
     * Lists charge schedules from api/, while the create, update and delete methods below post
     * under the remote/ prefix.
     */
    @GET("api/remote-charge/getAllSchedules")
    suspend fun getAllChargeSchedules(): NetworkResult<ChargeScheduleListingResponse, ErrorResponse>

    /**
     * The r_key value is supplied on each call, while CONNECT_TIMEOUT:120000 is a fixed header
     * added to every request of this method. Retrofit and OkHttp send it as an ordinary header and
     * take no action on it themselves.
     */
    @POST("remote/api/v2/remoteapi/climate_control/ac_ops")
    @Headers("CONNECT_TIMEOUT:120000")
    suspend fun performGen3AcOps(@Header("r_key") rPinKey:String, @Body acGen2P3RemoteApiRequest: AcGen3ImmediateRemoteApiRequest
    ): NetworkResult<BaseResponse, ErrorResponse>

    /**
     * The operation string is URL-encoded into a single path segment, so a "/" inside it is sent
     * as %2F rather than as a new segment. For example, performRemoteOperation("tracking_start",
     * key) builds the same URL as startTracking, but it parses the reply as
     * RemoteOperationResponse instead of BaseResponse.
     */
    @GET("remote/api/remoteapi/{operation}")
    @Headers("CONNECT_TIMEOUT:120000")
    suspend fun performRemoteOperation(@Path("operation") operation: String, @Header("r_key") rPinKey:String): NetworkResult<RemoteOperationResponse, ErrorResponse>

    /**
     * A fixed-path form of the tracking_start operation. It reads its reply as BaseResponse.
     */
    @GET("remote/api/remoteapi/tracking_start")
    @Headers("CONNECT_TIMEOUT:120000")
    suspend fun startTracking( @Header("r_key") rPinKey:String
    ): NetworkResult<BaseResponse, ErrorResponse>

    /**
     * Its response type comes from the com.example.example package, unlike the others here, which
     * live in the app's own packages.
     */
    @GET("remote/api/v2/remoteapi/charge_control/charge_on")
    @Headers("CONNECT_TIMEOUT:120000")
    suspend fun turnChargeOn( @Header("r_key") rPinKey:String
    ): NetworkResult<ChargeOnResponse, ErrorResponse>

    /**
     * Takes no arguments, so the server works out whose link to resend from the request's other
     * context, such as headers added outside this interface.
     */
    @GET("/api/profile/resendemail")
    suspend fun resendVerificationLink(): NetworkResult<ResendLinkResponse, ErrorResponse>

    @GET("api/profile/checkCVIStatus")
    suspend fun checkCviStatus(): NetworkResult<BaseResponse, ErrorResponse>

    /**
     * updateChargeSchedule and deleteChargeSchedule post the same request type to the same path,
     * so the server can tell them apart only by the body's content. The Kotlin method chosen
     * decides only how the reply is parsed.
     */
    @POST("remote/api/remoteapi/remote_charge/updateSchedule")
    @Headers("CONNECT_TIMEOUT:120000")
    suspend fun updateChargeSchedule(@Header("r_key") rPinKey:String, @Body createChargingRequest : CreateChargeScheduleRequest
    ):  NetworkResult<BaseResponse, ErrorResponse>

    /**
     * Creation uses its own path but the same CreateChargeScheduleRequest as update and delete.
     */
    @POST("remote/api/remoteapi/remote_charge/createSchdule")
    @Headers("CONNECT_TIMEOUT:120000")
    suspend fun createChargeSchedule(@Header("r_key") rPinKey:String, @Body createChargingRequest : CreateChargeScheduleRequest
    ):  NetworkResult<BaseResponse, ErrorResponse>

    /**
     * The same endpoint as updateChargeSchedule. Here the reply is parsed as
     * DeleteChargeScheduleListingResponse instead of BaseResponse.
     */
    @POST("remote/api/remoteapi/remote_charge/updateSchedule")
    @Headers("CONNECT_TIMEOUT:120000")
    suspend fun deleteChargeSchedule(@Header("r_key") rPinKey:String, @Body updateOrDeleteScheduleRequest : CreateChargeScheduleRequest
    ):  NetworkResult<DeleteChargeScheduleListingResponse, ErrorResponse>

    @POST("api/locshare/slreq")
    suspend fun requestLocationShare(@Body shareLocationRequest: ShareLocationRequest?): NetworkResult<ShareLocationResponse, ErrorResponse>

    /**
     * Pairs with deleteShareLocation, which removes entries from this list.
     */
    @GET("api/locshare/urls")
    suspend fun getShareLocationList(): NetworkResult<ShareLocationListResponse, ErrorResponse>

    /**
     * As with requestLocationShare, a null argument throws instead of sending an empty body.
     */
    @POST("api/locshare/delslurl")
    suspend fun deleteShareLocation(@Body shareLocationRequest: DeleteLocationRequest?): NetworkResult<BaseResponse, ErrorResponse>

    /**
     * Uses the same api/trip prefix as getTripHistory but posts to its own path with its own
     * request type.
     */
    @POST("/api/trip/tripHistoryDownload")
    suspend fun downloadTripHistory(@Body tripHistoryDownloadRequest: TripHistoryDownloadRequest):NetworkResult<TripHistoryDownloadResponse, ErrorResponse>

    /**
     * BigInteger is turned into its decimal string for the path, so a contractId of 1234 requests
     * api/locshare/drivingHistUrls/1234.
     */
    @GET("api/locshare/drivingHistUrls/{contractId}")
    suspend fun getDrivingHistoryShareUrls(@Path("contractId") contractId: BigInteger): NetworkResult<TripShareLocationListResponse, ErrorResponse>

    /**
     * Same path as requestLocationShare with a different body type. Both replies are read as
     * ShareLocationResponse.
     */
    @POST("api/locshare/slreq")
    suspend fun shareTripLink(@Body shareTripLinkRequest: ShareTripLinkRequest):NetworkResult<ShareLocationResponse, ErrorResponse>

    /**
     * Returns only BaseResponse, so any merged result has to be fetched again through another
     * call, such as getTripHistory.
     */
    @POST("api/trip/mergeTrips")
    suspend fun mergeTrips(@Body mergeTripRequest: MergeTripRequest):NetworkResult<BaseResponse, ErrorResponse>


    /**
     * getTripDetails and updateTripLabel both take a body and live under /api/trip with a leading
     * slash.
     */
    @POST("/api/trip/tripdetails")
    suspend fun getTripDetails(@Body tripOverviewRequest : TripOverviewRequest):NetworkResult<TripOverviewResponse, ErrorResponse>

    @POST("/api/trip/labelTrip")
    suspend fun updateTripLabel(@Body updateTripLabelRequest: UpdateTripLabelRequest):NetworkResult<UpdateTripLabelResponse, ErrorResponse>

    @Multipart
    @POST("/api/profile/uploadimage")
    suspend fun uploadProfileImage(@Part file: MultipartBody.Part,
                           @Part("imageFile") image: RequestBody): NetworkResult<UploadProfileImageResponse, ErrorResponse>

    /**
     * The trip and contract identifiers travel as HTTP headers rather than as form parts.
     * BigInteger and Int values are sent as their decimal strings, and the non-null types
     * guarantee each header is present. The reply reuses the profile-upload response type.
     */
    @Multipart
    @POST("/api/profile/uploadTripImg")
    suspend fun uploadTripImage(@Part file: MultipartBody.Part,
                                   @Part("imageFile") image: RequestBody,
                                @Header("trip_details_id") tId: BigInteger,
                                @Header("contract_id") contractId: BigInteger,
                                @Header("imgTripType") tripType:Int
    ): NetworkResult<UploadProfileImageResponse, ErrorResponse>

    /**
     * The contract id goes on the POST URL as a query parameter, for example ?contractId=7, while
     * the image travels in the multipart body.
     */
    @Multipart
    @POST("/api/v2/wallpaper/uploadWallpaper")
    suspend fun uploadWallpaper(@Part file: MultipartBody.Part,
                                @Part("imageFile") image: RequestBody,
                                @Query("contractId") contractId: BigInteger
    ): NetworkResult<UploadWallpaperSuccessResponse, ErrorResponse>

    /**
     * Two unnamed parts are followed by one part per map entry, with each map key used as the part
     * name. Retrofit throws IllegalArgumentException if any map value is null, despite the
     * nullable type. initiateImmobiliser posts a JSON body to this same path.
     */
    @Multipart
    @POST("/api/immobilizer/initiateRequest")
    suspend fun initiateImmobiliserMultipart(@Part part1:MultipartBody.Part,@Part part2:MultipartBody.Part,
                                             @Header("r_key") r_key:String,
                                             @PartMap partMap:Map<String, @JvmSuppressWildcards RequestBody?>): NetworkResult<BaseResponse, ErrorResponse>

    /**
     * The JSON form of the immobiliser request. Unlike most methods with r_key, it sets no
     * CONNECT_TIMEOUT header.
     */
    @POST("/api/immobilizer/initiateRequest")
    suspend fun initiateImmobiliser(@Header("r_key") r_key:String,@Body remoteImmobiliserRequest: RemoteImmobiliserRequest):NetworkResult<BaseResponse, ErrorResponse>

    /**
     * A GET whose only input is the contract id in the query string. Its reply type pairs with the
     * wallpaper upload above.
     */
    @GET("/api/v2/wallpaper/downloadWallpaperImages")
    suspend fun downloadWallpaperImages(@Query("contractId") contractId: BigInteger):NetworkResult<DownloadWallpaperSuccessResponse, ErrorResponse>

    /**
     * The gasoline listing resolves relative to the base URL, while the EV listing below starts at
     * the host root under /api/v2.
     */
    @GET("api/climate_control_schedule/getAll")
    suspend fun getGasolineAcSchedules(): NetworkResult<GasolineAcClimateControlScheduleListingResponse, ErrorResponse>

    @GET("/api/v2/climate_control_schedule/getAll")
    suspend fun getEvAcSchedules(): NetworkResult<EvAcClimateControlScheduleListingResponse, ErrorResponse>

    /**
     * Add and update take the same EmergencyContact type. Only the path, which for update ends in
     * a slash, and the response type differ.
     */
    @POST("/api/profile/inviteEmergencyUser")
    suspend fun addEmergencyContact(@Body addEmergencyContactRequest: EmergencyContact): NetworkResult<AddEmergencyContactResponse, ErrorResponse>

    @POST("/api/profile/updateEmergencyUser/")
    suspend fun updateEmergencyContact(@Body updateEmergencyContactRequest: EmergencyContact): NetworkResult<UpdateEmergencyContactResponse, ErrorResponse>

    /**
     * The contact is chosen by the euid query parameter, with the BigInteger sent as its decimal
     * string.
     */
    @GET("/api/profile/deleteEmergencyUser")
    suspend fun deleteEmergencyContact(@Query("euid") euid: BigInteger): NetworkResult<DeleteEmergencyContactResponse, ErrorResponse>


    @GET("/api/profile/getProfileDetails")
    suspend fun getProfileDetails(): NetworkResult<ProfileDetailsResponse, ErrorResponse>

    /**
     * The reply is parsed as EditProfileResponse, not as ProfileDetailsResponse, so the caller
     * gets the edited details only if that type carries them.
     */
    @POST("/api/profile/editProfileDetails")
    suspend fun editProfile(@Body editProfileRequest: EditProfileRequest): NetworkResult<EditProfileResponse, ErrorResponse>

    /**
     * The gasoline details come from a V1-suffixed path and the Gen3 details from api/v2, each
     * with its own response type.
     */
    @GET("api/climate_control/getACDetailsV1")
    suspend fun getGasolineAcDetails(): NetworkResult<GasolineImmediateClimateControlRemoteAcDetailsResponse, ErrorResponse>

    @GET("api/v2/climate_control/getACDetails")
    suspend fun getGen3AcDetails(): NetworkResult<Gen3ImmediateClimateControlRemoteAcDetailsResponse, ErrorResponse>

    /**
     * A GET with no parameters, so the call itself is the whole request.
     */
    @GET("/api/climate_control/updateCustAgreement")
    suspend fun updateCustomerAgreement(): NetworkResult<BaseResponse, ErrorResponse>

    @Headers("CONNECT_TIMEOUT:120000")
    @POST("remote/api/remoteapi/ac_control/gen2/performRemoteOps")
    suspend fun performGasolineAcOps(@Header("r_key") rPinKey:String, @Body acGen2P3RemoteApiRequest: AcGasolineImmediateRemoteApiRequest
    ): NetworkResult<BaseResponse, ErrorResponse>

    @POST("/api/profile/deleteimage")
    suspend fun deleteProfileImage():NetworkResult<DeleteProfileImageResponse, ErrorResponse>

    /**
     * Uses the same three identifying headers as uploadTripImage, with an empty POST body, and
     * reuses the profile image deletion response type.
     */
    @POST("/api/profile/deleteTripImage")
    suspend fun deleteTripImage(  @Header("trip_details_id") tId: BigInteger,
                                  @Header("contract_id") contractId: BigInteger,
                                  @Header("imgTripType") tripType: Int
    ):NetworkResult<DeleteProfileImageResponse, ErrorResponse>


    /**
     * Gasoline create and edit share one request type and differ only in path. Each call needs its
     * own r_key header.
     */
    @Headers("CONNECT_TIMEOUT:120000")
    @POST("api/climate_control_schedule/create")
    suspend fun createGasolineAcSchedule(@Header("r_key") rPinKey:String, @Body gasolineAcCreateUpdateScheduleRequest : GasolineAcCreateUpdateScheduleRequest
    ):  NetworkResult<AcGasolineScheduleUpdateResponse, ErrorResponse>

    @Headers("CONNECT_TIMEOUT:120000")
    @POST("api/climate_control_schedule/edit")
    suspend fun updateGasolineAcSchedule(@Header("r_key") rPinKey:String, @Body gasolineAcCreateUpdateScheduleRequest : GasolineAcCreateUpdateScheduleRequest
    ):  NetworkResult<AcGasolineScheduleUpdateResponse, ErrorResponse>

    /**
     * Delete uses its own request type. Its path is resolved under the base URL, the same as
     * create and edit.
     */
    @Headers("CONNECT_TIMEOUT:120000")
    @POST("api/climate_control_schedule/delete")
    suspend fun deleteGasolineAcSchedule(@Header("r_key") rPinKey:String, @Body gasolineAcDeleteScheduleListingRequest : GasolineAcDeleteScheduleListingRequest
    ):  NetworkResult<GasolineAcDeleteScheduleDeleteResponse, ErrorResponse>

    /**
     * The EV schedule methods mirror the gasoline ones under the api/v2 prefix, with EV-specific
     * request and response types.
     */
    @Headers("CONNECT_TIMEOUT:120000")
    @POST("api/v2/climate_control_schedule/create")
    suspend fun createEvAcSchedule(@Header("r_key") rPinKey:String, @Body evAcCreateUpdateScheduleRequest : EvAcCreateUpdateScheduleRequest
    ):  NetworkResult<AcEvScduleUpdateResponse, ErrorResponse>

    @Headers("CONNECT_TIMEOUT:120000")
    @POST("api/v2/climate_control_schedule/edit")
    suspend fun updateEvAcSchedule(@Header("r_key") rPinKey:String, @Body evAcCreateUpdateScheduleRequest : EvAcCreateUpdateScheduleRequest
    ):  NetworkResult<AcEvScduleUpdateResponse, ErrorResponse>

    @Headers("CONNECT_TIMEOUT:120000")
    @POST("api/v2/climate_control_schedule/delete")
    suspend fun deleteEvAcSchedule(@Header("r_key") rPinKey:String, @Body evAcDeleteScheduleListingRequest : EvAcDeleteScheduleListingRequest
    ):  NetworkResult<DeleteAcEvScduleDeleteResponse, ErrorResponse>

    /**
     * Status and deletion both return AccountSettingsResponse, so a caller can read the account
     * state after either call through the same type.
     */
    @GET("/api/accountDelete/acc_status")
    suspend fun getAccountStatus(): NetworkResult<AccountSettingsResponse, ErrorResponse>

    @POST("/api/accountDelete/acc_delete")
    suspend fun deleteAccount(@Body accountDeletionRequest: AccountDeletionRequest): NetworkResult<AccountSettingsResponse, ErrorResponse>

    /**
     * Despite the name, this is a POST whose reply is parsed as DownloadInvoiceResponse. Any file
     * content arrives inside that parsed object.
     */
    @POST("/api/subscription/resubscribe_file")
    suspend fun downloadInvoice(@Body downloadRequestRequest: DownloadInvoiceRequest): NetworkResult<DownloadInvoiceResponse, ErrorResponse>

    /**
     * Charging details are read from a v2 path with no parameters.
     */
    @GET("api/v2/remoteCharge/chargeDetails")
    suspend fun getChargeDetails(): NetworkResult<ChargeNowChargingDetailsResponse, ErrorResponse>

    /**
     * saveTrip and updateTrip post to the same path with different body types, so the server can
     * distinguish a new trip from an edit only by the body's content.
     */
    @POST("/api/v2/tripPlanning/saveTrip")
    suspend fun saveTrip(@Body saveTripRequest: SaveTripRequest): NetworkResult<SaveTripResponse, ErrorResponse>

    @POST("/api/v2/tripPlanning/saveTrip")
    suspend fun updateTrip(@Body editTripRequest: EditTripRequest): NetworkResult<SaveTripResponse, ErrorResponse>

    /**
     * Reads the planned trip that saveTrip and updateTrip write. deletePlannedTrip removes it with
     * its own request.
     */
    @GET("/api/v2/tripPlanning/getTrip")
    suspend fun getPlannedTrip(): NetworkResult<GetPlannedTripResponse, ErrorResponse>

    /**
     * The contract id fills the last path segment, so 55 requests api/profile/fuelLocInfo/55 under
     * the base URL.
     */
    @GET("api/profile/fuelLocInfo/{contractId}")
    suspend fun getNearbyFuelLocations(@Path("contractId") contractId: BigInteger):NetworkResult<NearByLocationResponse, ErrorResponse>

    @POST("/api/v2/tripPlanning/deleteTrip")
    suspend fun deletePlannedTrip(@Body deletePlannedTripRequest: DeletePlannedTripRequest): NetworkResult<DeletePlannedTripResponse, ErrorResponse>

    /**
     * History is posted with a request body, while the category details below are fetched by a
     * contract id in the path.
     */
    @POST("/api/profile/alertHistory")
    suspend fun getAlertHistory(@Body alertHistoryRequest: AlertHistoryRequest):NetworkResult<AlertHistoryResponse, ErrorResponse>

    @GET("/api/v2/profile/getAlertCategoryDetails/{contract_id}")
    suspend fun getAlertCategoryDetails(@Path("contract_id") contractId: BigInteger):NetworkResult<AlertCategoryDetailsResponse, ErrorResponse>

    /**
     * updateGeofence returns the same listing type as this GET, while createGeofence has its own
     * response type.
     */
    @GET("api/geofence/viewgeofence")
    suspend fun getGeofences():NetworkResult<GeofenceListingResponse, ErrorResponse>

    @POST("api/geofence/updategeofence")
    suspend fun updateGeofence(@Body geoReq: GeofenceRequest):NetworkResult<GeofenceListingResponse, ErrorResponse>

    @POST("api/geofence/creategeofence")
    suspend fun createGeofence(@Body createGeofenceRequest: CreateGeofenceRequest):NetworkResult<CreateGeofenceResponse, ErrorResponse>

    /**
     * These guest-user methods span three path prefixes (v2 profile, profile and guestuser), each
     * with its own request and response pair.
     */
    @POST("/api/v2/profile/validate_invited_contact")
    suspend fun validateInvitedContact(@Body inviteGuestUserRequest: InviteGuestUserRequest): NetworkResult<InviteGuestUserResponse,ErrorResponse>

    @POST("/api/v2/profile/update_secondary_user")
    suspend fun editGuestUser(@Body editGuestUserRequest: EditGuestUserRequest): NetworkResult<EditGuestUserResponse,ErrorResponse>

    @POST("/api/profile/remove_secondary_user")
    suspend fun removeSecondaryUser(@Body deleteGuestUserRequest: DeleteGuestUserRequest): NetworkResult<DeleteGuestUserResponse,ErrorResponse>

    /**
     * validateGuestCode and generateGuestAuthCode sit under /api/guestuser, apart from the profile
     * paths used to invite and edit guests.
     */
    @POST("/api/guestuser/validatesecondary")
    suspend fun validateGuestCode(@Body guestCodeRequest: GuestCodeRequest): NetworkResult<GuestCodeResponse,ErrorResponse>

    @POST("/api/guestuser/generatesecotp")
    suspend fun generateGuestAuthCode(@Body authCodeRequest: AuthCodeRequest): NetworkResult<AuthCodeResponse,ErrorResponse>

    @POST("/api/profile/invite_secondary_user")
    suspend fun inviteSecondaryUser(@Body guestUserFeaturesRequest: GuestUserFeaturesRequest): NetworkResult<GuestUserFeaturesResponse,ErrorResponse>

    /**
     * Favourites and bookings are read with body-less GETs, and saveRemoveFavorite changes the
     * favourites list.
     */
    @GET("/api/parking/getFavorites")
    suspend fun getParkingFavorites(): NetworkResult<ParkingFavoritesResponse, ErrorResponse>

    /**
     * One endpoint handles both saving and removing, so the choice between them has to be carried
     * in SaveRemoveFavoriteRequest.
     */
    @POST("/api/parking/favorites")
    suspend fun saveRemoveFavorite(@Body saveRemoveFavoriteRequest: SaveRemoveFavoriteRequest): NetworkResult<SaveRemoveFavoriteResponse, ErrorResponse>

    @GET("/api/parking/getBookings")
    suspend fun getParkingBookings(): NetworkResult<ParkingBookingsResponse, ErrorResponse>

    /**
     * getVehicleDetails and getInfotainment each take the contract id as a path segment, under
     * different prefixes.
     */
    @GET("/api/v2/profile/getVehicleDetails/{contractId}")
    suspend fun getVehicleDetails(@Path("contractId") contractId: BigInteger):NetworkResult<VehicleDetailsResponse, ErrorResponse>

    @GET("/api/profile/getInfotainment/{contract_id}")
    suspend fun getInfotainment(@Path("contract_id") contractId: BigInteger):NetworkResult<GetInfotainmentResponse, ErrorResponse>

    @POST("/api/profile/resetmPin")
    suspend fun resetMPin(@Body resetMPinRequest: ResetMPinRequest):NetworkResult<BaseResponse, ErrorResponse>

    /**
     * Shares AlertSettingsResponse with updateAlertSettings.
     */
    @GET("/api/v2/profile/getAlertSettings/{contract_id}")
    suspend fun getAlertSettings(@Path("contract_id") contractId: BigInteger):NetworkResult<AlertSettingsResponse, ErrorResponse>

    @POST("/api/parking/supportEmail")
    suspend fun reportParkingIssue(@Body reportRequest: ReportRequest):NetworkResult<ReportResponse, ErrorResponse>

    /**
     * The only method here under api/v2/ev. It resolves relative to the base URL.
     */
    @POST("api/v2/ev/charging_history")
    suspend fun getChargingHistory(@Body chargingHistoryRequest: ChargingHistoryRequest):NetworkResult<ChargingHistoryResponse, ErrorResponse>

    /**
     * Sends r_key and CONNECT_TIMEOUT, while disableTrackEvent posts the same body type without
     * either. A null body throws IllegalArgumentException in both methods.
     */
    @Headers("CONNECT_TIMEOUT:120000")
    @POST("api/dashboard/disableTracking")
    suspend fun disableTracking(@Header("r_key") rPinKey:String, @Body svtDisableRequest: SVTDisableRequest?):NetworkResult<BaseResponse, ErrorResponse>

    @POST("api/dashboard/disableTrackEvent")
    suspend fun disableTrackEvent(@Body svtDisableRequest: SVTDisableRequest?):NetworkResult<BaseResponse, ErrorResponse>

    @POST("api/feedback/addFeedback")
    suspend fun addFeedback(@Body addFeedbackRequest: AddFeedbackRequest):NetworkResult<BaseResponse, ErrorResponse>

    /**
     * Locations, details, pre-pay and payment initiation each post their own request type under
     * /api/parking.
     */
    @POST("/api/parking/getParkLoc")
    suspend fun getParkingLocations(@Body parkingLocationRequest: ParkingLocationRequest):NetworkResult<ParkingLocationResponse, ErrorResponse>

    @POST("/api/parking/getParkingDetailsV2")
    suspend fun getParkingDetails(@Body parkingDetailsRequest : ParkingDetailsRequest_V2):NetworkResult<ParkingDetailsResponseV2, ErrorResponse>

    @POST("/api/parking/prepay_request")
    suspend fun prePay(@Body prePayRequest: PrePayRequest):NetworkResult<PrePayResponse, ErrorResponse>

    @POST("/api/parking/initiatePayment")
    suspend fun initiatePayment(@Body initiatePaymentRequest: InitiatePaymentRequest):NetworkResult<InitiatePaymentResponse, ErrorResponse>

    /**
     * When bookingId is null, Retrofit leaves the parameter out, so the request goes to
     * /api/parking/getInvoiceDetails with no query string.
     */
    @GET("/api/parking/getInvoiceDetails")
    suspend fun getInvoiceDetails(@Query("bookingId") bookingId: String?):NetworkResult<InvoiceDetailResponse, ErrorResponse>



    /**
     * The Int is sent as text, so 42 gives /api/parking/getBookingReceipt?orderId=42.
     */
    @GET("/api/parking/getBookingReceipt")
    suspend fun getBookingReceipt(@Query("orderId") orderId: Int):NetworkResult<BookingReceiptResponse, ErrorResponse>

    /**
     * updateParkedView and submitParkingFeedback return only BaseResponse, and the feedback path
     * has no leading slash.
     */
    @POST("/api/parking/updateParkedview")
    suspend fun updateParkedView(@Body updateParkedViewRequest: UpdateParkedViewRequest):NetworkResult<BaseResponse, ErrorResponse>

    @POST("api/parking/submitFeedback")
    suspend fun submitParkingFeedback(@Body submitParkingFeedbackRequest: SubmitParkingFeedbackRequest):NetworkResult<BaseResponse, ErrorResponse>


    /**
     * A null argument is rejected by Retrofit with an exception, so a request object must always
     * be passed.
     */
    @POST("api/vehicle/getImages")
    suspend fun getVehicleImages(@Body imageTagRequest: ImageTagModel?): NetworkResult<ImageTagResponse, ErrorResponse>

    /**
     * The contract id fills the path segment, for example api/dashboard/vehicleHealthStatus/9.
     */
    @GET("api/dashboard/vehicleHealthStatus/{contractId}")
    suspend fun getVehicleHealthStatus(@Path("contractId") contractId: BigInteger):NetworkResult<VehicleHealthStatusResponse, ErrorResponse>

    /**
     * getContactUs, getFeedbackCategories and getVideoTutorials are body-less GETs that each read
     * a fixed resource.
     */
    @GET("/api/contact_us")
    suspend fun getContactUs(): NetworkResult<ContactUsResponse, ErrorResponse>
    @GET("api/feedback/categories")
    suspend fun getFeedbackCategories(): NetworkResult<FeedbackCategoriesResponse, ErrorResponse>

    @GET("/api/profile/videoTutorials")
    suspend fun getVideoTutorials():NetworkResult<TutorialResponse, ErrorResponse>


    /**
     * The path has no leading slash, so it resolves under any path in the base URL.
     */
    @POST("api/validateUserSession")
    suspend fun validateUserSession(@Body validateUserSessionRequest: ValidateUserSessionRequest): NetworkResult<ValidateUserSessionResponse, ErrorResponse>

    /**
     * A separate logout for the smartwatch path. It does not call the main logout endpoint.
     */
    @GET("/api/smartwatch/mobile/logout")
    suspend fun logoutSmartWatch():NetworkResult<BaseResponse, ErrorResponse>

    /**
     * Posts the authorization request and parses the reply as SmartWatchAuthorizationResponse.
     */
    @POST("/api/smartwatch/authorize")
    suspend fun authorizeSmartWatch(@Body smartWatchAuthRequest: SmartWatchAuthRequest):NetworkResult<SmartWatchAuthorizationResponse, ErrorResponse>

    /**
     * The vehicle list reply is parsed as RemoteImmobilisationResponse, the only method here that
     * returns that type.
     */
    @GET("/api/profile/vehicleList")
    suspend fun getVehicleList(): NetworkResult<RemoteImmobilisationResponse, ErrorResponse>

}
