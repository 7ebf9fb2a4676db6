package cloudserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import cloudserver.CloudServer.Call;
import cloudserver.CloudServer.Fail;

/**
 * Stands in for the cloud server's Google Play endpoints of GooglePlayApi: the product list and
 * the acknowledgement of an auto-renew purchase, whose HMAC is checked with the account's token.
 */
final class PlayRoutes {

    private static final String[] SIGNED = {"orderCode", "packageName", "productId", "region", "userPurchaseToken", "userid", "seq"};

    private PlayRoutes() {
    }

    static void register(CloudServer server) {
        server.route("GET", "/orderpay/v8/product/list", call -> productList(server.state, call));
        server.route("POST", "/orderpay/v8/google/play/autorenew/ack", PlayRoutes::acknowledge);
    }

    /** The products, filtered by serviceType when the request names one. */
    private static Object productList(CloudState state, Call call) {
        String type = call.query.get("serviceType");
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : state.seed.products) {
            if (type == null || (product.has("serviceType") && type.equals(product.get("serviceType").getAsString()))) {
                products.add(product);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("iapIdentifiers", null);
        m.put("productsDtos", products);
        return m;
    }

    /**
     * Checks the body's hmac (HmacSHA1 over the sorted signed fields, key "userToken&secret") and
     * records the acknowledgement. The purchase token cannot be verified with Google here, so the
     * payment order keeps the status the state holds.
     */
    private static Object acknowledge(Call call) {
        JsonObject body = new Gson().fromJson(call.body, JsonObject.class);
        if (body == null || !body.has("hmac")) {
            throw new Fail(CloudServer.BAD_REQUEST, "missing hmac");
        }
        TreeMap<String, String> fields = new TreeMap<>();
        for (String name : SIGNED) {
            if (!body.has(name)) {
                throw new Fail(CloudServer.BAD_REQUEST, "missing " + name);
            }
            fields.put(name, body.get(name).getAsString());
        }
        String key = call.account.userToken + "&" + call.account.userTokenSecret;
        if (!hmac(fields, key).equals(body.get("hmac").getAsString())) {
            throw new Fail(CloudServer.BAD_SIGNATURE, "hmac does not match");
        }
        Map<String, String> ack = new LinkedHashMap<>(fields);
        call.account.acks.add(ack);
        CloudState.PayOrder order = CloudState.payOrder(call.account, fields.get("orderCode"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("acknowledged", true);
        m.put("orderCode", fields.get("orderCode"));
        m.put("status", order == null ? null : order.status);
        return m;
    }

    static String hmac(TreeMap<String, String> fields, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
