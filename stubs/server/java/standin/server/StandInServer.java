// Stand-in for the app's back-end server: a small HTTP server on this machine that answers the app's API from what it is sent and what it holds in memory.
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tests and the start run it on localhost and point the app's Keys at it with {@link #useForKeys()}.
 * Its state starts empty; the methods below stand for the back office (accounts, vehicles,
 * subscriptions, the SMS inbox, the clock of the tokens) and are called by tests, never by the app.
 */
public final class StandInServer implements AutoCloseable {
    private static final Gson GSON = new Gson();
    private static final String REMOTE_PATH = "/remote/api/remoteapi/";

    private interface Route {
        Object answer(Request request) throws ApiError;
    }

    private final Store store;
    private final AccountApi accounts;
    private final VehicleApi vehicles;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService threads;

    private StandInServer(int port) throws IOException {
        store = new Store(System.getProperty("keys.clientID", "standin-clientID"),
                System.getProperty("keys.clientSecret", "standin-clientSecret"));
        accounts = new AccountApi(store);
        vehicles = new VehicleApi(store, accounts, this::baseUrl);
        routes.put("POST /api/oauth/login/signin", accounts::signIn);
        routes.put("POST /api/login/signup", accounts::signUp);
        routes.put("POST /api/validatemobile", accounts::validateMobile);
        routes.put("POST /api/login/validateotp", accounts::validateOtp);
        routes.put("POST /api/login/forgotpassword", accounts::forgotPassword);
        routes.put("POST /api/login/setpassword/", request -> accounts.setPassword(request, AccountApi.SIGN_UP));
        routes.put("POST /api/login/resetpassword", request -> accounts.setPassword(request, AccountApi.FORGOT_PASSWORD));
        routes.put("POST /api/profile/validateprimary", accounts::validatePrimary);
        routes.put("POST /api/profile/setremotePIN", accounts::setMPin);
        routes.put("POST /api/profile/setsecremotePIN", accounts::setMPin);
        routes.put("POST /api/profile/validatempin", accounts::verifyMPin);
        routes.put("POST /api/profile/resetmPin", accounts::resetMPin);
        routes.put("POST /api/dashboard", vehicles::dashboard);
        routes.put("POST /api/vehicle/getImages", vehicles::vehicleImages);
        // [auth]
        // [dashboard]
        DashboardApi dashboardApi = new DashboardApi(store, accounts);
        routes.put("GET /api/dashboard/vehicleHealthStatus/{contractId}", dashboardApi::vehicleHealth);
        routes.put("GET /api/valet/viewvalet", dashboardApi::valetDetails);
        routes.put("POST /api/valet/create_delete_valet", dashboardApi::createDeleteValet);
        routes.put("POST /api/parking/updateParkedview", dashboardApi::updateParkedView);
        // [remote-ac]
        // [ev-charge]
        // [location]
        // [trip-plan]
        // [trips]
        // [parking]
        // [alerts]
        // [profile]
        // [settings]
        // [background]

        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(threads);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port of localhost. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit client takes from Keys.apiKey, e.g. "http://localhost:41234/". */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** Points the native Keys stand-in at this server: its base URL and the client id and secret it accepts. */
    public void useForKeys() {
        System.setProperty("keys.apiKey", baseUrl());
        System.setProperty("keys.clientID", store.clientId);
        System.setProperty("keys.clientSecret", store.clientSecret);
    }

    @Override
    public void close() {
        http.stop(0);
        threads.shutdownNow();
    }

    // ---- back office, for tests ----

    /** A registered account that can sign in with this password. */
    public void addUser(long mobile, String name, String email, String password) {
        synchronized (store) {
            Store.User user = store.users.computeIfAbsent(mobile, Store.User::new);
            user.name = name;
            user.email = email;
            user.password = password;
        }
    }

    /** A vehicle owned by the account of this mobile, with no active subscription; returns its contract id. */
    public BigInteger addVehicle(long ownerMobile, String vin) {
        synchronized (store) {
            return store.newVehicle(vin, ownerMobile).contractId;
        }
    }

    /** Sets a vehicle's subscription ("ACTIVE", "PENDING_ACTIVE", "EXPIRED") and the features (role ids) it covers. */
    public void setSubscription(BigInteger contractId, String status, Integer... roleIds) {
        synchronized (store) {
            Store.Vehicle vehicle = store.vehicles.get(contractId);
            vehicle.subscription = status;
            vehicle.roles.clear();
            vehicle.roles.addAll(List.of(roleIds));
        }
    }

    /** A copy of the vehicle's dashboard state (user_data fields under their JSON names). */
    public Map<String, Object> vehicleState(BigInteger contractId) {
        synchronized (store) {
            return new LinkedHashMap<>(store.vehicles.get(contractId).state);
        }
    }

    /** Publishes an image set (a zip) for the vehicle and gives the vehicle its image tag; returns the tag. */
    public int addVehicleImages(BigInteger contractId, String name, String description, byte[] zip) {
        synchronized (store) {
            int tag = store.images.size() + 1;
            store.images.put(tag, new Store.Images(name, description, zip));
            store.vehicles.get(contractId).imageTag = tag;
            return tag;
        }
    }

    /** The last OTP "texted" to this mobile, or null. */
    public String lastOtpSentTo(long mobile) {
        synchronized (store) {
            List<String> sent = store.sentOtps.get(mobile);
            return sent == null || sent.isEmpty() ? null : sent.get(sent.size() - 1);
        }
    }

    /** Lets the access tokens of this account run out now; their refresh tokens stay valid. */
    public void expireAccessTokens(long mobile) {
        synchronized (store) {
            accounts.expireAccessTokens(mobile);
        }
    }

    /** Lifetimes of the tokens issued from now on. */
    public void setTokenLifetimes(Duration accessToken, Duration refreshToken) {
        synchronized (store) {
            store.accessTokenLifetime = accessToken;
            store.refreshTokenLifetime = refreshToken;
        }
    }

    // ---- back office [auth] ----

    // ---- back office [dashboard] ----

    /** The car reports one dashboard field (a user_data JSON name, e.g. "fuel", "mileage", "doorlock_st"); its update time becomes now. */
    public void setVehicleState(BigInteger contractId, String key, Object value) {
        synchronized (store) {
            Store.Vehicle vehicle = store.vehicles.get(contractId);
            vehicle.state.put(key, value);
            vehicle.updated = java.time.Instant.now();
        }
    }

    /** The car reports a health code (its category, code, name, healthy or not, and what to do), replacing its earlier report of that code; returns how many codes the vehicle holds. */
    public int addHealthCode(BigInteger contractId, String category, String itemCode, String name, boolean healthy, String resolution) {
        synchronized (store) {
            List<Store.HealthCode> codes = store.healthCodes.computeIfAbsent(contractId, c -> new java.util.ArrayList<>());
            codes.removeIf(code -> code.itemCode.equals(itemCode));
            codes.add(new Store.HealthCode(category, itemCode, name, healthy, resolution));
            return codes.size();
        }
    }

    /** The vehicle's valet alert (radius km, speed, hours) or null when none is set. */
    public Map<String, Object> valetAlert(BigInteger contractId) {
        synchronized (store) {
            Store.Valet valet = store.valets.get(contractId);
            return valet == null ? null : obj("rdus", valet.radiusKm, "vl_spd", valet.speed, "mntr_time", valet.hours);
        }
    }

    /** Whether the account of this mobile has opened the parking tab. */
    public boolean parkedViewSeen(long mobile) {
        synchronized (store) {
            return store.parkedViewSeen.contains(mobile);
        }
    }

    // ---- back office [remote-ac] ----

    // ---- back office [ev-charge] ----

    // ---- back office [location] ----

    // ---- back office [trip-plan] ----

    // ---- back office [trips] ----

    // ---- back office [parking] ----

    // ---- back office [alerts] ----

    // ---- back office [profile] ----

    // ---- back office [settings] ----

    // ---- back office [background] ----

    // ---- HTTP ----

    static Map<String, Object> obj(Object... namesAndValues) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return object;
    }

    /** The envelope of every successful answer: {"result":{"title","message","data"}}. */
    static Map<String, Object> result(String title, String message, Object data) {
        return obj("result", obj("title", title, "message", message, "data", data));
    }

    private Object dispatch(Request request) throws ApiError {
        Route route = routes.get(request.method + " " + request.path);
        if (route != null) return route.answer(request);
        for (Map.Entry<String, Route> template : routes.entrySet()) {
            if (template.getKey().contains("{") && request.matches(template.getKey())) return template.getValue().answer(request);
        }
        String rest = request.path.startsWith(REMOTE_PATH) ? request.path.substring(REMOTE_PATH.length()) : null;
        if (request.method.equals("GET") && rest != null && !rest.isEmpty() && !rest.contains("/")) {
            return vehicles.remoteOperation(request, rest);
        }
        if (request.method.equals("GET") && request.path.startsWith("/" + VehicleApi.IMAGES_PATH)) {
            byte[] file = vehicles.imageFile(request.path.substring(VehicleApi.IMAGES_PATH.length() + 1));
            if (file != null) return file;
        }
        throw new ApiError(404, "Not found", "No endpoint answers " + request.method + " " + request.path + ".");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            int status = 200;
            Object body;
            try {
                Request request = new Request(exchange);
                synchronized (store) {
                    body = dispatch(request);
                }
            } catch (ApiError error) {
                status = error.status;
                body = error.body();
            } catch (RuntimeException e) {
                status = 500;
                body = new ApiError(500, "Server error", String.valueOf(e)).body();
            }
            byte[] bytes;
            if (body instanceof byte[] file) {
                bytes = file;
                exchange.getResponseHeaders().set("Content-Type", "application/zip");
            } else {
                bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    /** Runs the server for the start: {@code StandInServer [port]} (port 8080 by default), until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
