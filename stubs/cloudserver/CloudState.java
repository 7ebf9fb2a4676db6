package cloudserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the cloud server's store: what the server keeps per account (devices, plans with
 * the devices they cover, payment orders, charge cards, recordings, E911 addresses, Google Play
 * acknowledgements) plus the product list, loaded from a seed file. Seed times are relative (days
 * before or after the moment the server starts), so an expired plan stays expired on any date.
 */
final class CloudState {

    static final long DAY_MS = 24L * 3600 * 1000;

    static final class Seed {
        List<Account> accounts = new ArrayList<>();
        List<JsonObject> products = new ArrayList<>();
        String minVersion = "0";
        String wechatAppId;
        String wechatMchId;
        String merchantKey;
        String alipayAppId;
        String e911AuthPage;
        List<Place> places = new ArrayList<>();
    }

    /** A known place for the E911 address search. */
    static final class Place {
        String placeId;
        String name;
        double lat;
        double lng;
        List<Map<String, Object>> components = new ArrayList<>();
    }

    static final class Account {
        String id;
        String userToken;
        String userTokenSecret;
        List<Device> devices = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<PayOrder> payOrders = new ArrayList<>();
        List<ChargeCard> chargeCards = new ArrayList<>();
        Map<String, List<RecordDay>> recordings = new LinkedHashMap<>();
        List<Address> addresses = new ArrayList<>();
        Map<String, Integer> deviceAddress = new LinkedHashMap<>();
        boolean e911Purchased;
        int e911EndDaysFromNow;
        List<Map<String, Object>> alerts = new ArrayList<>();
        List<Map<String, String>> acks = new ArrayList<>();
        int nextAddressId = 1;
        int prepayCount;
    }

    static final class Device {
        String uid;
        String nickName;
        String model;
        /** What the account's app knows of the camera (its device list). */
        boolean online = true;
        boolean owner = true;
        int shareType;
        boolean viewPermission = true;
        List<String> features;
        boolean overseaPurchase = true;
        boolean openCloud;
        String mode = "0";
        int freeCycle;
        /** The last moment the free offer can be activated. */
        int freeEndDaysFromNow;
        long freeEndTime;
        long freeActivatedAt;
        /** 1 when the camera's recordings are locked by a PIN code, and that code. */
        int pinCodeSet;
        String pinCode;
    }

    static final class Order {
        String orderCode;
        String businessOrderCode;
        String afterOrderCode;
        String appPlatform;
        long skuId;
        int serviceCycle;
        int subtype = 1;
        int deviceMaxCnt;
        int payType;
        int deviceWorkMode;
        int status;
        int startDaysAgo;
        int endDaysFromNow;
        long startTime;
        long endTime;
        boolean autoRenew;
        boolean fromApple;
        boolean oneTime;
        boolean manualRenew = true;
        boolean supportBvaAlert;
        boolean free;
        int maxVideoActiveDays = 7;
        List<String> uidList = new ArrayList<>();

        boolean inService(long now) {
            return startTime <= now && now < endTime;
        }

        boolean isBva() {
            return subtype == 5;
        }
    }

    static final class PayOrder {
        String orderCode;
        String planId;
        long amount;
        String subject;
        String status = "10";
        String channel;
        String prepayId;
        int settleRequests;
    }

    static final class ChargeCard {
        String code;
        /** Serial number printed on the card. */
        String sn;
        String password;
        int status;
        int used;
        int serviceCycle;
        int subtype;
        int expireDaysFromNow;
        long expireTime;
    }

    static final class RecordDay {
        int daysAgo;
        List<Event> events = new ArrayList<>();
    }

    static final class Event {
        String start;
        int duration;
        int type;
    }

    static final class Address {
        int addressId;
        String line1;
        String line2;
        String city;
        String state;
        String zip;
    }

    final Seed seed;
    final long startedAt;
    private final Map<String, Account> accounts = new LinkedHashMap<>();

    private CloudState(Seed seed, long startedAt) {
        this.seed = seed;
        this.startedAt = startedAt;
        for (Account account : seed.accounts) {
            for (Order order : account.orders) {
                order.startTime = startedAt - order.startDaysAgo * DAY_MS;
                order.endTime = startedAt + order.endDaysFromNow * DAY_MS;
            }
            for (Device device : account.devices) {
                device.freeEndTime = startedAt + device.freeEndDaysFromNow * DAY_MS;
            }
            for (ChargeCard card : account.chargeCards) {
                card.expireTime = startedAt + card.expireDaysFromNow * DAY_MS;
            }
            for (Address address : account.addresses) {
                account.nextAddressId = Math.max(account.nextAddressId, address.addressId + 1);
            }
            accounts.put(account.id, account);
        }
    }

    static CloudState load(Path seedFile, long now) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new CloudState(new Gson().fromJson(reader, Seed.class), now);
        }
    }

    /** The account a request names; null when the server does not know it. */
    Account account(String id) {
        return id == null ? null : accounts.get(id);
    }

    static Device device(Account account, String uid) {
        for (Device device : account.devices) {
            if (device.uid.equals(uid)) {
                return device;
            }
        }
        return null;
    }

    static Order orderByBusinessCode(Account account, String code) {
        for (Order order : account.orders) {
            if (order.businessOrderCode.equals(code)) {
                return order;
            }
        }
        return null;
    }

    static Order orderByCode(Account account, String code) {
        for (Order order : account.orders) {
            if (order.orderCode.equals(code)) {
                return order;
            }
        }
        return null;
    }

    static PayOrder payOrder(Account account, String code) {
        for (PayOrder order : account.payOrders) {
            if (order.orderCode.equals(code)) {
                return order;
            }
        }
        return null;
    }

    /**
     * The order of one kind (BVA or cloud) covering a device: the one in service, else the one that
     * ended last; null when no order of that kind names the device.
     */
    static Order covering(Account account, String uid, boolean bva, long now) {
        Order best = null;
        for (Order order : account.orders) {
            if (order.isBva() != bva || !order.uidList.contains(uid)) {
                continue;
            }
            if (best == null || (order.inService(now) && !best.inService(now))
                    || (order.inService(now) == best.inService(now) && order.endTime > best.endTime)) {
                best = order;
            }
        }
        return best;
    }
}
