package cloudserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cloudserver.CloudServer.Call;
import cloudserver.CloudServer.Fail;
import cloudserver.CloudState.Account;
import cloudserver.CloudState.Address;
import cloudserver.CloudState.Place;

/**
 * Stands in for the cloud server's E911 endpoints of E911Api: the account's emergency addresses,
 * the devices bound to each, alerts, and a place search over the seed's known places.
 */
final class E911Routes {

    static final int NOT_PURCHASED = 40906;
    static final int NOT_BOUND = 40907;

    private E911Routes() {
    }

    static void register(CloudServer server) {
        CloudState state = server.state;
        server.route("GET", "/e911/v1/addresses", call -> call.account.addresses);
        server.route("POST", "/e911/v1/addresses", E911Routes::addAddress);
        server.route("PUT", "/e911/v1/addresses", E911Routes::updateAddress);
        server.route("DELETE", "/e911/v1/addresses", E911Routes::deleteAddress);
        server.route("GET", "/e911/v1/state", call -> e911State(state, call.account));
        server.route("GET", "/e911/v1/auth", call -> auth(state, call.account));
        server.route("POST", "/e911/v1/alerts", call -> sendAlert(state, call));
        server.route("GET", "/e911/v1/address-devices", call -> addressDevices(call.account));
        server.route("PUT", "/e911/v1/address-devices", E911Routes::updateDeviceAddresses);
        server.plainRoute("GET", "/e911/v1/places/nearby", call -> nearby(state, call));
        server.plainRoute("GET", "/e911/v1/places/autocomplete", call -> autocomplete(state, call));
        server.plainRoute("GET", "/e911/v1/places/detail", call -> detail(state, call));
    }

    private static Address address(Call call) {
        int id = parseId(call.param("addressId"));
        for (Address a : call.account.addresses) {
            if (a.addressId == id) {
                return a;
            }
        }
        throw new Fail(CloudServer.NOT_FOUND, "no address " + id);
    }

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Fail(CloudServer.BAD_REQUEST, "addressId is a number");
        }
    }

    private static void fill(Address a, Call call) {
        a.line1 = call.param("line1").trim();
        a.line2 = call.param("line2", "");
        a.city = call.param("city");
        a.state = call.param("state");
        a.zip = call.param("zip");
        if (a.line1.isEmpty() || !a.zip.matches("\\d{5}(-\\d{4})?")) {
            throw new Fail(CloudServer.BAD_REQUEST, "an address needs line1 and a 5-digit zip");
        }
    }

    private static Object addAddress(Call call) {
        Address a = new Address();
        fill(a, call);
        a.addressId = call.account.nextAddressId++;
        call.account.addresses.add(a);
        return a;
    }

    private static Object updateAddress(Call call) {
        Address a = address(call);
        fill(a, call);
        return String.valueOf(a.addressId);
    }

    /** Deleting an address unbinds its devices. */
    private static Object deleteAddress(Call call) {
        Address a = address(call);
        call.account.addresses.remove(a);
        call.account.deviceAddress.values().removeIf(id -> id == a.addressId);
        return String.valueOf(a.addressId);
    }

    private static Map<String, Object> e911State(CloudState state, Account account) {
        long end = state.startedAt + account.e911EndDaysFromNow * CloudState.DAY_MS;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("purchased", account.e911Purchased && end > CloudRoutes.now());
        m.put("endTime", account.e911Purchased ? end : 0);
        m.put("addressCount", account.addresses.size());
        m.put("deviceCount", account.deviceAddress.size());
        return m;
    }

    private static Map<String, Object> auth(CloudState state, Account account) {
        long now = CloudRoutes.now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", state.seed.e911AuthPage + "?userid=" + account.id + "&ticket="
                + CloudRoutes.hex(CloudRoutes.sha256(account.id + ":" + account.userToken + ":" + now / 600000)).substring(0, 24));
        m.put("expireTime", (now / 600000 + 1) * 600000);
        return m;
    }

    /** An alert needs the service bought and the device bound to the address named. */
    private static Object sendAlert(CloudState state, Call call) {
        Address a = address(call);
        String uid = call.param("uid");
        if (!Boolean.TRUE.equals(e911State(state, call.account).get("purchased"))) {
            throw new Fail(NOT_PURCHASED, "E911 is not purchased");
        }
        Integer bound = call.account.deviceAddress.get(uid);
        if (bound == null || bound != a.addressId) {
            throw new Fail(NOT_BOUND, "device " + uid + " is not bound to address " + a.addressId);
        }
        Map<String, Object> alert = new LinkedHashMap<>();
        alert.put("alertId", call.account.alerts.size() + 1);
        alert.put("uid", uid);
        alert.put("addressId", a.addressId);
        alert.put("time", CloudRoutes.now());
        call.account.alerts.add(alert);
        return String.valueOf(alert.get("alertId"));
    }

    private static List<Map<String, Object>> addressDevices(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address a : account.addresses) {
            List<String> uids = new ArrayList<>();
            for (Map.Entry<String, Integer> e : account.deviceAddress.entrySet()) {
                if (e.getValue() == a.addressId) {
                    uids.add(e.getKey());
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("addressId", a.addressId);
            m.put("uidList", uids);
            list.add(m);
        }
        return list;
    }

    /** Unbinds deleteUids from the address and binds insertUids to it (moving them from others). */
    private static Object updateDeviceAddresses(Call call) {
        Address a = address(call);
        for (String uid : call.param("deleteUids", "").split(",")) {
            if (!uid.isEmpty() && Integer.valueOf(a.addressId).equals(call.account.deviceAddress.get(uid))) {
                call.account.deviceAddress.remove(uid);
            }
        }
        for (String uid : call.param("insertUids", "").split(",")) {
            if (uid.isEmpty()) {
                continue;
            }
            if (CloudState.device(call.account, uid) == null) {
                throw new Fail(CloudServer.NOT_FOUND, "no device " + uid);
            }
            call.account.deviceAddress.put(uid, a.addressId);
        }
        return String.valueOf(addressDevices(call.account).size());
    }

    // ---- place search ------------------------------------------------------------------------

    private static Map<String, Object> nearby(CloudState state, Call call) {
        String[] at = call.param("location").split(",");
        double lat = Double.parseDouble(at[0]);
        double lng = Double.parseDouble(at[1]);
        double radius = Double.parseDouble(call.param("radius"));
        List<Map<String, Object>> results = new ArrayList<>();
        for (Place p : state.seed.places) {
            if (distanceMeters(lat, lng, p.lat, p.lng) <= radius) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("place_id", p.placeId);
                m.put("name", p.name);
                m.put("vicinity", formatted(p));
                results.add(m);
            }
        }
        return places("results", results);
    }

    private static Map<String, Object> autocomplete(CloudState state, Call call) {
        String input = call.param("input").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> predictions = new ArrayList<>();
        for (Place p : state.seed.places) {
            if (formatted(p).toLowerCase(Locale.ROOT).contains(input)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("place_id", p.placeId);
                m.put("description", formatted(p));
                predictions.add(m);
            }
        }
        return places("predictions", predictions);
    }

    private static Map<String, Object> detail(CloudState state, Call call) {
        String id = call.param("placeid");
        for (Place p : state.seed.places) {
            if (p.placeId.equals(id)) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("formatted_address", formatted(p));
                result.put("address_components", p.components);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("status", "OK");
                m.put("result", result);
                return m;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "NOT_FOUND");
        return m;
    }

    private static Map<String, Object> places(String key, List<Map<String, Object>> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", list.isEmpty() ? "ZERO_RESULTS" : "OK");
        m.put(key, list);
        return m;
    }

    private static String formatted(Place p) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> c : p.components) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(c.get("long_name"));
        }
        return sb.toString();
    }

    private static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
