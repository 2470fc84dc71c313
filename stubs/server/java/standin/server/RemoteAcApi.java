// Stand-in for the app's back-end server: remote climate control (gasoline and gen3/EV), immediate and scheduled, answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class RemoteAcApi {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    static final int SCHEDULES_MAX = 5;

    /** A vehicle's climate control: what is on ("1"/"0"), the settings last sent, the customer agreement. */
    static final class Climate {
        boolean agreed;
        String ac = "0";
        String defroster = "0";
        String defogger = "0";
        String driverSeat = "0";
        String passengerSeat = "0";
        String temperature = "22.0";
        int duration = 10;
        /** When the running climate control stops by itself; null while off. */
        Instant until;
        Instant updated = Instant.now();

        boolean on() {
            return "1".equals(ac) || "1".equals(defroster) || "1".equals(defogger)
                    || "1".equals(driverSeat) || "1".equals(passengerSeat);
        }
    }

    /** One AC schedule as the app sends and lists it (JSON names kept). */
    static final class Schedule {
        final String reservationId;
        String active = "Y";
        String selectedDays = "";
        String scheduleDate = "";
        String scheduleTime;
        String temperature;
        String isRepeatSelected = "Y";
        Boolean isAllDaySet = false;
        String duration;
        String acOn = "1";
        String defrosterOn = "0";
        String defoggerOn = "0";
        String driverSeat = "";
        String passengerSeat = "";

        Schedule(String reservationId) {
            this.reservationId = reservationId;
        }

        Map<String, Object> json() {
            return obj("reservation_id", reservationId, "active", active, "selected_days", selectedDays,
                    "schedule_date", scheduleDate.isEmpty() ? "" : scheduleDate + "T00:00:00Z", "schedule_time", scheduleTime, "temperature", temperature,
                    "isRepeatSelected", isRepeatSelected, "isAllDaySet", isAllDaySet, "duration", duration,
                    "durationUnit", "min", "temperatureUnit", "°C", "acOn_st", acOn, "defrosterOn_st", defrosterOn,
                    "options_selected", obj("defoggerOn_st", defoggerOn, "frontDriverSeatVentilation", driverSeat,
                            "frontPassengerSeatVentilation", passengerSeat));
        }

        TreeSet<Integer> days() {
            TreeSet<Integer> days = new TreeSet<>();
            for (String day : selectedDays.split(",")) {
                if (!day.isBlank()) days.add(Integer.parseInt(day.trim()));
            }
            return days;
        }

        /** The next start from now, or null when it will not start again. */
        LocalDateTime nextStart(LocalDateTime now) {
            LocalTime time = LocalTime.parse(scheduleTime);
            if (!"Y".equals(isRepeatSelected)) {
                LocalDate date = scheduleDate == null || scheduleDate.isEmpty() ? now.toLocalDate() : LocalDate.parse(scheduleDate);
                LocalDateTime start = date.atTime(time);
                if (start.isBefore(now) && (scheduleDate == null || scheduleDate.isEmpty())) start = start.plusDays(1);
                return start.isBefore(now) ? null : start;
            }
            for (int ahead = 0; ahead <= 7; ahead++) {
                LocalDateTime start = now.toLocalDate().plusDays(ahead).atTime(time);
                if (days().contains(start.getDayOfWeek().getValue()) && !start.isBefore(now)) return start;
            }
            return null;
        }
    }

    private final Store store;
    private final AccountApi accounts;

    RemoteAcApi(Store store, AccountApi accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    /** The session's selected vehicle, which must be the account's. */
    private Store.Vehicle vehicle(Store.Session session) throws ApiError {
        Store.Vehicle vehicle = session.contractId == null ? null : store.vehicles.get(session.contractId);
        if (vehicle == null) throw new ApiError(404, "Vehicle", "No vehicle is linked to your account.");
        if (vehicle.ownerMobile != session.mobile) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        return vehicle;
    }

    /** The selected vehicle of this kind: gen3 (EV) for the v2 endpoints, gasoline for the others. */
    private Store.Vehicle vehicle(Request request, boolean gen3) throws ApiError {
        Store.Vehicle vehicle = vehicle(accounts.authenticate(request));
        if (gen3 != "G3".equals(vehicle.generation)) {
            throw new ApiError(400, "Climate control", gen3
                    ? "This vehicle has no gen3 climate control."
                    : "This vehicle has no gasoline climate control.");
        }
        return vehicle;
    }

    /** A command or schedule change: an active subscription and the key of a verified MPIN. */
    private Store.Vehicle commanded(Request request, boolean gen3) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(request, gen3);
        if (!"ACTIVE".equals(vehicle.subscription)) {
            throw new ApiError(403, "Subscription", "This vehicle has no active subscription.");
        }
        accounts.checkRemoteKey(session, vehicle, request.header("r_key"));
        return vehicle;
    }

    Climate climate(Store.Vehicle vehicle) {
        Climate climate = store.climates.computeIfAbsent(vehicle.contractId, c -> new Climate());
        if (climate.until != null && Instant.now().isAfter(climate.until)) {
            climate.ac = climate.defroster = climate.defogger = climate.driverSeat = climate.passengerSeat = "0";
            climate.until = null;
            climate.updated = Instant.now();
            mirror(vehicle, climate);
        }
        return climate;
    }

    /** The dashboard's user_data shows the climate state too. */
    private static void mirror(Store.Vehicle vehicle, Climate climate) {
        vehicle.state.put("acOn_st", climate.ac);
        vehicle.state.put("defrosterOn_st", climate.defroster);
        vehicle.state.put("defoggerOn_st", climate.defogger);
        vehicle.updated = climate.updated;
    }

    /** GET api/climate_control/getACDetailsV1 and api/v2/climate_control/getACDetails */
    Object details(Request request, boolean gen3) throws ApiError {
        Store.Vehicle vehicle = vehicle(request, gen3);
        Climate climate = climate(vehicle);
        boolean seats = !"G2".equals(vehicle.generation);
        Map<String, Object> details = obj("acOn_st", climate.ac, "defrosterOn_st", climate.defroster,
                "defoggerOn_st", climate.defogger, "frontDriverSeatVentilationOn_st", climate.driverSeat,
                "frontPassengerSeatVentilationOn_st", climate.passengerSeat,
                "lastTempPref", climate.temperature, "lastTempRequested", climate.temperature,
                "duration", String.valueOf(climate.duration), "lut", TIME.format(climate.updated),
                "displayCustAgreementPopup", !climate.agreed, "acOpsAllowed", true,
                "device_type", vehicle.generation, "fuel_type", vehicle.fuelType, "lcsBlur", "0",
                "isScheduleActive", hasActiveSchedule(vehicle) ? "Y" : "N",
                "isDriverSeatVentillationAllowed", seats, "isPassengerSeatVentillationAllowed", seats);
        for (String pending : List.of("acONPending", "acOFFPending", "rDefrosterONPending", "rDefrosterOFFPending",
                "rDefoggerONPending", "rDefoggerOFFPending", "dSeatVentilationONPending", "dSeatVentilationOFFPending",
                "pSeatVentilationONPending", "pSeatVentilationOFFPending", "tempChangePending")) {
            details.put(pending, "N");
        }
        if (climate.until != null) details.put("remainingDuration", Duration.between(Instant.now(), climate.until).toMillis());
        if (vehicle.state.get("fuel") instanceof Number battery) details.put("batteryPercent", battery.intValue());
        return result("Climate control", "", obj("climateDetails", details, "ROLE_ID", vehicle.activeRoles(),
                "Vehicle_Health", List.of()));
    }

    /** GET /api/climate_control/updateCustAgreement: the customer accepted the climate control agreement. */
    Object updateAgreement(Request request) throws ApiError {
        Store.Vehicle vehicle = vehicle(accounts.authenticate(request));
        climate(vehicle).agreed = true;
        return result("Climate control", "Your agreement has been saved.", null);
    }

    private static int flag(Request request, String name) throws ApiError {
        String value = request.field(name);
        if (value == null || value.isEmpty()) return 0;
        if (!value.equals("0") && !value.equals("1")) {
            throw new ApiError(400, "Climate control", "The field " + name + " must be 0 or 1.");
        }
        return Integer.parseInt(value);
    }

    /**
     * POST remote/api/remoteapi/ac_control/gen2/performRemoteOps and
     * remote/api/v2/remoteapi/climate_control/ac_ops: turns the climate control on with the settings
     * sent, or off when nothing is asked on (or all_off).
     */
    Object perform(Request request, boolean gen3) throws ApiError {
        Store.Vehicle vehicle = commanded(request, gen3);
        Climate climate = climate(vehicle);
        int ac = flag(request, "acRequest");
        int defroster = flag(request, "defrosterRequest");
        int defogger = flag(request, "defoggerRequest");
        int driver = flag(request, "frontDriverSeatVentilationRequest");
        int passenger = flag(request, "frontPassengerSeatVentilationRequest");
        boolean off = flag(request, "all_off") == 1 || ac + defroster + defogger + driver + passenger == 0;
        String message;
        if (off) {
            if (!climate.on()) throw new ApiError(409, "Climate control", "The climate control is already off.");
            climate.ac = climate.defroster = climate.defogger = climate.driverSeat = climate.passengerSeat = "0";
            climate.until = null;
            message = "The climate control has been turned off.";
        } else {
            double temperature;
            int duration;
            try {
                temperature = Double.parseDouble(request.required("temperature"));
                duration = Integer.parseInt(request.required("duration"));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Climate control", "The temperature or duration is not a number.");
            }
            if (temperature < 17.5 || temperature > 32.5) {
                throw new ApiError(400, "Climate control", "The temperature must be between 17.5 and 32.5 °C.");
            }
            if (duration < 1 || duration > 30) {
                throw new ApiError(400, "Climate control", "The duration must be between 1 and 30 minutes.");
            }
            boolean wasOn = climate.on();
            climate.ac = String.valueOf(ac);
            climate.defroster = String.valueOf(defroster);
            climate.defogger = String.valueOf(defogger);
            climate.driverSeat = String.valueOf(driver);
            climate.passengerSeat = String.valueOf(passenger);
            climate.temperature = String.valueOf(temperature);
            climate.duration = duration;
            climate.until = Instant.now().plus(Duration.ofMinutes(duration));
            message = wasOn ? "The climate control settings have been updated."
                    : "The climate control has been turned on at " + temperature + " °C for " + duration + " min.";
        }
        climate.updated = Instant.now();
        mirror(vehicle, climate);
        return result("Climate control", message, null);
    }

    // ---- schedules ----

    private List<Schedule> schedules(Store.Vehicle vehicle) {
        return store.acSchedules.computeIfAbsent(vehicle.contractId, c -> new ArrayList<>());
    }

    private boolean hasActiveSchedule(Store.Vehicle vehicle) {
        for (Schedule schedule : schedules(vehicle)) {
            if ("Y".equals(schedule.active)) return true;
        }
        return false;
    }

    /** GET api/climate_control_schedule/getAll and /api/v2/climate_control_schedule/getAll */
    Object listSchedules(Request request, boolean gen3) throws ApiError {
        Store.Vehicle vehicle = vehicle(request, gen3);
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime next = null;
        List<Object> listed = new ArrayList<>();
        for (Schedule schedule : schedules(vehicle)) {
            listed.add(schedule.json());
            LocalDateTime start = "Y".equals(schedule.active) ? schedule.nextStart(now) : null;
            if (start != null && (next == null || start.isBefore(next))) next = start;
        }
        boolean seats = !"G2".equals(vehicle.generation);
        return result("Climate control schedules", "", obj("viewFlag", hasActiveSchedule(vehicle) ? "ON" : "OFF",
                "remainingTimeToNxtSchedule", next == null ? -999L : Duration.between(now, next).toMillis(),
                "displayCustAgreementPopup", !climate(vehicle).agreed,
                "seatVentullationData", obj("isDriverSeatVentillationAllowed", seats, "isPassengerSeatVentillationAllowed", seats),
                "VEHICLE_HEALTH_STATUS", List.of(), "ROLE_Id", vehicle.activeRoles(), "schedules", listed));
    }

    private Schedule find(Store.Vehicle vehicle, String reservationId) throws ApiError {
        for (Schedule schedule : schedules(vehicle)) {
            if (schedule.reservationId.equals(reservationId)) return schedule;
        }
        throw new ApiError(404, "Climate control schedule", "No such climate control schedule.");
    }

    /** Takes the request's fields into the schedule, after checking them. */
    private void fill(Schedule schedule, Request request, Store.Vehicle vehicle) throws ApiError {
        String time = request.required("schedule_time");
        String repeat = request.field("isRepeatSelected");
        String days = request.field("selected_days");
        String date = request.field("schedule_date");
        try {
            LocalTime.parse(time);
            if (date != null && !date.isEmpty()) LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Climate control schedule", "The schedule date or time is not valid.");
        }
        if ("Y".equals(repeat)) {
            if (days == null || days.isBlank()) {
                throw new ApiError(400, "Climate control schedule", "Please choose at least one day.");
            }
            for (String day : days.split(",")) {
                if (!day.trim().matches("[1-7]")) {
                    throw new ApiError(400, "Climate control schedule", "The day " + day + " is not a day of the week.");
                }
            }
        }
        try {
            Double.parseDouble(request.required("temperature"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Climate control schedule", "The temperature is not a number.");
        }
        schedule.scheduleTime = time;
        schedule.isRepeatSelected = "Y".equals(repeat) ? "Y" : "N";
        schedule.selectedDays = "Y".equals(repeat) ? days : "";
        schedule.scheduleDate = date == null ? "" : date;
        schedule.temperature = request.required("temperature");
        schedule.duration = request.required("duration");
        schedule.isAllDaySet = "true".equals(request.field("isAllDaySet"));
        if (request.field("active") != null) schedule.active = request.field("active");
        if (request.field("acOn_st") != null) schedule.acOn = request.field("acOn_st");
        if (request.field("defrosterOn_st") != null) schedule.defrosterOn = request.field("defrosterOn_st");
        JsonObject options = request.object("options_selected");
        if (options != null) {
            schedule.defoggerOn = text(options, "defoggerOn_st", schedule.defoggerOn);
            schedule.driverSeat = text(options, "frontDriverSeatVentilation", schedule.driverSeat);
            schedule.passengerSeat = text(options, "frontPassengerSeatVentilation", schedule.passengerSeat);
        }
        if (!"Y".equals(schedule.isRepeatSelected) && schedule.nextStart(LocalDateTime.now()) == null) {
            throw new ApiError(400, "Climate control schedule", "The schedule time has already passed. Choose a later time.");
        }
        for (Schedule other : schedules(vehicle)) {
            if (other.reservationId.equals(schedule.reservationId) || !other.scheduleTime.equals(schedule.scheduleTime)) continue;
            TreeSet<Integer> shared = new TreeSet<>(other.days());
            shared.retainAll(schedule.days());
            boolean sameDate = !"Y".equals(other.isRepeatSelected) && !"Y".equals(schedule.isRepeatSelected)
                    && other.scheduleDate.equals(schedule.scheduleDate);
            if (!shared.isEmpty() || sameDate) {
                throw new ApiError(409, "Climate control schedule",
                        "Another climate control schedule already starts at " + time.substring(0, 5) + " on the same day.");
            }
        }
    }

    private static String text(JsonObject object, String name, String otherwise) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : otherwise;
    }

    /** POST api/climate_control_schedule/create and api/v2/climate_control_schedule/create */
    Object createSchedule(Request request, boolean gen3) throws ApiError {
        Store.Vehicle vehicle = commanded(request, gen3);
        if (schedules(vehicle).size() >= SCHEDULES_MAX) {
            throw new ApiError(400, "Climate control schedule", "You can add up to " + SCHEDULES_MAX + " climate control schedules.");
        }
        Schedule schedule = new Schedule(String.valueOf(store.nextAcReservation++));
        fill(schedule, request, vehicle);
        schedules(vehicle).add(schedule);
        return result("Climate control schedule", "The climate control schedule has been created.",
                obj("ReturnCode", "0", "reservation_id", schedule.reservationId));
    }

    /** POST api/climate_control_schedule/edit and api/v2/climate_control_schedule/edit (also turns a schedule on or off) */
    Object updateSchedule(Request request, boolean gen3) throws ApiError {
        Store.Vehicle vehicle = commanded(request, gen3);
        Schedule schedule = find(vehicle, request.required("reservation_id"));
        Schedule edited = new Schedule(schedule.reservationId);
        edited.active = schedule.active;
        fill(edited, request, vehicle);
        List<Schedule> list = schedules(vehicle);
        list.set(list.indexOf(schedule), edited);
        String message = schedule.active.equals(edited.active) ? "The climate control schedule has been updated."
                : "Y".equals(edited.active) ? "The climate control schedule has been activated."
                : "The climate control schedule has been deactivated.";
        return result("Climate control schedule", message, obj("ReturnCode", "0", "reservation_id", edited.reservationId));
    }

    /** POST api/climate_control_schedule/delete and api/v2/climate_control_schedule/delete */
    Object deleteSchedule(Request request, boolean gen3) throws ApiError {
        Store.Vehicle vehicle = commanded(request, gen3);
        Schedule schedule = find(vehicle, request.required("reservation_id"));
        schedules(vehicle).remove(schedule);
        return result("Climate control schedule", "The climate control schedule has been deleted.", obj("ReturnCode", "0"));
    }

    // ---- back office ----

    Map<String, Object> climateState(BigInteger contractId) {
        Store.Vehicle vehicle = store.vehicles.get(contractId);
        Climate climate = climate(vehicle);
        return new LinkedHashMap<>(obj("agreed", climate.agreed, "acOn_st", climate.ac, "defrosterOn_st", climate.defroster,
                "defoggerOn_st", climate.defogger, "frontDriverSeatVentilationOn_st", climate.driverSeat,
                "frontPassengerSeatVentilationOn_st", climate.passengerSeat, "temperature", climate.temperature,
                "duration", climate.duration));
    }

    List<Map<String, Object>> scheduleList(BigInteger contractId) {
        List<Map<String, Object>> listed = new ArrayList<>();
        for (Schedule schedule : schedules(store.vehicles.get(contractId))) listed.add(schedule.json());
        return listed;
    }
}
