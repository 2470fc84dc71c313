// Stand-in for the app's back-end server: what the sign-in answer tells beyond the account (invitations, the vehicle ready to open, the demo), guest codes, invitations and logout, answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AuthApi {
    /** Shown inline under the guest code field. */
    static final int WRONG_GUEST_CODE = 111029;

    private final Store store;
    private final AccountApi accounts;

    AuthApi(Store store, AccountApi accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    /**
     * POST api/oauth/login/signin: AccountApi's answer, plus the invitations waiting for the
     * account, the maker's help lines and, once the account has finished connecting a vehicle (verified VIN and MPIN, or
     * an accepted invitation and MPIN) or is a demo account, the dashboard it opens on.
     */
    @SuppressWarnings("unchecked")
    Object signIn(Request request) throws ApiError {
        Map<String, Object> answer = (Map<String, Object>) accounts.signIn(request);
        if (!"password".equals(request.field("grant_type"))) return answer;
        Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) answer.get("result")).get("data");
        Store.Session session = store.refreshTokens.get((String) data.get("refresh_token"));
        long mobile = session.mobile;
        Store.User user = store.users.get(mobile);
        Store.Vehicle ready = null;
        for (Store.Vehicle vehicle : store.vehiclesOf(mobile)) {
            if (ready == null && vehicle.validated && user.pins.containsKey(vehicle.contractId)) ready = vehicle;
        }
        List<Object> invited = new ArrayList<>();
        for (Store.Invitation invitation : store.invitations.values()) {
            if (invitation.guestMobile != mobile) continue;
            Store.Vehicle vehicle = store.vehicles.get(invitation.contractId);
            if (!invitation.accepted) invited.add(invitationEntry(invitation, vehicle, user));
            else if (ready == null && user.pins.containsKey(vehicle.contractId)) ready = vehicle;
        }
        ((Map<String, Object>) data.get("VEHICLE_DATA")).put("SECONDARY_VEHICLE_LIST", invited);
        List<Object> contacts = new ArrayList<>();
        for (LocationApi.Contact line : store.contacts) contacts.add(obj("vehicleType", line.vehicleType, "contactNos", line.numbers));
        data.put("MSILContact", contacts);
        int demo = store.demoUsers.contains(mobile) ? 1 : 0;
        ((Map<String, Object>) data.get("USER_DETAILS")).put("DEMO_USER", demo);
        if (ready != null) {
            session.contractId = ready.contractId;
            boolean owner = ready.ownerMobile == mobile;
            data.put("DASHBOARD_DATA", obj("DEFAULT_CONTRACT_ID", ready.contractId, "DEMO_USER", demo,
                    "IS_PRIMARY_USER", owner ? 1 : 0, "IS_SECONDARY_USER", owner ? 0 : 1, "IS_ACTIVE", 1,
                    "REMOTE_PIN", "1", "ROLE_ID", store.rolesOf(ready, mobile)));
        } else if (demo == 1) {
            data.put("DASHBOARD_DATA", obj("DEMO_USER", demo, "IS_ACTIVE", 1));
        }
        return answer;
    }

    private Map<String, Object> invitationEntry(Store.Invitation invitation, Store.Vehicle vehicle, Store.User guest) {
        String shown = vehicle.vin.substring(0, Math.max(0, vehicle.vin.length() - 4));
        return obj("INVITED_UNIQUE_ID", invitation.inviteId, "CONTRACT_ID", vehicle.contractId,
                "P_CUSTOMER_NAME", store.users.get(vehicle.ownerMobile).name, "INVITED_NAME", invitation.name,
                "INVITED_MOBILE_NUMBER", invitation.guestMobile, "RELATION", invitation.relation,
                "BrandCode", vehicle.brandCode, "VRN", vehicle.vrn, "VIN_GEN", vehicle.generation,
                "maskedVin", "*".repeat(shown.length()), "displayVin", shown, "IS_REGISTERED", 1, "IS_VERIFIED", 1,
                "REMOTE_PIN", guest.pins.containsKey(vehicle.contractId) ? 1 : 0);
    }

    private Store.Invitation openInvitation(String inviteId, BigInteger contractId) throws ApiError {
        Store.Invitation invitation;
        try {
            invitation = store.invitations.get(new BigInteger(inviteId.trim()));
        } catch (NumberFormatException e) {
            invitation = null;
        }
        if (invitation == null || invitation.accepted || !invitation.contractId.equals(contractId)) {
            throw new ApiError(404, "Invitation", "This invitation is no longer open.");
        }
        return invitation;
    }

    /**
     * POST /api/guestuser/validatesecondary: the invited account accepts an invitation ("accept"
     * 1) with the guest code its owner passed on, and gets the key to set its MPIN for the
     * vehicle; or declines it ("accept" 0), and is told to log out when nothing is left to it.
     */
    Object validateGuestCode(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        BigInteger contractId = AccountApi.contractId(request.required("contract_id"));
        Store.Invitation invitation = openInvitation(request.required("invite_id"), contractId);
        if (invitation.guestMobile != session.mobile) {
            throw new ApiError(403, "Invitation", "This invitation is not for your account.");
        }
        Store.Vehicle vehicle = store.vehicles.get(contractId);
        if (!"1".equals(request.required("accept"))) {
            store.invitations.remove(invitation.inviteId);
            boolean nothingLeft = store.vehiclesOf(session.mobile).isEmpty();
            for (Store.Invitation other : store.invitations.values()) {
                if (other.guestMobile == session.mobile) nothingLeft = false;
            }
            return result("Invitation", "You have declined the invitation.", obj("Logout", nothingLeft ? "1" : "0"));
        }
        if (invitation.authCode == null || !invitation.authCode.equals(request.field("auth_code"))) {
            throw new ApiError(400, WRONG_GUEST_CODE, "Guest code", "The guest code is wrong.");
        }
        invitation.accepted = true;
        invitation.authCode = null;
        session.contractId = contractId;
        boolean pinSet = store.users.get(session.mobile).pins.containsKey(contractId);
        String key = store.grant(AccountApi.SET_MPIN, session.mobile, contractId);
        return result("Invitation", "You can now use this vehicle.",
                obj("key", key, "RPIN", pinSet ? 1 : 0, "deviceType", vehicle.generation, "Logout", "0"));
    }

    /**
     * POST /api/guestuser/generatesecotp: the owner gets a new guest code for an open invitation to
     * the vehicle, texted to the owner's mobile to pass on to the guest.
     */
    Object generateGuestAuthCode(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        BigInteger contractId = AccountApi.contractId(request.required("contract_id"));
        Store.Vehicle vehicle = store.vehicles.get(contractId);
        if (vehicle == null || vehicle.ownerMobile != session.mobile) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        Store.Invitation invitation = openInvitation(request.required("invited_id"), contractId);
        store.newGuestCode(invitation);
        return result("Guest code", "The guest code has been sent to your mobile number. Share it with "
                + invitation.name + ".", obj());
    }

    /**
     * GET /api/logout: ends the session of the access token, also one that has run out (a session
     * that expired is signed out too); its refresh token no longer renews it.
     */
    Object logout(Request request) throws ApiError {
        Store.Token access = request.bearer() == null ? null : store.accessTokens.get(request.bearer());
        if (access == null) throw new ApiError(401, "Unauthorized", "The access token is missing or unknown.");
        Store.Session session = access.session;
        store.refreshTokens.remove(session.refreshToken);
        store.accessTokens.values().removeIf(token -> token.session == session);
        return result("Logout", "You have been logged out.", null);
    }
}
