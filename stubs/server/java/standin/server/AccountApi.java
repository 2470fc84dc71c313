// Stand-in for the app's back-end server: sign-in, tokens, sign-up, OTPs, passwords and MPINs, answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import java.math.BigInteger;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountApi {
    static final String SIGN_UP = "SIGN_UP";
    static final String FORGOT_PASSWORD = "FORGOT_PASSWORD";
    static final String SET_MPIN = "SET_MPIN";
    static final String REMOTE = "REMOTE";

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    /** The session whose access token the request carries. */
    Store.Session authenticate(Request request) throws ApiError {
        String bearer = request.bearer();
        Store.Token token = bearer == null ? null : store.accessTokens.get(bearer);
        if (token == null || Instant.now().isAfter(token.expires)) {
            throw new ApiError(401, "Unauthorized", "The access token is missing, unknown or expired.");
        }
        return token.session;
    }

    private void checkClient(Request request, int status) throws ApiError {
        if (!store.clientId.equals(request.field("client_id")) || !store.clientSecret.equals(request.field("client_secret"))) {
            throw new ApiError(status, "Unknown client", "The client id or secret is not known.");
        }
    }

    private Store.User user(long mobile) throws ApiError {
        Store.User user = store.users.get(mobile);
        if (user == null || !user.registered()) {
            throw new ApiError(404, "Account", "No account is registered with this mobile number.");
        }
        return user;
    }

    private String issueAccessToken(Store.Session session) {
        Instant now = Instant.now();
        Store.Token previous = session.accessToken == null ? null : store.accessTokens.get(session.accessToken);
        if (previous != null && previous.expires.isAfter(now)) previous.expires = now;
        String token = store.newToken();
        store.accessTokens.put(token, new Store.Token(session, now.plus(store.accessTokenLifetime)));
        session.accessToken = token;
        return token;
    }

    void revokeSessions(long mobile) {
        store.refreshTokens.values().removeIf(session -> session.mobile == mobile);
        store.accessTokens.values().removeIf(token -> token.session.mobile == mobile);
    }

    void expireAccessTokens(long mobile) {
        Instant now = Instant.now();
        for (Store.Token token : store.accessTokens.values()) {
            if (token.session.mobile == mobile && token.expires.isAfter(now)) token.expires = now;
        }
    }

    /** POST api/oauth/login/signin: grant_type "password" signs in, "refresh_token" renews the access token. */
    Object signIn(Request request) throws ApiError {
        checkClient(request, 401);
        String grantType = request.required("grant_type");
        if (grantType.equals("refresh_token")) return refresh(request);
        if (!grantType.equals("password")) {
            throw new ApiError(400, "Sign in", "The grant type " + grantType + " is not supported.");
        }
        Store.User user = store.users.get(request.mobile("mobile"));
        if (user == null || !user.registered() || !user.password.equals(request.field("password"))) {
            throw new ApiError(401, "Sign in failed", "The mobile number or password is wrong.");
        }
        String refreshToken = store.newToken();
        Store.Session session = new Store.Session(user.mobile, request.field("device_id"), refreshToken,
                Instant.now().plus(store.refreshTokenLifetime));
        List<Store.Vehicle> vehicles = store.vehiclesOf(user.mobile);
        session.contractId = vehicles.isEmpty() ? null : vehicles.get(0).contractId;
        store.refreshTokens.put(refreshToken, session);
        String accessToken = issueAccessToken(session);
        boolean firstSignIn = !user.signedInBefore;
        user.signedInBefore = true;

        List<Object> primary = new ArrayList<>();
        for (Store.Vehicle vehicle : vehicles) primary.add(vehicleEntry(vehicle));
        Store.Vehicle first = vehicles.isEmpty() ? null : vehicles.get(0);
        Map<String, Object> details = obj(
                "MOBILE_NO", user.mobile, "CUSTOMER_NAME", user.name, "SIGNED_UP_NAME", user.name,
                "EMAIL_ID", user.email, "IS_REGISTERED", 1, "IS_VERIFIED", 1, "IS_ACTIVE", 1,
                "IS_PRIMARY_USER", vehicles.isEmpty() ? 0 : 1, "IS_SECONDARY_USER", 0, "DEMO_USER", 0,
                "FIRST_LOGIN", firstSignIn ? 1 : 0, "MPIN_SUPPORTED", 1);
        if (first != null) {
            details.put("DEFAULT_CONTRACT_ID", first.contractId);
            details.put("DEFAULT_VIN", first.vin);
            details.put("REMOTE_PIN", user.pins.containsKey(first.contractId) ? "1" : "0");
            details.put("image_tag", first.imageTag);
        }
        Map<String, Object> data = obj("tkn", accessToken, "refresh_token", refreshToken,
                "USER_DETAILS", details,
                "VEHICLE_DATA", obj("PRIMARY_VEHICLE_LIST", primary, "SECONDARY_VEHICLE_LIST", List.of()));
        Map<String, Object> answer = result("Sign in", "Signed in successfully.", data);
        answer.put("access_token", accessToken);
        answer.put("refresh_token", refreshToken);
        return answer;
    }

    private Map<String, Object> vehicleEntry(Store.Vehicle vehicle) {
        String vin = vehicle.vin;
        // The app shows maskedVin, then sends displayVin followed by the last four characters the user types.
        String shown = vin.substring(0, Math.max(0, vin.length() - 4));
        return obj("CONTRACT_ID", vehicle.contractId, "VIN", vin, "maskedVin", "*".repeat(shown.length()), "displayVin", shown,
                "VRN", vehicle.vrn, "BrandCode", vehicle.brandCode, "VIN_GEN", vehicle.generation,
                "VEHICLE_STATUS", vehicle.subscription, "MOBILE_NO", vehicle.ownerMobile,
                "VEHICLE_VALIDATED", vehicle.validated ? 1 : 0, "DCM_IMEI", vehicle.imei);
    }

    /**
     * A refresh token renews the access token of its session. An access token of the session that
     * an earlier refresh already replaced is answered with 508, so the app uses the newer one.
     */
    private Object refresh(Request request) throws ApiError {
        Store.Session session = store.refreshTokens.get(request.required("refresh_token"));
        if (session == null || Instant.now().isAfter(session.refreshExpires)) {
            throw new ApiError(505, "Session expired", "Your session has expired. Please sign in again.");
        }
        String accessToken = request.field("access_token");
        if (accessToken != null && !accessToken.isEmpty()) {
            Store.Token token = store.accessTokens.get(accessToken);
            if (token == null || token.session != session) {
                throw new ApiError(505, "Session expired", "Your session has expired. Please sign in again.");
            }
            if (!accessToken.equals(session.accessToken)) {
                throw new ApiError(508, "Token", "The access token has already been renewed.");
            }
        }
        String renewed = issueAccessToken(session);
        Map<String, Object> answer = result("Token", "The access token has been renewed.",
                obj("tkn", renewed, "refresh_token", session.refreshToken));
        answer.put("access_token", renewed);
        answer.put("refresh_token", session.refreshToken);
        return answer;
    }

    /** Sends a new OTP to the mobile (into its inbox in the Store) and returns its OAI. */
    private int sendOtp(long mobile, String purpose) {
        store.otps.values().removeIf(otp -> otp.mobile == mobile && otp.purpose.equals(purpose));
        String code = store.newOtp();
        int oai = store.newOai();
        store.otps.put(oai, new Store.Otp(mobile, code, purpose, Instant.now().plus(store.otpLifetime)));
        store.sentOtps.computeIfAbsent(mobile, m -> new ArrayList<>()).add(code);
        return oai;
    }

    /** POST api/login/signup: a new account waits for its OTP and password. */
    Object signUp(Request request) throws ApiError {
        checkClient(request, 400);
        long mobile = request.mobile("mobile");
        Store.User user = store.users.computeIfAbsent(mobile, Store.User::new);
        if (user.registered()) {
            throw new ApiError(409, ApiError.ALREADY_REGISTERED, "Sign up",
                    "This mobile number is already registered. Please sign in.");
        }
        user.name = request.required("name");
        user.email = request.field("email");
        int oai = sendOtp(mobile, SIGN_UP);
        return result("Sign up", "An OTP has been sent to your mobile number.", obj("OAI", oai, "Mobile", mobile));
    }

    /** POST /api/login/forgotpassword */
    Object forgotPassword(Request request) throws ApiError {
        checkClient(request, 400);
        long mobile = user(request.mobile("mobile")).mobile;
        int oai = sendOtp(mobile, FORGOT_PASSWORD);
        return result("Forgot password", "An OTP has been sent to your mobile number.", obj("OAI", oai, "Mobile", mobile));
    }

    /** POST /api/login/validateotp: a right OTP gives the key that sets or resets the password. */
    Object validateOtp(Request request) throws ApiError {
        checkClient(request, 400);
        long mobile = request.mobile("mobile");
        int oai;
        try {
            oai = Integer.parseInt(request.required("OAI"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, ApiError.WRONG_OTP, "OTP", "The OTP request is not known.");
        }
        Store.Otp otp = store.otps.get(oai);
        if (otp == null || otp.mobile != mobile || Instant.now().isAfter(otp.expires)) {
            throw new ApiError(400, ApiError.WRONG_OTP, "OTP", "The OTP has expired. Please ask for a new one.");
        }
        if (!otp.code.equals(request.field("OTP"))) {
            if (++otp.failures >= Store.OTP_TRIES) store.otps.remove(oai);
            throw new ApiError(400, ApiError.WRONG_OTP, "OTP", "The OTP is wrong.");
        }
        store.otps.remove(oai);
        String key = store.grant(otp.purpose, mobile, null);
        return result("OTP", "The OTP is verified.", obj("key", key));
    }

    /** POST /api/login/setpassword/ (after sign-up) and /api/login/resetpassword (after forgot-password). */
    Object setPassword(Request request, String purpose) throws ApiError {
        checkClient(request, 400);
        long mobile = request.mobile("mobile");
        String key = request.field("key");
        Store.User user = store.users.get(mobile);
        if (user == null || store.grantFor(key, purpose, mobile) == null) {
            throw new ApiError(400, "Password", "The request to set the password has expired. Please start again.");
        }
        user.password = request.required("password");
        store.grants.remove(key);
        if (purpose.equals(FORGOT_PASSWORD)) revokeSessions(mobile);
        return result("Password", "Your password has been set.", obj("msg", "Your password has been set."));
    }

    /** POST /api/validatemobile: tells which mobile number a vehicle is linked to, and the service numbers to call. */
    Object validateMobile(Request request) throws ApiError {
        String vin = request.required("vin");
        long mobile = request.mobile("mobile_number");
        Store.Vehicle vehicle = null;
        for (Store.Vehicle candidate : store.vehicles.values()) {
            if (candidate.vin.equalsIgnoreCase(vin)) vehicle = candidate;
        }
        if (vehicle == null) throw new ApiError(404, "Vehicle", "No vehicle is registered with this VIN.");
        int left = store.linkChecksLeft.getOrDefault(vehicle.vin, Store.LINK_CHECKS);
        if (left <= 0) throw new ApiError(429, "Mobile number", "Too many attempts. Please try again later.");
        String message;
        if (vehicle.ownerMobile == mobile) {
            left = Store.LINK_CHECKS;
            message = "This vehicle is linked to your mobile number.";
        } else {
            left--;
            message = "This vehicle is linked to another mobile number.";
        }
        store.linkChecksLeft.put(vehicle.vin, left);
        // The service numbers to call: the maker's help lines for the vehicle's kind (addHelpLine)
        List<Long> serviceNumbers = new ArrayList<>();
        for (LocationApi.Contact line : store.contacts) {
            if (line.vehicleType.equalsIgnoreCase(vehicle.fuelType)) serviceNumbers.addAll(line.numbers);
        }
        return result("Mobile number", message,
                obj("phone_no", vehicle.ownerMobile, "service_no", serviceNumbers, "remainingAttempts", left));
    }

    private Store.Vehicle ownVehicle(Store.Session session, BigInteger contractId) throws ApiError {
        Store.Vehicle vehicle = contractId == null ? null : store.vehicles.get(contractId);
        if (vehicle == null || vehicle.ownerMobile != session.mobile) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        return vehicle;
    }

    /** POST /api/profile/validateprimary: the owner proves the VIN and gets the key to set the MPIN. */
    Object validatePrimary(Request request) throws ApiError {
        Store.Session session = authenticate(request);
        Store.Vehicle vehicle = ownVehicle(session, contractId(request.required("contract_id")));
        if (!vehicle.vin.equalsIgnoreCase(request.required("VIN"))) {
            throw new ApiError(400, "VIN", "The VIN does not match this vehicle.");
        }
        vehicle.validated = true;
        session.contractId = vehicle.contractId;
        boolean pinSet = store.users.get(session.mobile).pins.containsKey(vehicle.contractId);
        String key = store.grant(SET_MPIN, session.mobile, vehicle.contractId);
        return result("Vehicle", "The vehicle is verified.", obj("key", key, "RPIN", pinSet ? 1 : 0));
    }

    static BigInteger contractId(String text) throws ApiError {
        try {
            return new BigInteger(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Vehicle", "The contract id is not a number.");
        }
    }

    private static String newPin(Request request) throws ApiError {
        String pin = request.required("mPin");
        if (!pin.equals(request.field("cPin"))) {
            throw new ApiError(400, "MPIN", "The MPIN and its confirmation differ.");
        }
        return pin;
    }

    /** POST /api/profile/setremotePIN and /api/profile/setsecremotePIN */
    Object setMPin(Request request) throws ApiError {
        Store.Session session = authenticate(request);
        String key = request.field("key");
        Store.Grant grant = store.grantFor(key, SET_MPIN, session.mobile);
        if (grant == null) throw new ApiError(400, "MPIN", "The request to set the MPIN has expired. Please start again.");
        Store.Pin pin = store.users.get(session.mobile).pins.computeIfAbsent(grant.contractId, c -> new Store.Pin());
        pin.value = newPin(request);
        pin.failures = 0;
        store.grants.remove(key);
        return result("MPIN", "Your MPIN has been set.", obj("contract_Id", grant.contractId.toString(), "RPIN", 1));
    }

    private Store.Pin pinOfSelectedVehicle(Store.Session session) throws ApiError {
        Store.Pin pin = session.contractId == null ? null : store.users.get(session.mobile).pins.get(session.contractId);
        if (pin == null) throw new ApiError(400, "MPIN", "No MPIN is set for this vehicle.");
        return pin;
    }

    /** POST /api/profile/validatempin: a right MPIN gives the key (r_key) that remote commands carry. */
    Object verifyMPin(Request request) throws ApiError {
        Store.Session session = authenticate(request);
        Store.Pin pin = pinOfSelectedVehicle(session);
        if (pin.failures >= Store.MPIN_TRIES) {
            throw new ApiError(423, ApiError.MPIN_LOCKED, "MPIN locked", "Too many wrong attempts. Please reset your MPIN.");
        }
        if (!pin.value.equals(request.field("mPin"))) {
            int left = Store.MPIN_TRIES - ++pin.failures;
            if (left == 0) {
                throw new ApiError(423, ApiError.MPIN_LOCKED, "MPIN locked", "Too many wrong attempts. Please reset your MPIN.");
            }
            throw new ApiError(400, ApiError.WRONG_MPIN, "MPIN", "Wrong MPIN. " + left + " attempt(s) left.");
        }
        pin.failures = 0;
        String key = store.grant(REMOTE, session.mobile, session.contractId);
        return result("MPIN", "The MPIN is verified.", obj("rpin_key", key));
    }

    /** POST /api/profile/resetmPin: the account password allows a new MPIN for the selected vehicle. */
    Object resetMPin(Request request) throws ApiError {
        Store.Session session = authenticate(request);
        Store.User user = store.users.get(session.mobile);
        if (!user.password.equals(request.field("app_pwd"))) {
            throw new ApiError(400, "MPIN", "The password is wrong.");
        }
        if (session.contractId == null) throw new ApiError(400, "MPIN", "No vehicle is selected.");
        Store.Pin pin = user.pins.computeIfAbsent(session.contractId, c -> new Store.Pin());
        pin.value = newPin(request);
        pin.failures = 0;
        return result("MPIN", "Your MPIN has been reset.", obj());
    }

    /** The live remote-command key (r_key) of the session's user for this vehicle. */
    void checkRemoteKey(Store.Session session, Store.Vehicle vehicle, String key) throws ApiError {
        Store.Grant grant = store.grantFor(key, REMOTE, session.mobile);
        if (grant == null || !grant.contractId.equals(vehicle.contractId)) {
            throw new ApiError(403, ApiError.REMOTE_KEY_INVALID, "MPIN", "Please verify your MPIN.");
        }
    }
}
