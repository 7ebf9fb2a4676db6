package com.syvolin.cloud.newCloud.manager;

import com.google.gson.JsonElement;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.bean.WechatPayInfo;
import com.syvolin.cloud.newCloud.http.CloudService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import model.CloudOrderInfo;
import network.HttpEngine;

/**
 * The account's cloud service: reads and changes plans, devices and payments on the cloud server
 * and keeps the last answers, so screens can ask synchronously what the server said last.
 * One instance per process ({@link #getInstance()}, {@link #instance}); its parts arrive through
 * {@link CloudManagerInjector}.
 */
public class CloudManager {

    public static final CloudManager instance = new CloudManager();

    /** Payment order status "paid", as the server writes it. */
    public static final String PAY_STATUS_PAID = "30";

    CloudService cloudService;
    public HttpEngine httpEngine;

    private final List<ServiceInfo> services = new CopyOnWriteArrayList<>();
    private final List<CloudDeviceInfo> cloudDevices = new CopyOnWriteArrayList<>();
    private final List<CloudDeviceInfo> alarmDevices = new CopyOnWriteArrayList<>();
    private final Map<String, CloudOrderInfo> deviceCloudOrders = new ConcurrentHashMap<>();
    private final Map<String, CloudOrderInfo> deviceAiAlertOrders = new ConcurrentHashMap<>();
    private final Map<String, DeviceCloudInfo> deviceCloudInfos = new ConcurrentHashMap<>();
    private final Map<String, FreeCloudInfo> freeCloudInfos = new ConcurrentHashMap<>();
    private volatile boolean newPayment;

    CloudManager() {
    }

    public static CloudManager getInstance() {
        return instance;
    }

    public static CloudManager get() {
        return instance;
    }

    public static CloudManager instance() {
        return instance;
    }

    // ---- plans -------------------------------------------------------------------------------

    /** Loads the account's plans from the server and keeps them. */
    public Observable<List<ServiceInfo>> getUserOrderInfos() {
        return cloudService.getOrders().doOnNext(list -> {
            services.clear();
            services.addAll(list);
        });
    }

    public Observable<List<ServiceInfo>> getServiceList() {
        return getUserOrderInfos();
    }

    public Observable<List<ServiceInfo>> fetchServiceInfoList() {
        return getUserOrderInfos();
    }

    /** Deletes an expired plan on the server; the kept list loses it once the server agrees. */
    public Observable<String> deleteCloudService(String businessOrderCode) {
        return cloudService.deleteOrder(businessOrderCode).doOnNext(result -> {
            for (ServiceInfo info : services) {
                if (businessOrderCode.equals(info.getBusinessOrderCode())) {
                    services.remove(info);
                }
            }
        });
    }

    /** The BVA (AI alert) plans among the kept ones. */
    public Collection<ServiceInfo> getBvaAlertServices() {
        List<ServiceInfo> result = new ArrayList<>();
        for (ServiceInfo info : services) {
            if (info.isBvaAlertService()) {
                result.add(info);
            }
        }
        return result;
    }

    /** The BVA plan in service, else the latest-ending one; null when the account has none. */
    public ServiceInfo getBvaAlertPlan() {
        return pickCurrent(getBvaAlertServices());
    }

    public boolean hasNoBvaPlan() {
        return getBvaAlertServices().isEmpty();
    }

    public boolean isBvaAlertActive() {
        for (ServiceInfo info : getBvaAlertServices()) {
            if (info.isInService()) {
                return true;
            }
        }
        return false;
    }

    /** Whether a cloud (non-BVA) plan is in service. */
    public boolean isCloudActive() {
        for (ServiceInfo info : services) {
            if (!info.isBvaAlertService() && info.isInService()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCloudService() {
        return isCloudActive();
    }

    /** The account had cloud plans and none is in service any more. */
    public boolean isCloudServiceExpired() {
        return getCloudServiceInfo() != null && !isCloudActive();
    }

    /** The cloud (non-BVA) plan in service, else the latest-ending one; null without any. */
    public ServiceInfo getCloudServiceInfo() {
        List<ServiceInfo> cloud = new ArrayList<>();
        for (ServiceInfo info : services) {
            if (!info.isBvaAlertService()) {
                cloud.add(info);
            }
        }
        return pickCurrent(cloud);
    }

    public ServiceInfo getServiceInfo() {
        return getCloudServiceInfo();
    }

    private static ServiceInfo pickCurrent(Collection<ServiceInfo> candidates) {
        ServiceInfo best = null;
        for (ServiceInfo info : candidates) {
            if (best == null
                    || (info.isInService() && !best.isInService())
                    || (info.isInService() == best.isInService() && info.getEndTime() > best.getEndTime())) {
                best = info;
            }
        }
        return best;
    }

    /** Stops the automatic renewal of a plan, then reloads the plans. */
    public void cancelRenewal(String orderCode) {
        cloudService.cancelAutoRenew(orderCode)
                .flatMap(result -> getUserOrderInfos())
                .subscribe(list -> { }, error -> { });
    }

    // ---- devices -----------------------------------------------------------------------------

    public Observable<List<CloudDeviceInfo>> getCloudDeviceList() {
        return cloudService.getDevices(CloudService.KIND_CLOUD).doOnNext(list -> {
            cloudDevices.clear();
            cloudDevices.addAll(list);
        });
    }

    public Observable<List<CloudDeviceInfo>> getAlarmDeviceList() {
        return cloudService.getDevices(CloudService.KIND_BVA).doOnNext(list -> {
            alarmDevices.clear();
            alarmDevices.addAll(list);
        });
    }

    public Observable<List<CloudOrderInfo>> fetchDeviceCloudOrders() {
        return cloudService.getDeviceOrders(CloudService.KIND_CLOUD).doOnNext(list -> keep(deviceCloudOrders, list));
    }

    public Observable<List<CloudOrderInfo>> fetchDeviceAiAlertOrders() {
        return cloudService.getDeviceOrders(CloudService.KIND_BVA).doOnNext(list -> keep(deviceAiAlertOrders, list));
    }

    private static void keep(Map<String, CloudOrderInfo> target, List<CloudOrderInfo> list) {
        target.clear();
        for (CloudOrderInfo order : list) {
            target.put(order.uid(), order);
        }
    }

    /** The cloud order covering a device, as last fetched; null when none. */
    public CloudOrderInfo getDeviceCloudOrder(String uid) {
        return uid == null ? null : deviceCloudOrders.get(uid);
    }

    public CloudOrderInfo getDeviceAiAlertOrder(String uid) {
        return uid == null ? null : deviceAiAlertOrders.get(uid);
    }

    public CloudOrderInfo getDeviceService(String uid) {
        return getDeviceCloudOrder(uid);
    }

    public CloudOrderInfo getDeviceOrder(String uid) {
        return getDeviceCloudOrder(uid);
    }

    public CloudOrderInfo getOrderInfo(String uid) {
        return getDeviceCloudOrder(uid);
    }

    /** The face (or face plus cloud) plan covering a device among the kept plans; null when none. */
    public ServiceInfo getDeviceFaceService(String uid) {
        List<ServiceInfo> face = new ArrayList<>();
        for (ServiceInfo info : services) {
            if ((info.isFaceService() || info.isFaceCloudService())
                    && info.getUidList() != null && info.getUidList().contains(uid)) {
                face.add(info);
            }
        }
        return pickCurrent(face);
    }

    /** Loads a device's cloud state from the server and keeps it. */
    public Observable<DeviceCloudInfo> getDeviceCloudInfo(String uid) {
        return cloudService.getDeviceCloudInfo(uid).doOnNext(info -> deviceCloudInfos.put(uid, info));
    }

    /** A device's cloud state as last loaded; null before the first load. */
    public DeviceCloudInfo getCloudInfo(String uid) {
        return uid == null ? null : deviceCloudInfos.get(uid);
    }

    public Observable<FreeCloudInfo> getFreeCloudInfo(String uid) {
        return cloudService.getFreeCloudInfo(uid).doOnNext(info -> freeCloudInfos.put(uid, info));
    }

    public FreeCloudInfo getFreeCloudInfoByUid(String uid) {
        return uid == null ? null : freeCloudInfos.get(uid);
    }

    /** Turns a device's cloud upload on or off; mode "0" motion only, "1" all day. */
    public Observable<String> setCloudEnabled(boolean open, String uid, String mode) {
        return cloudService.setCloudEnabled(uid, open, mode)
                .flatMap(result -> getDeviceCloudInfo(uid).map(info -> result));
    }

    // ---- version, charge codes ---------------------------------------------------------------

    public Observable<Boolean> checkVersion(String version) {
        return cloudService.checkVersion(version);
    }

    public Observable<JsonElement> chargeWithCode(String code) {
        return cloudService.chargeWithCode(code);
    }

    public Observable<JsonElement> chargeCard(String password) {
        return cloudService.chargeCard(password);
    }

    // ---- payment orders ----------------------------------------------------------------------

    public Observable<WechatPayInfo> getWechatOrderInfo(String orderCode) {
        return cloudService.wechatPrepay(orderCode, null, false, null);
    }

    public Observable<WechatPayInfo> createWxPayOrder(String orderCode) {
        return getWechatOrderInfo(orderCode);
    }

    public Observable<WechatPayInfo> createWechatPayOrder(String orderCode) {
        return getWechatOrderInfo(orderCode);
    }

    /** The server prepares, for the account, the renewal of plan planId. */
    public Observable<WechatPayInfo> getWechatRenewOrderInfo(String orderCode, String account, String planId) {
        return cloudService.wechatPrepay(orderCode, account, true, planId);
    }

    public Observable<WechatPayInfo> createWxRenewOrder(String orderCode, String account, String planId) {
        return getWechatRenewOrderInfo(orderCode, account, planId);
    }

    public Observable<WechatPayInfo> createWechatAutoRenewOrder(String orderCode, String account, String planId) {
        return getWechatRenewOrderInfo(orderCode, account, planId);
    }

    public Observable<String> getAlipayOrderInfo(String orderCode) {
        return cloudService.alipayPrepay(orderCode, "pay");
    }

    public Observable<String> createAliPayOrder(String orderCode) {
        return getAlipayOrderInfo(orderCode);
    }

    public Observable<String> getAlipayRenewOrderInfo(String orderCode) {
        return cloudService.alipayPrepay(orderCode, "renew");
    }

    public Observable<String> createAliRenewOrder(String orderCode) {
        return getAlipayRenewOrderInfo(orderCode);
    }

    public Observable<String> getAlipaySignParams(String orderCode) {
        return cloudService.alipayPrepay(orderCode, "sign");
    }

    public Observable<String> createAliRenewSignOrder(String orderCode) {
        return getAlipaySignParams(orderCode);
    }

    public Observable<String> createAliAutoRenewOrder(String orderCode) {
        return getAlipaySignParams(orderCode);
    }

    /** The payment order's status as the server has it: "30" paid, anything else not. */
    public Observable<String> queryOrderStatus(String orderCode) {
        return cloudService.getPayStatus(orderCode).doOnNext(this::notePaid);
    }

    public Observable<String> updateWechatPayOrder(String orderCode) {
        return settle(orderCode, "wechat");
    }

    public Observable<String> queryWxPayOrder(String orderCode) {
        return updateWechatPayOrder(orderCode);
    }

    public Observable<String> updateWechatRenewOrder(String orderCode) {
        return settle(orderCode, "wechat_renew");
    }

    public Observable<String> queryWxRenewOrder(String orderCode) {
        return updateWechatRenewOrder(orderCode);
    }

    public Observable<String> updateOrderStatus(String orderCode) {
        return updateWechatRenewOrder(orderCode);
    }

    public Observable<String> updateAlipayOrder(String orderCode) {
        return settle(orderCode, "alipay");
    }

    public Observable<String> queryAliPayOrder(String orderCode) {
        return updateAlipayOrder(orderCode);
    }

    private Observable<String> settle(String orderCode, String channel) {
        return cloudService.settlePayment(orderCode, channel).doOnNext(this::notePaid);
    }

    private void notePaid(String status) {
        if (PAY_STATUS_PAID.equals(status)) {
            newPayment = true;
        }
    }

    /** Whether the server confirmed a payment paid during this run. */
    public boolean getNewPaymentFlag() {
        return newPayment;
    }

    public boolean isNewPayment() {
        return newPayment;
    }
}
