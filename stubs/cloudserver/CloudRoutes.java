/*
 * Binds each method and path of the plan, device, charge-card and payment endpoints to a handler;
 * CloudServer runs every handler while holding the lock on the shared state. A handler looks up
 * the device, plan, card or payment order named by the path's first placeholder, then either
 * changes it in place or throws Fail, whose code goes back in the error envelope. All times come
 * from this machine's clock, so whether a plan is in service changes while the server runs.
 * Nothing here talks to a payment provider or stores video: prepay ids and signatures are SHA-256
 * hex digests made locally with the seed's merchant key, and a clip is padded text blocks.
 */
package cloudserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import cloudserver.CloudServer.Call;
import cloudserver.CloudServer.Fail;
import cloudserver.CloudState.Account;
import cloudserver.CloudState.ChargeCard;
import cloudserver.CloudState.Device;
import cloudserver.CloudState.Event;
import cloudserver.CloudState.Order;
import cloudserver.CloudState.PayOrder;
import cloudserver.CloudState.RecordDay;

/**
 * Stands in for the cloud server: the plan, device, charge-card and payment endpoints of CloudApi,
 * each answer computed from the account's state and the request.
 */
final class CloudRoutes {

    static final int NOT_IN_SERVICE = 40902;
    static final int TOO_MANY_DEVICES = 40903;
    static final int NO_CLOUD_SERVICE = 40904;
    static final int FREE_NOT_AVAILABLE = 40905;
    static final int CODE_UNKNOWN = 60044;
    static final int CARD_EXPIRED = 60407;
    /** A disabled or used card asked to be redeemed; the app reads it as it reads a disabled card. */
    static final int CARD_UNUSABLE = 60009;
    static final int ALREADY_PAID = 60021;

    private CloudRoutes() {
    }

    static void register(CloudServer server) {
        CloudState state = server.state;
        server.route("GET", "/cloud/v1/orders", call -> orders(call.account, now()));
        server.route("DELETE", "/cloud/v1/orders/{businessOrderCode}", CloudRoutes::deleteOrder);
        server.route("PUT", "/cloud/v1/orders/{businessOrderCode}/devices", CloudRoutes::updateOrderDevices);
        server.route("PUT", "/cloud/v1/orders/{orderCode}/auto-renew", CloudRoutes::setAutoRenew);
        server.route("GET", "/app/v1/devices", call -> call.account.devices);
        server.route("GET", "/cloud/v1/devices", call -> devices(call.account, bva(call), now()));
        server.route("GET", "/cloud/v1/device-orders", call -> deviceOrders(call.account, bva(call), now()));
        server.route("GET", "/cloud/v1/devices/{uid}/cloud", call -> deviceCloud(call.account, device(call), now()));
        server.route("PUT", "/cloud/v1/devices/{uid}/cloud", CloudRoutes::setCloudEnabled);
        server.bytesRoute("GET", "/cloud/v1/devices/{uid}/clip", call -> clip(state, call));
        server.route("GET", "/cloud/v1/devices/{uid}/free", call -> free(device(call)));
        server.route("POST", "/cloud/v1/devices/{uid}/free", CloudRoutes::activateFree);
        server.route("GET", "/cloud/v1/version", call -> compareVersions(call.param("version"), state.seed.minVersion) >= 0);
        server.route("GET", "/cloud/v1/charge-codes/{code}", call -> card(call.account, call.path.group(1), null));
        server.route("GET", "/cloud/v1/charge-cards", call -> card(call.account, null, call.param("password")));
        server.route("GET", "/cloud/v1/charge-cards/{sn}/password", call -> cardPassword(call.account, call.path.group(1)));
        server.route("POST", "/cloud/v1/charge-codes/{code}/redeem", CloudRoutes::redeem);
        server.route("POST", "/pay/v1/orders/{orderCode}/wechat", call -> wechatPrepay(state, call));
        server.route("POST", "/pay/v1/orders/{orderCode}/alipay", call -> alipayPrepay(state, call));
        server.route("GET", "/pay/v1/orders/{orderCode}/status", call -> payOrder(call).status);
        server.route("POST", "/pay/v1/orders/{orderCode}/settle", CloudRoutes::settle);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    private static boolean bva(Call call) {
        String kind = call.param("kind", "cloud");
        if (!kind.equals("cloud") && !kind.equals("bva")) {
            throw new Fail(CloudServer.BAD_REQUEST, "kind is cloud or bva");
        }
        return kind.equals("bva");
    }

    private static Device device(Call call) {
        Device device = CloudState.device(call.account, call.path.group(1));
        if (device == null) {
            throw new Fail(CloudServer.NOT_FOUND, "no device " + call.path.group(1));
        }
        return device;
    }

    // ---- plans -------------------------------------------------------------------------------

    static List<Map<String, Object>> orders(Account account, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : account.orders) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderCode", o.orderCode);
            m.put("businessOrderCode", o.businessOrderCode);
            m.put("afterOrderCode", o.afterOrderCode);
            m.put("appPlatform", o.appPlatform);
            m.put("skuId", o.skuId);
            m.put("serviceCycle", o.serviceCycle);
            m.put("subtype", o.subtype);
            m.put("deviceMaxCnt", o.deviceMaxCnt);
            m.put("payType", o.payType);
            m.put("deviceWorkMode", o.deviceWorkMode);
            m.put("status", o.status);
            m.put("startTime", o.startTime);
            m.put("endTime", o.endTime);
            m.put("inService", o.inService(now));
            m.put("autoRenew", o.autoRenew);
            m.put("fromApple", o.fromApple);
            m.put("oneTime", o.oneTime);
            m.put("manualRenew", o.manualRenew);
            m.put("supportBvaAlert", o.supportBvaAlert);
            m.put("uidList", o.uidList.isEmpty() ? null : o.uidList);
            list.add(m);
        }
        return list;
    }

    private static Order order(Call call) {
        Order order = CloudState.orderByBusinessCode(call.account, call.path.group(1));
        if (order == null) {
            throw new Fail(CloudServer.NOT_FOUND, "no order " + call.path.group(1));
        }
        return order;
    }

    /** Only a plan that is no longer in service may be deleted. */
    private static Object deleteOrder(Call call) {
        Order order = order(call);
        if (order.inService(now())) {
            throw new Fail(CloudServer.CONFLICT, "order " + order.businessOrderCode + " is in service");
        }
        call.account.orders.remove(order);
        return order.businessOrderCode;
    }

    /**
     * Sets (replace=true) or extends the devices an in-service plan covers, within its device cap;
     * a device moved onto this plan leaves the other plans of the same kind.
     */
    private static Object updateOrderDevices(Call call) {
        Order order = order(call);
        long now = now();
        if (!order.inService(now)) {
            throw new Fail(NOT_IN_SERVICE, "order " + order.businessOrderCode + " is not in service");
        }
        Set<String> uids = new LinkedHashSet<>();
        if (!Boolean.parseBoolean(call.param("replace", "true"))) {
            uids.addAll(order.uidList);
        }
        for (String uid : call.param("uids").split(",")) {
            if (uid.isEmpty()) {
                continue;
            }
            if (CloudState.device(call.account, uid) == null) {
                throw new Fail(CloudServer.NOT_FOUND, "no device " + uid);
            }
            uids.add(uid);
        }
        if (order.deviceMaxCnt > 0 && uids.size() > order.deviceMaxCnt) {
            throw new Fail(TOO_MANY_DEVICES, "order covers at most " + order.deviceMaxCnt + " devices");
        }
        for (Order other : call.account.orders) {
            if (other != order && other.isBva() == order.isBva() && other.inService(now)) {
                other.uidList.removeAll(uids);
            }
        }
        order.uidList = new ArrayList<>(uids);
        return String.join(",", order.uidList);
    }

    private static Object setAutoRenew(Call call) {
        Order order = CloudState.orderByCode(call.account, call.path.group(1));
        if (order == null) {
            throw new Fail(CloudServer.NOT_FOUND, "no order " + call.path.group(1));
        }
        order.autoRenew = Boolean.parseBoolean(call.param("enabled"));
        order.status = order.autoRenew ? 0 : 2;
        return order.orderCode;
    }

    // ---- devices -----------------------------------------------------------------------------

    static List<Map<String, Object>> devices(Account account, boolean bva, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Device d : account.devices) {
            Order order = CloudState.covering(account, d.uid, bva, now);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", d.uid);
            m.put("nickName", d.nickName);
            m.put("model", d.model);
            m.put("businessOrderCode", order == null ? null : order.businessOrderCode);
            m.put("inService", order != null && order.inService(now));
            list.add(m);
        }
        return list;
    }

    static List<Map<String, Object>> deviceOrders(Account account, boolean bva, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Device d : account.devices) {
            Order order = CloudState.covering(account, d.uid, bva, now);
            if (order == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", d.uid);
            m.put("businessOrderCode", order.businessOrderCode);
            m.put("endTime", order.endTime);
            m.put("inService", order.inService(now));
            list.add(m);
        }
        return list;
    }

    /** The device's cloud state: its covering plan, switches, free offer and stored video. */
    static Map<String, Object> deviceCloud(Account account, Device d, long now) {
        Order order = CloudState.covering(account, d.uid, false, now);
        boolean inService = order != null && order.inService(now);
        int activeDays = inService ? order.maxVideoActiveDays : 0;
        long sum = 0;
        long today = 0;
        for (RecordDay day : account.recordings.getOrDefault(d.uid, new ArrayList<>())) {
            if (day.daysAgo >= activeDays) {
                continue;
            }
            long seconds = 0;
            for (Event event : day.events) {
                seconds += event.duration;
            }
            sum += seconds;
            if (day.daysAgo == 0) {
                today += seconds;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("devUid", d.uid);
        m.put("orderCode", order == null ? null : order.orderCode);
        m.put("skuId", order == null ? 0 : order.skuId);
        m.put("payType", order == null ? 0 : order.payType);
        m.put("subtype", order == null ? 0 : order.subtype);
        m.put("deviceWorkMode", order == null ? 0 : order.deviceWorkMode);
        m.put("startTime", order == null ? 0 : order.startTime);
        m.put("endTime", order == null ? 0 : order.endTime);
        m.put("inService", inService);
        m.put("bind", order != null);
        m.put("openCloud", d.openCloud);
        m.put("openDetection", "0".equals(d.mode));
        m.put("freeService", order != null && order.free);
        m.put("sevenFreeSku", order != null && order.free && order.serviceCycle == 7);
        m.put("fromApple", order != null && order.fromApple);
        m.put("autoRenew", order != null && order.autoRenew);
        m.put("shouldActive", d.freeCycle > 0 && d.freeActivatedAt == 0);
        m.put("maxVideoActiveDays", activeDays);
        m.put("sumVideoDuration", sum);
        m.put("todayVideoDuration", today);
        return m;
    }

    /** The bytes a clip holds for every recorded second. */
    static final int CLIP_BYTES_PER_SECOND = 1024;

    /**
     * A clip of a device's recordings: CLIP_BYTES_PER_SECOND bytes for every second recorded
     * between start and end (milliseconds) that has passed, from the days the covering plan keeps
     * (maxVideoActiveDays, counted as deviceCloud counts them), only while that plan is in
     * service. A recording day is daysAgo days before the server's start, its events' start times
     * local to this machine. Nothing to give fails (HTTP 404 on this route).
     */
    private static Object clip(CloudState state, Call call) {
        Device d = device(call);
        long start = Long.parseLong(call.param("start"));
        long end = Long.parseLong(call.param("end"));
        String lens = call.param("lens", "");
        long now = now();
        Order order = CloudState.covering(call.account, d.uid, false, now);
        if (order == null || !order.inService(now)) {
            throw new Fail(NOT_IN_SERVICE, "no plan in service covers " + d.uid);
        }
        ZoneId zone = ZoneId.systemDefault();
        LocalDate started = Instant.ofEpochMilli(state.startedAt).atZone(zone).toLocalDate();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (RecordDay day : call.account.recordings.getOrDefault(d.uid, new ArrayList<>())) {
            if (day.daysAgo >= order.maxVideoActiveDays) {
                continue;
            }
            long midnight = started.minusDays(day.daysAgo).atStartOfDay(zone).toInstant().toEpochMilli();
            for (Event event : day.events) {
                long from = midnight + LocalTime.parse(event.start).toSecondOfDay() * 1000L;
                for (int i = 0; i < event.duration; i++) {
                    long second = from + i * 1000L;
                    if (second >= start && second < end && second + 1000 <= now) {
                        out.writeBytes(clipSecond(d.uid, lens, second));
                    }
                }
            }
        }
        if (out.size() == 0) {
            throw new Fail(CloudServer.NOT_FOUND, "no recording of " + d.uid + " kept between " + start + " and " + end);
        }
        return out.toByteArray();
    }

    /** One recorded second's bytes: the device, lens and time, padded to CLIP_BYTES_PER_SECOND. */
    private static byte[] clipSecond(String uid, String lens, long second) {
        byte[] block = new byte[CLIP_BYTES_PER_SECOND];
        byte[] head = (uid + " " + lens + " " + second + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, block, 0, Math.min(head.length, block.length));
        return block;
    }

    /** Uploading needs a cloud plan in service covering the device. */
    private static Object setCloudEnabled(Call call) {
        Device d = device(call);
        boolean open = Boolean.parseBoolean(call.param("open"));
        String mode = call.param("mode", d.mode);
        if (!mode.equals("0") && !mode.equals("1")) {
            throw new Fail(CloudServer.BAD_REQUEST, "mode is 0 or 1");
        }
        Order order = CloudState.covering(call.account, d.uid, false, now());
        if (open && (order == null || !order.inService(now()))) {
            throw new Fail(NO_CLOUD_SERVICE, "device " + d.uid + " has no cloud service");
        }
        if (open && mode.equals("1") && order.deviceWorkMode != 1) {
            throw new Fail(NO_CLOUD_SERVICE, "the plan of " + d.uid + " records motion only");
        }
        d.openCloud = open;
        d.mode = mode;
        return d.openCloud ? "open" : "closed";
    }

    static Map<String, Object> free(Device d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", d.uid);
        m.put("canActive", d.freeCycle > 0 && d.freeActivatedAt == 0);
        m.put("serviceCycle", d.freeCycle);
        m.put("expiredTime", d.freeActivatedAt != 0 ? d.freeActivatedAt + d.freeCycle * CloudState.DAY_MS
                : d.freeCycle > 0 ? d.freeEndTime : 0);
        return m;
    }

    /** Activating the free offer adds a free plan covering the device for freeCycle days. */
    private static Object activateFree(Call call) {
        Device d = device(call);
        if (d.freeCycle <= 0 || d.freeActivatedAt != 0) {
            throw new Fail(FREE_NOT_AVAILABLE, "no free offer for " + d.uid);
        }
        long now = now();
        d.freeActivatedAt = now;
        Order order = new Order();
        order.orderCode = "FREE-" + d.uid;
        order.businessOrderCode = "FREE-" + d.uid;
        order.serviceCycle = d.freeCycle;
        order.deviceMaxCnt = 1;
        order.free = true;
        order.oneTime = true;
        order.manualRenew = false;
        order.startTime = now;
        order.endTime = now + d.freeCycle * CloudState.DAY_MS;
        order.uidList.add(d.uid);
        call.account.orders.add(order);
        d.openCloud = true;
        return free(d);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0;
            int q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- charge cards ------------------------------------------------------------------------

    private static Map<String, Object> card(Account account, String code, String password) {
        for (ChargeCard c : account.chargeCards) {
            if ((code != null && code.equals(c.code)) || (password != null && password.equals(c.password))) {
                if (c.expireTime < now()) {
                    throw new Fail(CARD_EXPIRED, "card expired");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", c.code);
                m.put("status", c.status);
                m.put("used", c.used);
                m.put("serviceCycle", c.serviceCycle);
                m.put("subtype", c.subtype);
                m.put("expireTime", c.expireTime);
                return m;
            }
        }
        throw new Fail(CODE_UNKNOWN, "no such card");
    }

    private static String cardPassword(Account account, String sn) {
        for (ChargeCard c : account.chargeCards) {
            if (sn.equals(c.sn)) {
                if (c.expireTime < now()) {
                    throw new Fail(CARD_EXPIRED, "card expired");
                }
                return c.password;
            }
        }
        throw new Fail(CODE_UNKNOWN, "no such card");
    }

    /** Gives a usable card's service to a device of the account as a new plan, and marks the card used. */
    private static String redeem(Call call) {
        String code = call.path.group(1);
        card(call.account, code, null);
        ChargeCard card = null;
        for (ChargeCard c : call.account.chargeCards) {
            if (code.equals(c.code)) {
                card = c;
            }
        }
        if (card.status == 1 || card.used == 1) {
            throw new Fail(CARD_UNUSABLE, "card disabled or used");
        }
        Device d = CloudState.device(call.account, call.param("uid"));
        if (d == null) {
            throw new Fail(CloudServer.NOT_FOUND, "no device " + call.param("uid"));
        }
        long now = now();
        Order order = new Order();
        order.orderCode = "CARD-" + card.code;
        order.businessOrderCode = "CARD-" + card.code;
        order.serviceCycle = card.serviceCycle;
        order.subtype = card.subtype;
        order.deviceMaxCnt = 1;
        order.oneTime = true;
        order.manualRenew = false;
        order.startTime = now;
        order.endTime = now + card.serviceCycle * CloudState.DAY_MS;
        order.uidList.add(d.uid);
        call.account.orders.add(order);
        card.used = 1;
        return order.businessOrderCode;
    }

    // ---- payment orders ----------------------------------------------------------------------

    private static PayOrder payOrder(Call call) {
        PayOrder order = CloudState.payOrder(call.account, call.path.group(1));
        if (order == null) {
            throw new Fail(CloudServer.NOT_FOUND, "no payment order " + call.path.group(1));
        }
        return order;
    }

    private static PayOrder unpaid(Call call) {
        PayOrder order = payOrder(call);
        if ("30".equals(order.status)) {
            throw new Fail(ALREADY_PAID, "order " + order.orderCode + " is already paid");
        }
        return order;
    }

    /** Prepares a WeChat payment: a prepay id for the order and the request signed with the merchant key. */
    private static Object wechatPrepay(CloudState state, Call call) {
        PayOrder order = unpaid(call);
        boolean renew = Boolean.parseBoolean(call.param("renew", "false"));
        if (renew) {
            order.planId = call.param("planId");
        }
        call.account.prepayCount++;
        order.channel = renew ? "wechat_renew" : "wechat";
        // The prepay id is not issued by WeChat: it is "wx" plus 28 hex digits of a hash of the
        // order code and the account's prepay counter. Incrementing the counter first makes each
        // call give a new id for the same order.
        order.prepayId = "wx" + hex(sha256(order.orderCode + ":" + call.account.prepayCount)).substring(0, 28);
        TreeMap<String, String> req = new TreeMap<>();
        req.put("appid", state.seed.wechatAppId);
        req.put("partnerid", state.seed.wechatMchId);
        req.put("prepayid", order.prepayId);
        req.put("noncestr", hex(sha256(order.prepayId)).substring(0, 16));
        req.put("timestamp", String.valueOf(now() / 1000));
        req.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(state.seed.merchantKey);
        Map<String, Object> m = new LinkedHashMap<>(req);
        m.remove("package");
        m.put("packageValue", "Sign=WXPay");
        m.put("sign", hex(sha256(text.toString())).toUpperCase());
        return m;
    }

    /** Prepares an Alipay payment (kind pay/renew) or agreement signing (kind sign) as an order string. */
    private static Object alipayPrepay(CloudState state, Call call) {
        PayOrder order = unpaid(call);
        String kind = call.param("kind");
        if (!Arrays.asList("pay", "renew", "sign").contains(kind)) {
            throw new Fail(CloudServer.BAD_REQUEST, "kind is pay, renew or sign");
        }
        order.channel = kind.equals("pay") ? "alipay" : "alipay_" + kind;
        String method = kind.equals("sign") ? "alipay.user.agreement.page.sign" : "alipay.trade.app.pay";
        String content = "app_id=" + state.seed.alipayAppId + "&method=" + method
                + "&out_trade_no=" + order.orderCode + "&total_amount=" + String.format("%d.%02d", order.amount / 100, order.amount % 100)
                + "&subject=" + order.subject + "&timestamp=" + now() / 1000;
        // The signature is a plain SHA-256 hex digest of the content plus the seed's merchant key.
        // It is not the RSA signature Alipay uses.
        return content + "&sign=" + hex(sha256(content + "&key=" + state.seed.merchantKey));
    }

    /**
     * The app reports its payment SDK returned. This stand-in has no payment provider to ask, so
     * the status stays what the state holds (unpaid unless the seed says paid).
     */
    private static Object settle(Call call) {
        PayOrder order = payOrder(call);
        order.settleRequests++;
        return order.status;
    }

    static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

}
