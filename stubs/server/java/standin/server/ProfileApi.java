// Stand-in for the app's back-end server: the profile, vehicle details and invoices, the profile photo, emergency contacts and guest users, answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Serves the account's profile, vehicle, invoice, photo, emergency-contact and guest-user requests
 * from the shared in-memory Store. Every handler except photoFile first authenticates the request
 * through AccountApi to get the caller's session, then reads or changes the Store maps and wraps
 * its answer with result and obj. ownVehicle gates vehicle-specific calls on the caller owning the
 * contract, and guest invitations also need an ACTIVE subscription, with caps of five contacts per
 * account and three guests per vehicle. Uploaded photos are kept as bytes under a generated file
 * name whose URL (baseUrl plus PHOTOS_PATH) photoFile later serves without a session. The JSON
 * field helpers treat the literal text NULL as an absent value.
 */
final class ProfileApi {
    static final String PHOTOS_PATH = "files/profile-images/";
    static final int MAX_CONTACTS = 5;
    static final int MAX_GUESTS = 3;

    private final Store store;
    private final AccountApi accounts;
    private final Supplier<String> baseUrl;

    ProfileApi(Store store, AccountApi accounts, Supplier<String> baseUrl) {
        this.store = store;
        this.accounts = accounts;
        this.baseUrl = baseUrl;
    }

    private Store.Profile profile(long mobile) {
        return store.profiles.computeIfAbsent(mobile, m -> new Store.Profile());
    }

    private Store.Vehicle ownVehicle(Store.Session session, BigInteger contractId) throws ApiError {
        Store.Vehicle vehicle = contractId == null ? null : store.vehicles.get(contractId);
        if (vehicle == null || vehicle.ownerMobile != session.mobile) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        return vehicle;
    }

    private static BigInteger id(String text, String what) throws ApiError {
        try {
            return new BigInteger(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid request", "The " + what + " is not a number.");
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        if (value == null || value.isJsonNull()) return null;
        String text = value.getAsString();
        // The app sends the word NULL for a field it clears.
        return text.equals("NULL") ? null : text;
    }

    private static String required(JsonObject object, String name) throws ApiError {
        String value = text(object, name);
        if (value == null || value.isBlank()) {
            throw new ApiError(400, "Invalid request", "The field " + name + " is missing.");
        }
        return value;
    }

    private static long mobile(JsonObject object, String name) throws ApiError {
        try {
            return Long.parseLong(required(object, name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid request", "The field " + name + " is not a mobile number.");
        }
    }

    private static boolean validMobile(long mobile) {
        String digits = Long.toString(mobile);
        return digits.length() == 10 && "6789".indexOf(digits.charAt(0)) >= 0;
    }

    private static String masked(String vin) {
        return "*".repeat(Math.max(0, vin.length() - 4));
    }

    private static String shown(String vin) {
        return vin.substring(0, Math.max(0, vin.length() - 4));
    }

    // ---- profile ----

    /** GET /api/profile/getProfileDetails: the account, its vehicles with their guests, the vehicles it is a guest of, its emergency contacts. */
    Object profileDetails(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.User user = store.users.get(session.mobile);
        Store.Profile profile = profile(session.mobile);
        List<Store.Vehicle> owned = store.vehiclesOf(session.mobile);
        Map<String, Object> details = obj("CUSTOMER_NAME", user.name, "MOBILE_NO", user.mobile, "EMAIL_ID", user.email,
                "PROFILE_PIC", profile.photo, "DOB", profile.dob == null ? null : profile.dob + "T00:00:00.000",
                "GENDER", profile.gender, "HOME_LOCATION_ADDR", profile.homeAddress,
                "OFCC_LOCATION_ADDR", profile.workAddress, "selectedContractId", session.contractId,
                "EMAIL_VERIFIED", profile.emailVerified ? 1 : 0);
        if (!owned.isEmpty()) {
            details.put("DEFAULT_CONTRACT_ID", owned.get(0).contractId);
            details.put("DEFAULT_VIN", owned.get(0).vin);
        }
        List<Object> primary = new ArrayList<>();
        for (Store.Vehicle vehicle : owned) {
            List<Object> guests = new ArrayList<>();
            for (Store.Invitation guest : store.invitationsOf(vehicle.contractId)) {
                guests.add(obj("INVITED_NAME", guest.name, "INVITED_MOBILE_NUMBER", guest.guestMobile,
                        "INVITED_RELATION", guest.relation, "INVITED_UNIQUE_ID", guest.inviteId,
                        "IS_VERIFIED", guest.accepted ? 1 : 0, "PROFILE_PIC", photoOf(guest.guestMobile)));
            }
            primary.add(obj("CONTRACT_ID", vehicle.contractId, "VIN", vehicle.vin, "maskedVin", masked(vehicle.vin),
                    "displayVin", shown(vehicle.vin), "VRN", vehicle.vrn, "BrandCode", vehicle.brandCode,
                    "VIN_GEN", vehicle.generation, "DEVICE_TYPE", vehicle.generation, "FUEL_TYPE", vehicle.fuelType,
                    "VEHICLE_STATUS", vehicle.subscription, "VEHICLE_VALIDATED", vehicle.validated ? 1 : 0,
                    "vehicle_generic_img_url", "", "GUEST_USER_DETAILS", guests));
        }
        List<Object> secondary = new ArrayList<>();
        for (Store.Invitation guest : store.invitations.values()) {
            Store.Vehicle vehicle = store.vehicles.get(guest.contractId);
            if (guest.guestMobile != session.mobile || vehicle == null) continue;
            Store.User owner = store.users.get(vehicle.ownerMobile);
            secondary.add(obj("CONTRACT_ID", vehicle.contractId, "VRN", vehicle.vrn, "VIN_GEN", vehicle.generation,
                    "maskedVin", masked(vehicle.vin), "displayVin", shown(vehicle.vin),
                    "P_CUSTOMER_NAME", owner == null ? null : owner.name, "vehicle_generic_img_url", "",
                    "DEVICE_TYPE", vehicle.generation, "BrandCode", vehicle.brandCode,
                    "IS_VERIFIED", guest.accepted ? 1 : 0, "INVITED_UNIQUE_ID", guest.inviteId));
        }
        List<Object> contacts = new ArrayList<>();
        for (Store.Contact contact : store.emergencyContacts.getOrDefault(session.mobile, List.of())) {
            contacts.add(obj("INVITED_NAME", contact.name, "MOBILE_NO", contact.mobile, "INVITED_EMAIL_ID", contact.email,
                    "INVITED_UNIQUE_ID", contact.id, "RELATION", contact.relation));
        }
        return result("Profile", "", obj("USER_DETAILS", details,
                "VEHICLE_DATA", obj("PRIMARY_VEHICLE_LIST", primary, "SECONDARY_VEHICLE_LIST", secondary),
                "EMER_CONT", contacts));
    }

    private String photoOf(long mobile) {
        Store.Profile profile = store.profiles.get(mobile);
        return profile == null ? null : profile.photo;
    }

    /** POST api/validateUserSession: the vehicle (the account's or one it is a verified guest of) becomes the session's selected one. */
    Object validateUserSession(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        BigInteger contractId = id(request.required("contract_id"), "contract id");
        Store.Vehicle vehicle = store.vehicles.get(contractId);
        boolean guest = store.invitations.values().stream()
                .anyMatch(g -> g.accepted && g.guestMobile == session.mobile && g.contractId.equals(contractId));
        if (vehicle == null || (vehicle.ownerMobile != session.mobile && !guest)) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        session.contractId = contractId;
        return result("Session", "", obj("tkn", session.accessToken));
    }

    /** POST /api/profile/editProfileDetails: name, e-mail (a new one waits for verification), birth date, gender, addresses. */
    Object editProfile(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.User user = store.users.get(session.mobile);
        Store.Profile profile = profile(session.mobile);
        String name = request.required("CUSTOMER_NAME").trim();
        if (!name.matches("[A-Za-z ]{3,}")) {
            throw new ApiError(400, "Profile", "Please enter a valid name.");
        }
        String email = request.field("EMAIL_ID");
        if (email != null && !email.isBlank() && !email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {
            throw new ApiError(400, "Profile", "Please enter a valid e-mail address.");
        }
        user.name = name;
        if (email != null && !email.isBlank() && !email.equals(user.email)) {
            user.email = email;
            profile.emailVerified = false;
            store.sentVerificationLinks.computeIfAbsent(session.mobile, m -> new ArrayList<>()).add(email);
        }
        String dob = request.field("DOB");
        profile.dob = dob == null || dob.equals("NULL") || dob.equals("null") ? null : dob;
        String gender = request.field("GENDER");
        profile.gender = gender == null || gender.equals("NULL") ? null : gender;
        String home = request.field("HOME_LOCATION_ADDR");
        profile.homeAddress = home == null || home.equals("NULL") ? null : home;
        String work = request.field("OFCC_LOCATION_ADDR");
        profile.workAddress = work == null || work.equals("NULL") ? null : work;
        return result("Profile", "Your profile has been updated.",
                obj("responseCode", 200, "title", "Profile", "msg", "Your profile has been updated."));
    }

    /** GET /api/profile/resendemail: sends the link that verifies the account's e-mail address again. */
    Object resendVerificationLink(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.User user = store.users.get(session.mobile);
        if (user.email == null || user.email.isBlank()) {
            throw new ApiError(400, "E-mail", "No e-mail address is saved in your profile.");
        }
        if (profile(session.mobile).emailVerified) {
            throw new ApiError(400, "E-mail", "Your e-mail address is already verified.");
        }
        store.sentVerificationLinks.computeIfAbsent(session.mobile, m -> new ArrayList<>()).add(user.email);
        String message = "A verification link has been sent to " + user.email + ".";
        return result("E-mail", message, obj("responseCode", 200, "title", "E-mail", "msg", message));
    }

    /** POST /api/profile/uploadimage (multipart, part imageFile): the account's new profile photo. */
    Object uploadPhoto(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        byte[] image = part(request, "imageFile");
        if (image == null || image.length == 0) throw new ApiError(400, "Profile photo", "No image was sent.");
        Store.Profile profile = profile(session.mobile);
        if (profile.photoFile != null) store.profilePhotos.remove(profile.photoFile);
        profile.photoFile = session.mobile + "-" + store.newToken().substring(0, 8) + ".jpg";
        store.profilePhotos.put(profile.photoFile, image);
        profile.photo = baseUrl.get() + PHOTOS_PATH + profile.photoFile;
        return result("Profile photo", "Your profile photo has been updated.", obj("url", profile.photo));
    }

    /** POST /api/profile/deleteimage */
    Object deletePhoto(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Profile profile = profile(session.mobile);
        if (profile.photo == null) throw new ApiError(404, "Profile photo", "You have no profile photo.");
        store.profilePhotos.remove(profile.photoFile);
        profile.photo = null;
        profile.photoFile = null;
        return result("Profile photo", "Your profile photo has been removed.", obj("url", null));
    }

    /** GET files/profile-images/{name} */
    Object photoFile(Request request) throws ApiError {
        byte[] image = store.profilePhotos.get(request.field("name"));
        if (image == null) throw new ApiError(404, "Not found", "No such image.");
        return image;
    }

    /** The bytes of the multipart part named [name], or null. */
    private static byte[] part(Request request, String name) {
        String type = String.valueOf(request.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("name=\"" + name + "\"");
        if (start < 0) return null;
        int from = body.indexOf("\r\n\r\n", start);
        int to = body.indexOf("\r\n" + boundary, from);
        if (from < 0 || to < 0) return null;
        return body.substring(from + 4, to).getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- vehicle details and invoices ----

    private Map<String, Object> guestSettings(Store.Vehicle vehicle) {
        List<Object> roles = new ArrayList<>();
        for (Store.GuestFeature feature : store.guestFeatures.values()) {
            if (vehicle.activeRoles().contains(feature.roleId)) {
                roles.add(obj("ROLE_ID", feature.roleId, "ROLE_NAME", feature.name, "OPTNL", feature.optional ? 1 : 0));
            }
        }
        List<Object> alerts = new ArrayList<>();
        for (Store.GuestAlert alert : store.guestAlerts.values()) {
            alerts.add(obj("ALERT_CODE", alert.code, "ALERT_DESC", alert.description, "DEVICE_TYPE", vehicle.generation,
                    "IS_CONFIGURABLE", alert.optional ? "Y" : "N", "VEHICLE_TYPE", alert.vehicleType,
                    "OPTNL", alert.optional ? 1 : 0, "DEFAULT_SETTING_GUEST", alert.guestDefault));
        }
        return obj("DEVICE_TYPE", vehicle.generation, "FUEL_TYPE", vehicle.fuelType,
                "ROLE_DETAILS", roles, "ALERT_DETAILS", alerts);
    }

    /** GET /api/v2/profile/getVehicleDetails/{contractId}: the vehicle, its subscription term and invoices, and its guests. */
    Object vehicleDetails(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = ownVehicle(session, id(request.required("contractId"), "contract id"));
        Store.User user = store.users.get(session.mobile);
        Store.VehicleRecord record = store.vehicleRecords.computeIfAbsent(vehicle.contractId, c -> new Store.VehicleRecord());
        List<Object> invoices = new ArrayList<>();
        for (Store.Invoice invoice : record.invoices) {
            invoices.add(obj("Amount", invoice.amount, "EndDate", invoice.end, "InvoiceNumber", invoice.number,
                    "InvoiceYN", "Y", "PackageName", invoice.packageName, "RenewalDate", invoice.renewal,
                    "StartDate", invoice.start));
        }
        List<Object> guests = new ArrayList<>();
        for (Store.Invitation guest : store.invitationsOf(vehicle.contractId)) {
            guests.add(obj("ALERT_SETTINGS", guest.alerts, "INVITED_MOBILE_NUMBER", guest.guestMobile,
                    "INVITED_NAME", guest.name, "INVITED_RELATION", guest.relation, "INVITED_UNIQUE_ID", guest.inviteId,
                    "IS_VERIFIED", guest.accepted ? 1 : 0, "PROFILE_PIC", photoOf(guest.guestMobile),
                    "ROLE_ID", obj("role_id", guest.roles)));
        }
        Map<String, Object> data = obj(
                "DEFAULT_SETTINGS", guestSettings(vehicle),
                "RESUBSCRIPTION_DATA", obj("TCUCurrentEndDate", record.subscriptionEnd, "TCUEndDate", record.subscriptionEnd,
                        "TCUStartDate", record.subscriptionStart, "InvoiceList", invoices),
                "USER_DETAILS", obj("DEFAULT_CONTRACT_ID", vehicle.contractId, "CUSTOMER_NAME", user.name,
                        "DEVICE_TYPE", vehicle.generation, "MOBILE_NO", user.mobile, "PROFILE_PIC", photoOf(user.mobile)),
                "VEHICLE_DATA", List.of(obj("DEFAULT_CAR", vehicle.contractId.equals(session.contractId) ? 1 : 0,
                        "V_MODEL", record.model, "S_EXPIRY", record.subscriptionEnd, "V_MODEL_DESC", record.modelDescription,
                        "VIN", vehicle.vin, "DEVICE_TYPE", vehicle.generation, "vehicle_generic_img_url", "",
                        "FUEL_TYPE", vehicle.fuelType, "CNG_SUPPORT", 0, "REG_NO", vehicle.vrn)),
                "GUEST_USER_DETAILS", guests);
        return result("Vehicle details", "", data);
    }

    /** POST /api/subscription/resubscribe_file: an invoice of one of the account's vehicles, as a PDF (base64). */
    Object downloadInvoice(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        String vin = request.required("VIN");
        String number = request.required("InvoiceNumber");
        for (Store.Vehicle vehicle : store.vehiclesOf(session.mobile)) {
            Store.VehicleRecord record = store.vehicleRecords.get(vehicle.contractId);
            if (!vehicle.vin.equalsIgnoreCase(vin) || record == null) continue;
            for (Store.Invoice invoice : record.invoices) {
                if (invoice.number.equals(number)) {
                    if (invoice.pdf == null) throw new ApiError(404, "Invoice", "The invoice " + number + " is not ready yet.");
                    return result("Invoice", "", obj("raw_pdf_content", Base64.getEncoder().encodeToString(invoice.pdf)));
                }
            }
        }
        throw new ApiError(404, "Invoice", "No invoice " + number + " exists for this vehicle.");
    }

    // ---- emergency contacts ----

    private Store.Contact contact(Store.Session session, BigInteger id) throws ApiError {
        for (Store.Contact contact : store.emergencyContacts.getOrDefault(session.mobile, List.of())) {
            if (contact.id.equals(id)) return contact;
        }
        throw new ApiError(404, "Emergency contact", "This emergency contact does not exist.");
    }

    private static String email(JsonObject fields) throws ApiError {
        String email = text(fields, "INVITED_EMAIL_ID");
        if (email != null && !email.isBlank() && !email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {
            throw new ApiError(400, "Emergency contact", "Please enter a valid e-mail address.");
        }
        return email == null || email.isBlank() ? null : email;
    }

    /** POST /api/profile/inviteEmergencyUser {EMER_CONT:{...}} */
    Object addEmergencyContact(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        JsonObject fields = request.object("EMER_CONT");
        long mobile = mobile(fields, "INVITED_MOBILE_NUMBER");
        String name = required(fields, "INVITED_NAME");
        String relation = required(fields, "RELATION");
        String email = email(fields);
        if (!validMobile(mobile)) throw new ApiError(400, "Emergency contact", "Please enter a valid mobile number.");
        if (mobile == session.mobile) {
            throw new ApiError(400, "Emergency contact", "You cannot add your own mobile number as an emergency contact.");
        }
        List<Store.Contact> contacts = store.emergencyContacts.computeIfAbsent(session.mobile, m -> new ArrayList<>());
        if (contacts.size() >= MAX_CONTACTS) {
            throw new ApiError(400, "Emergency contact", "You can add at most " + MAX_CONTACTS + " emergency contacts.");
        }
        for (Store.Contact contact : contacts) {
            if (contact.mobile == mobile) {
                throw new ApiError(409, "Emergency contact", "This mobile number is already one of your emergency contacts.");
            }
        }
        Store.Contact contact = new Store.Contact(store.newContactId());
        contact.name = name;
        contact.mobile = mobile;
        contact.email = email;
        contact.relation = relation;
        contacts.add(contact);
        return result("Emergency contact", name + " has been added as an emergency contact.", obj());
    }

    /** POST /api/profile/updateEmergencyUser/ {EMER_CONT:{INVITED_UNQ_ID,...}}: name, relation and (when sent) e-mail. */
    Object updateEmergencyContact(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        JsonObject fields = request.object("EMER_CONT");
        Store.Contact contact = contact(session, id(required(fields, "INVITED_UNQ_ID"), "contact id"));
        String name = required(fields, "INVITED_NAME");
        String relation = required(fields, "RELATION");
        if (fields.has("INVITED_EMAIL_ID")) contact.email = email(fields);
        contact.name = name;
        contact.relation = relation;
        return result("Emergency contact", name + "'s details have been updated.", obj());
    }

    /** GET /api/profile/deleteEmergencyUser?euid= */
    Object deleteEmergencyContact(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Contact contact = contact(session, id(request.required("euid"), "contact id"));
        store.emergencyContacts.get(session.mobile).remove(contact);
        return result("Emergency contact", contact.name + " has been removed from your emergency contacts.", obj());
    }

    // ---- guest users ----

    private Store.Vehicle vehicleForGuests(Store.Session session, BigInteger contractId) throws ApiError {
        Store.Vehicle vehicle = ownVehicle(session, contractId);
        if (!"ACTIVE".equals(vehicle.subscription)) {
            throw new ApiError(403, "Subscription", "This vehicle has no active subscription.");
        }
        return vehicle;
    }

    private void checkInvitable(Store.Session session, Store.Vehicle vehicle, long mobile) throws ApiError {
        if (!validMobile(mobile)) throw new ApiError(400, "Guest user", "Please enter a valid mobile number.");
        if (mobile == session.mobile) throw new ApiError(400, "Guest user", "You cannot invite your own mobile number.");
        List<Store.Invitation> invited = store.invitationsOf(vehicle.contractId);
        for (Store.Invitation guest : invited) {
            if (guest.guestMobile == mobile) throw new ApiError(409, "Guest user", "This mobile number is already invited to this vehicle.");
        }
        if (invited.size() >= MAX_GUESTS) {
            throw new ApiError(400, "Guest user", "A vehicle can have at most " + MAX_GUESTS + " guest users.");
        }
    }

    /** The features asked for that the vehicle's subscription covers (unknown ones are refused). */
    private List<Integer> roles(Store.Vehicle vehicle, JsonObject details) throws ApiError {
        List<Integer> roles = new ArrayList<>();
        JsonElement asked = details.get("ROLE_ID");
        if (asked == null || !asked.isJsonArray()) return roles;
        for (JsonElement role : (JsonArray) asked) {
            int roleId = role.getAsInt();
            if (!vehicle.activeRoles().contains(roleId)) {
                throw new ApiError(400, "Guest user", "Your subscription does not include the feature " + roleId + ".");
            }
            if (!roles.contains(roleId)) roles.add(roleId);
        }
        return roles;
    }

    private static void alerts(Store.Invitation guest, JsonObject details) {
        JsonObject settings = details.getAsJsonObject("ALERT_SETTINGS");
        if (settings == null) return;
        for (Map.Entry<String, JsonElement> alert : settings.entrySet()) {
            if (!alert.getValue().isJsonNull()) guest.alerts.put(alert.getKey(), alert.getValue().getAsInt());
        }
    }

    /** POST /api/v2/profile/validate_invited_contact {contract_id, mobile}: whether the mobile may be invited, and the features and alerts it may get. */
    Object validateInvitedContact(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicleForGuests(session, id(request.required("contract_id"), "contract id"));
        checkInvitable(session, vehicle, request.mobile("mobile"));
        return result("Guest user", "", guestSettings(vehicle));
    }

    /** POST /api/profile/invite_secondary_user {GUEST_USER_DETAILS:{...}}: invites the guest with the chosen features and alerts. */
    Object inviteGuest(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        JsonObject details = request.object("GUEST_USER_DETAILS");
        Store.Vehicle vehicle = vehicleForGuests(session, id(required(details, "CONTRACT_ID"), "contract id"));
        long mobile = mobile(details, "INVITED_MOBILE_NUMBER");
        checkInvitable(session, vehicle, mobile);
        String name = required(details, "INVITED_NAME");
        String relation = required(details, "INVITED_RELATION");
        List<Integer> roles = roles(vehicle, details);
        Store.Invitation guest = store.newInvitation(vehicle.contractId, mobile, name, relation, roles);
        alerts(guest, details);
        String message = name + " has been invited as a guest user.";
        return result("Guest user", message, obj("title", "Guest user", "message", message));
    }

    private Store.Invitation guest(Store.Session session, BigInteger contractId, BigInteger inviteId) throws ApiError {
        Store.Vehicle vehicle = ownVehicle(session, contractId);
        Store.Invitation guest = inviteId == null ? null : store.invitations.get(inviteId);
        if (guest == null || !guest.contractId.equals(vehicle.contractId)) {
            throw new ApiError(404, "Guest user", "This guest user does not exist.");
        }
        return guest;
    }

    /** POST /api/v2/profile/update_secondary_user {GUEST_USER_DETAILS:{INVITED_UNQ_ID,...}}: name, relation, and (when sent) features and alerts. */
    Object editGuest(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        JsonObject details = request.object("GUEST_USER_DETAILS");
        Store.Invitation guest = guest(session, id(required(details, "CONTRACT_ID"), "contract id"),
                id(required(details, "INVITED_UNQ_ID"), "invite id"));
        String name = required(details, "INVITED_NAME");
        String relation = required(details, "INVITED_RELATION");
        if (details.has("ROLE_ID") && details.get("ROLE_ID").isJsonArray()) {
            List<Integer> roles = roles(store.vehicles.get(guest.contractId), details);
            guest.roles.clear();
            guest.roles.addAll(roles);
        }
        alerts(guest, details);
        guest.name = name;
        guest.relation = relation;
        String message = name + "'s access has been updated.";
        return result("Guest user", message, obj("title", "Guest user", "message", message));
    }

    /** POST /api/profile/remove_secondary_user {invited_unique_id, contract_id} */
    Object removeGuest(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Invitation guest = guest(session, id(request.required("contract_id"), "contract id"),
                id(request.required("invited_unique_id"), "invite id"));
        store.invitations.remove(guest.inviteId);
        String message = guest.name + " has been removed as a guest user.";
        return result("Guest user", message, obj("title", "Guest user", "msg", message));
    }
}
