// Stand-in for the app's back-end server: what the app does by itself (the device's push token, the server's maintenance state, the oldest app version it serves), answered from the Store.
package standin.server;

import static standin.server.StandInServer.result;

import java.util.LinkedHashMap;

final class BackgroundApi {
    /** The code with which the back end asks for a newer app (HTTP 426). */
    static final int UPDATE_REQUIRED = 111163;

    private final Store store;
    private final AccountApi accounts;

    BackgroundApi(Store store, AccountApi accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    /** POST /api/updateDeviceToken: the push token of the signed-in account's device, kept per device id. */
    Object updateDeviceToken(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        String deviceId = request.required("device_id");
        String token = request.required("device_token");
        store.deviceTokens.computeIfAbsent(session.mobile, mobile -> new LinkedHashMap<>()).put(deviceId, token);
        return result("Device token", "The device token has been updated.", null);
    }

    /** After a sign-in with a password: the push token it sends (device_token), if any, for its device. */
    void keepDeviceToken(Request request) throws ApiError {
        String token = request.field("device_token");
        if ("password".equals(request.field("grant_type")) && token != null && !token.isEmpty()) {
            store.deviceTokens.computeIfAbsent(request.mobile("mobile"), mobile -> new LinkedHashMap<>())
                    .put(request.required("device_id"), token);
        }
    }

    /** GET /api/profile/checkCVIStatus: the service is up (while it is under maintenance every request gets 503). */
    Object cviStatus(Request request) {
        return result("Server", "The service is available again.", null);
    }

    /** While under maintenance every request is answered 503 with the back office's message. */
    void checkMaintenance() throws ApiError {
        if (store.maintenance != null) throw new ApiError(503, "Under maintenance", store.maintenance);
    }

    /** Sign-in and token renewal of an app older than the version the back end serves are refused with 426. */
    void checkAppVersion(Request request) throws ApiError {
        if (store.minimumAppVersion != null && older(request.field("appVer"), store.minimumAppVersion)) {
            throw new ApiError(426, UPDATE_REQUIRED, "Update required",
                    "This version of the app is no longer supported. Please update to version " + store.minimumAppVersion + ".");
        }
    }

    /** Whether the dotted version a (missing: the oldest) comes before b. */
    static boolean older(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return p < q;
        }
        return false;
    }
}
