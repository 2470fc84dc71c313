// Stand-in for the app's back-end server: EV remote charging (charge details, charge now, charging schedules, charging history), answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Remote charging is for an electric vehicle of the third generation (DEVICE_TYPE "G3",
 * FUEL_TYPE "EV", the kind whose dashboard shows the charging tile) and needs role 1 (the owner's
 * remote features) in the vehicle's active subscription. The charge state is the vehicle's
 * dashboard state (user_data names): currentChargeLevel, charge_st, chargerConnected_st,
 * chargerLocked_st, chargeType ("0" normal, "1" fast), driving_range, acOn_st.
 */
final class EvChargeApi {
    static final int CHARGING_ROLE = 1;
    /** The app greys out "add schedule" at this many schedules. */
    static final int SCHEDULES_MAX = 15;
    /** Minutes a percent of battery takes to charge: normal, fast. */
    static final int NORMAL_MINUTES_PER_PERCENT = 6;
    static final int FAST_MINUTES_PER_PERCENT = 1;
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter SESSION_TIME = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** One charging schedule: the week days (1 Monday .. 7 Sunday) and the window it charges in. */
    static final class Schedule {
        final int id;
        boolean enabled = true;
        List<Integer> days = new ArrayList<>();
        LocalTime start;
        LocalTime end;

        Schedule(int id) {
            this.id = id;
        }

        /** Whether the window is open now (a window past midnight belongs to the day it starts on). */
        boolean ongoing(LocalDateTime now) {
            LocalTime time = now.toLocalTime();
            int today = now.getDayOfWeek().getValue();
            int yesterday = today == 1 ? 7 : today - 1;
            if (start.isBefore(end)) return days.contains(today) && !time.isBefore(start) && time.isBefore(end);
            return days.contains(today) && !time.isBefore(start) || days.contains(yesterday) && time.isBefore(end);
        }

        Map<String, Object> json(LocalDateTime now) {
            return obj("scheduleId", id, "isActive", enabled ? 1 : 0, "is_ops_pending", "N", "notifyDays", days,
                    "scheduleDate", "", "StartTime", CLOCK.format(start), "endTime", CLOCK.format(end),
                    "status", "", "isOngoing", enabled && ongoing(now) ? 1 : 0);
        }
    }

    /** One charging session; while it runs, its end is unknown. */
    static final class Session {
        final LocalDateTime start;
        final Integer startLevel;
        final String chargeType;
        /** -1 while charging. */
        int minutes = -1;
        Integer stopLevel;
        Double kWh;
        String location;
        double latitude;
        double longitude;

        Session(LocalDateTime start, Integer startLevel, String chargeType) {
            this.start = start;
            this.startLevel = startLevel;
            this.chargeType = chargeType;
        }

        Map<String, Object> json() {
            return obj("chargeTime", SESSION_TIME.format(start),
                    "batteryLevelAtStartCharge", startLevel == null ? "-999" : startLevel + "%",
                    "batteryLevelAtStopCharge", stopLevel == null ? "-999" : stopLevel + "%",
                    "batteryChargedDuration", minutes < 0 ? "-999" : (minutes / 60) + " hrs " + (minutes % 60) + " mins",
                    "chargeType", chargeType == null ? "-999" : chargeType,
                    "energyConsumption", kWh == null ? "-999" : String.format(Locale.ENGLISH, "%.1f kWh", kWh),
                    "chargingStLocation", location == null ? "-999" : location,
                    "chargingStLatitude", latitude, "chargingStLongitude", longitude);
        }
    }

    private final Store store;
    private final AccountApi accounts;

    EvChargeApi(Store store, AccountApi accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    /** The vehicle the account may charge: linked to it, an EV of the third generation, remote charging subscribed. */
    private Store.Vehicle ev(Store.Session session, BigInteger contractId) throws ApiError {
        Store.Vehicle vehicle = contractId == null ? null : store.vehicles.get(contractId);
        if (vehicle == null) throw new ApiError(404, "Vehicle", "No vehicle is linked to your account.");
        if (!store.mayUse(vehicle, session.mobile)) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        if (!"G3".equals(vehicle.generation) || !"EV".equals(vehicle.fuelType)) {
            throw new ApiError(400, "Remote charging", "This vehicle has no remote charging.");
        }
        if (!store.rolesOf(vehicle, session.mobile).contains(CHARGING_ROLE)) {
            throw new ApiError(403, "Subscription", "Remote charging is not part of this vehicle's active subscription.");
        }
        return vehicle;
    }

    /** A command or schedule change on the selected vehicle: it needs the key of a verified MPIN. */
    private Store.Vehicle commanded(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = ev(session, session.contractId);
        accounts.checkRemoteKey(session, vehicle, request.header("r_key"));
        return vehicle;
    }

    static List<Schedule> schedules(Store store, Store.Vehicle vehicle) {
        return store.chargeSchedules.computeIfAbsent(vehicle.contractId, c -> new ArrayList<>());
    }

    static List<Session> sessions(Store store, Store.Vehicle vehicle) {
        return store.chargingSessions.computeIfAbsent(vehicle.contractId, c -> new ArrayList<>());
    }

    private static Integer number(Object value) {
        if (value == null) return null;
        if (value instanceof Number n) return n.intValue();
        try {
            return (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    /** "Normal" or "Fast" for the state's chargeType "0" or "1"; null when unknown. */
    private static String chargeTypeName(Object chargeType) {
        return "0".equals(text(chargeType)) ? "Normal" : "1".equals(text(chargeType)) ? "Fast" : null;
    }

    /** GET api/v2/remoteCharge/chargeDetails: the selected vehicle's battery, plug and charging, and its schedules' summary. */
    Object details(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = ev(session, session.contractId);
        Map<String, Object> state = vehicle.state;
        Integer level = number(state.get("currentChargeLevel"));
        Integer charging = number(state.get("charge_st"));
        String remaining = null;
        if (charging != null && charging == 1 && level != null) {
            int perPercent = "1".equals(text(state.get("chargeType"))) ? FAST_MINUTES_PER_PERCENT : NORMAL_MINUTES_PER_PERCENT;
            remaining = String.valueOf(Duration.ofMinutes((long) Math.max(0, 100 - level) * perPercent).toMillis());
        }
        List<Schedule> schedules = schedules(store, vehicle);
        boolean anyActive = schedules.stream().anyMatch(s -> s.enabled);
        Map<String, Object> details = obj("lut", TIME.format(vehicle.updated), "lcsBlur", text(state.getOrDefault("lcsBlur", "0")),
                "ignition_status", "0", "acOnStatus", text(state.get("acOn_st")),
                "drivingRange", number(state.get("driving_range")), "drivingRangeUnit", "km",
                "currentChargeLevel", level == null ? null : level.toString(), "chargeType", text(state.get("chargeType")),
                "chargingStatus", charging, "chargerConnectedStatus", number(state.get("chargerConnected_st")),
                "chargerLocked_st", number(state.get("chargerLocked_st")), "chargeONPending", "N",
                "remainingTimeinMillis", remaining, "isActiveSChedule", anyActive ? "1" : "0", "is_ops_pending", "N",
                "totalSchedule", String.valueOf(schedules.size()),
                "isScheduleCreateAllow", schedules.size() < SCHEDULES_MAX ? 1 : 0,
                "enableCharging", level != null && level < 100 ? 1 : 0,
                "lowBatteryThreshold", number(state.get("lowBatteryThreshold")));
        return result("Charge details", "", obj("ROLE_ID", store.rolesOf(vehicle, session.mobile),
                "deviceType", vehicle.generation, "chargeDetails", details));
    }

    /** GET remote/api/v2/remoteapi/charge_control/charge_on with r_key: starts charging a plugged-in, locked vehicle. */
    Object chargeOn(Request request) throws ApiError {
        Store.Vehicle vehicle = commanded(request);
        Map<String, Object> state = vehicle.state;
        if (!"1".equals(text(state.get("chargerConnected_st")))) {
            throw new ApiError(400, "Charge now", "The charger is not connected. Connect it to start charging.");
        }
        if (!"1".equals(text(state.get("chargerLocked_st")))) {
            throw new ApiError(400, "Charge now", "The charger is not locked. Lock it to start charging.");
        }
        if ("1".equals(text(state.get("charge_st")))) throw new ApiError(409, "Charge now", "The vehicle is already charging.");
        Integer level = number(state.get("currentChargeLevel"));
        if (level != null && level >= 100) throw new ApiError(400, "Charge now", "The battery is already full.");
        state.put("charge_st", "1");
        vehicle.updated = Instant.now();
        sessions(store, vehicle).add(new Session(LocalDateTime.now(), level, chargeTypeName(state.get("chargeType"))));
        return obj("result", obj("title", "Charge now", "message", "Charging has started.",
                "status", "Charging started", "remarks", "Your vehicle has started charging."));
    }

    /** GET api/remote-charge/getAllSchedules: the selected vehicle's charging schedules. */
    Object listSchedules(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = ev(session, session.contractId);
        LocalDateTime now = LocalDateTime.now();
        List<Object> list = new ArrayList<>();
        List<Schedule> schedules = schedules(store, vehicle);
        for (Schedule schedule : schedules) list.add(schedule.json(now));
        return result("Charging schedules", "", obj("schedule", list, "contractID", vehicle.contractId,
                "ignition_status", "0", "fuel_type", vehicle.fuelType, "device_type", vehicle.generation, "lcsBlur", 0,
                "isScheduleCreateAllow", schedules.size() < SCHEDULES_MAX ? 1 : 0, "isScheduleEditAllow", 1));
    }

    /** Days, window and switch of the body's "Schedule" object, checked, onto the schedule. */
    private static void fill(Schedule schedule, Request request) throws ApiError {
        JsonObject fields = request.object("Schedule");
        if (fields == null) throw new ApiError(400, "Charging schedule", "The schedule is missing.");
        List<Integer> days = new ArrayList<>();
        JsonElement notifyDays = fields.get("notify_days");
        if (notifyDays != null && notifyDays.isJsonArray()) {
            for (JsonElement day : notifyDays.getAsJsonArray()) {
                int value = day.getAsInt();
                if (value < 1 || value > 7) throw new ApiError(400, "Charging schedule", "A day must be Monday to Sunday.");
                if (!days.contains(value)) days.add(value);
            }
        }
        if (days.isEmpty()) throw new ApiError(400, "Charging schedule", "Choose at least one day for the schedule.");
        LocalTime start = time(fields.get("time_start"), "start");
        LocalTime end = time(fields.get("time_end"), "end");
        if (start.equals(end)) throw new ApiError(400, "Charging schedule", "The start and end times must differ.");
        days.sort(null);
        schedule.days = days;
        schedule.start = start;
        schedule.end = end;
        JsonElement enabled = fields.get("enabled");
        schedule.enabled = enabled == null || enabled.isJsonNull() || enabled.getAsInt() == 1;
    }

    private static LocalTime time(JsonElement value, String which) throws ApiError {
        if (value == null || value.isJsonNull() || value.getAsString().isBlank()) {
            throw new ApiError(400, "Charging schedule", "Choose the " + which + " time of the schedule.");
        }
        try {
            return LocalTime.parse(value.getAsString().trim());
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Charging schedule", "The " + which + " time is not a time of day.");
        }
    }

    /** POST remote/api/remoteapi/remote_charge/createSchdule with r_key: a new schedule for the selected vehicle. */
    Object createSchedule(Request request) throws ApiError {
        Store.Vehicle vehicle = commanded(request);
        List<Schedule> schedules = schedules(store, vehicle);
        if (schedules.size() >= SCHEDULES_MAX) {
            throw new ApiError(400, "Charging schedule", "You can add up to " + SCHEDULES_MAX + " charging schedules.");
        }
        Schedule schedule = new Schedule(store.nextChargeSchedule);
        fill(schedule, request);
        store.nextChargeSchedule++;
        schedules.add(schedule);
        return result("Charging schedule", "The charging schedule has been created.", null);
    }

    /**
     * POST remote/api/remoteapi/remote_charge/updateSchedule with r_key: operation_type 1 deletes
     * the schedule schedule_id, any other changes it to the body's schedule.
     */
    Object updateSchedule(Request request) throws ApiError {
        Store.Vehicle vehicle = commanded(request);
        String id = request.required("schedule_id");
        List<Schedule> schedules = schedules(store, vehicle);
        Schedule schedule = schedules.stream().filter(s -> String.valueOf(s.id).equals(id)).findFirst().orElse(null);
        if (schedule == null) throw new ApiError(404, "Charging schedule", "This charging schedule does not exist.");
        if ("1".equals(request.field("operation_type"))) {
            schedules.remove(schedule);
            Map<String, Object> answer = result("Charging schedule", "The charging schedule has been deleted.", null);
            ((Map<String, Object>) answer.get("result")).put("transaction_id", "charge-schedule-" + id);
            return answer;
        }
        fill(schedule, request);
        return result("Charging schedule", "The charging schedule has been updated.", null);
    }

    private static LocalDate date(Request request, String name) throws ApiError {
        try {
            return LocalDate.parse(request.required(name).trim());
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Charging history", "The field " + name + " is not a date.");
        }
    }

    /**
     * POST api/v2/ev/charging_history: the vehicle's sessions, newest first; filter "1" keeps those
     * started from fromDate to toDate (days, inclusive), chargingType "Normal" or "Fast" one type.
     */
    Object history(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = ev(session, AccountApi.contractId(request.required("contractId")));
        LocalDate from = null;
        LocalDate to = null;
        if ("1".equals(request.field("filter"))) {
            from = date(request, "fromDate");
            to = date(request, "toDate");
            if (from.isAfter(to)) throw new ApiError(400, "Charging history", "The start date is after the end date.");
        }
        String type = request.field("chargingType");
        boolean allTypes = type == null || type.isEmpty() || type.equalsIgnoreCase("All");
        List<Object> list = new ArrayList<>();
        double kWh = 0;
        String last = null;
        List<Session> sessions = sessions(store, vehicle);
        for (int i = sessions.size() - 1; i >= 0; i--) {
            Session s = sessions.get(i);
            LocalDate day = s.start.toLocalDate();
            if (from != null && (day.isBefore(from) || day.isAfter(to))) continue;
            if (!allTypes && !type.equalsIgnoreCase(s.chargeType)) continue;
            list.add(s.json());
            if (s.kWh != null) kWh += s.kWh;
            if (last == null) last = SESSION_TIME.format(s.start);
        }
        return result("Charging history", "", obj("chargingHistoryList", list,
                "electricityConsumption", String.format(Locale.ENGLISH, "%.1f", kWh), "electricityConsumptionUnit", "kWh",
                "lastChargingTime", last, "selectedChargeType", allTypes ? "All" : type,
                "selectedContractId", vehicle.contractId.toString(),
                "selectedRange", from == null ? "All" : from + " - " + to));
    }
}
