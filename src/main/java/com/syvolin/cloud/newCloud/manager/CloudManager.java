package com.syvolin.cloud.newCloud.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.cloud.google_billing.BillingManager;
import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.bean.WechatPayInfo;
import com.syvolin.cloud.newCloud.http.CloudService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import datasource.DeviceDataSource;
import datasource.UserDataSource;
import datasource.YiStatistic;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger;
import model.CloudOrderInfo;
import network.HttpEngine;
import params.AppParams;

/**
 * The account's cloud service: reads and changes plans, devices and payments on the cloud server
 * and keeps the last answers, so screens can ask synchronously what the server said last.
 * One instance per process ({@link #getInstance()}, {@link #instance}); its parts arrive through
 * {@link CloudManagerInjector}.
 */
public class CloudManager {

    public static final CloudManager instance = new CloudManager();

    /** The plan hub, started by Intent (it has no route). */
    static final String CLOUD_MANAGEMENT_ACTIVITY = "com.syvolin.cloud.newCloud.activity.CloudManagementActivity";
    static final String ROUTE_WEB_CHINA = "/cloud/webview_china";
    static final String ROUTE_WEB = "/cloud/webview";

    /** Payment order status "paid", as the server writes it. */
    public static final String PAY_STATUS_PAID = "30";

    CloudService cloudService;
    public HttpEngine httpEngine;
    AppParams appParams;
    String platform;
    YiStatistic statistics;
    UserDataSource userDataSource;
    DeviceDataSource deviceDataSource;

    private final List<ServiceInfo> services = new CopyOnWriteArrayList<>();
    private final List<CloudDeviceInfo> cloudDevices = new CopyOnWriteArrayList<>();
    private final List<CloudDeviceInfo> alarmDevices = new CopyOnWriteArrayList<>();
    private final Map<String, CloudOrderInfo> deviceCloudOrders = new ConcurrentHashMap<>();
    private final Map<String, CloudOrderInfo> deviceAiAlertOrders = new ConcurrentHashMap<>();
    private final Map<String, DeviceCloudInfo> deviceCloudInfos = new ConcurrentHashMap<>();
    private final Map<String, FreeCloudInfo> freeCloudInfos = new ConcurrentHashMap<>();
    private volatile boolean newPayment;
    private volatile String preSettingUid;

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
        return cloudService.deleteOrder(businessOrderCode)
                .doOnNext(result -> services.removeIf(info -> businessOrderCode.equals(info.getBusinessOrderCode())));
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

    /** Loads the account's cloud devices, then each device's cloud order, and keeps both. */
    public Observable<List<CloudDeviceInfo>> getCloudDeviceList() {
        return cloudService.getDevices(CloudService.KIND_CLOUD).doOnNext(list -> {
            cloudDevices.clear();
            cloudDevices.addAll(list);
        }).flatMap(list -> fetchDeviceCloudOrders().map(orders -> list));
    }

    /** Loads the account's AI-alert devices, then each device's AI-alert order, and keeps both. */
    public Observable<List<CloudDeviceInfo>> getAlarmDeviceList() {
        return cloudService.getDevices(CloudService.KIND_BVA).doOnNext(list -> {
            alarmDevices.clear();
            alarmDevices.addAll(list);
        }).flatMap(list -> fetchDeviceAiAlertOrders().map(orders -> list));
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

    /** Gives the charge card's service to the device {@code uid}; answers the new plan's code. */
    public Observable<String> redeemChargeCard(String code, String uid) {
        return cloudService.redeemChargeCard(code, uid);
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

    /**
     * Google Play answered a purchase paid: the kept purchase goes to the server with the
     * account's signature. The order counts as paid only if the server's answer says so; until the
     * server has the purchase it stays in the local table and is sent again.
     */
    public void handlePurchaseToken(Activity activity, String purchaseToken, String orderCode) {
        BillingManager.sendPurchaseToServer(purchaseToken, orderCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(answer -> {
                JsonElement status = answer != null && answer.isJsonObject()
                    ? answer.getAsJsonObject().get("status") : null;
                notePaid(status == null || status.isJsonNull() ? null : status.getAsString());
                dismissLoading(activity);
            }, error -> {
                Logger.error("CloudManager", "purchase token not acknowledged: " + error);
                dismissLoading(activity);
            });
    }

    private static void dismissLoading(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading();
        }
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

    // ---- free cloud, page data ---------------------------------------------------------------

    /** Activates a device's free cloud offer on the server, then reloads the device's state. */
    public void activateCloud(String uid, String nickName) {
        cloudService.activateFreeCloud(uid)
                .doOnNext(info -> freeCloudInfos.put(uid, info))
                .flatMap(info -> getDeviceCloudInfo(uid))
                .subscribe(info -> { }, error -> { });
    }

    /** A page reports that the account's cloud data changed: the plans and device orders reload. */
    public void updateCloudData(String data) {
        getUserOrderInfos()
                .flatMap(list -> fetchDeviceCloudOrders())
                .flatMap(list -> fetchDeviceAiAlertOrders())
                .subscribe(list -> { }, error -> { });
    }

    public void saveCloudData(String data) {
        updateCloudData(data);
    }

    public void saveConfig(String data) {
        updateCloudData(data);
    }

    public void receiveWebData(String data) {
        updateCloudData(data);
    }

    public void handleWebMessage(String data) {
        updateCloudData(data);
    }

    /** The device whose settings open after a purchase. */
    public void setPreSettingUid(String uid) {
        preSettingUid = uid;
    }

    /** Leaving for the device's settings: its kept cloud state is dropped so it reloads on return. */
    public void onGoToSettingPage() {
        String uid = preSettingUid;
        if (uid != null) {
            deviceCloudInfos.remove(uid);
            freeCloudInfos.remove(uid);
        } else {
            deviceCloudInfos.clear();
            freeCloudInfos.clear();
        }
        preSettingUid = null;
    }

    // ---- pages -------------------------------------------------------------------------------

    private boolean useChinaServer() {
        if (userDataSource != null) {
            return userDataSource.useChinaServer();
        }
        return httpEngine.serverConfig.getServerLocation() == ServerInfo.ServerLocation.CHINA;
    }

    /**
     * The cloud H5 page {@code page} on the server's host, with the query pairs given (null values
     * left out).
     */
    private String pageUrl(String page, String... query) {
        Uri.Builder builder = Uri.parse(httpEngine.serverConfig.getBaseUrl()).buildUpon()
                .appendEncodedPath("h5/cloud/" + page);
        for (int i = 0; i + 1 < query.length; i += 2) {
            if (query[i + 1] != null) {
                builder.appendQueryParameter(query[i], query[i + 1]);
            }
        }
        return builder.build().toString();
    }

    /** Opens a page in the purchase web view of the account's server region. */
    private void openWebPage(String url) {
        ARouter.getInstance().build(useChinaServer() ? ROUTE_WEB_CHINA : ROUTE_WEB)
                .withString("path", url)
                .navigation();
    }

    /** Opens a page the web content names: a full URL as is, a path on the cloud pages' host. */
    public void openPage(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        openWebPage(path.contains("://") ? path : pageUrl(path.startsWith("/") ? path.substring(1) : path));
    }

    public void openNewPage(String path) {
        openPage(path);
    }

    public void handleMenuPath(String path) {
        openPage(path);
    }

    public void openPurchase(String source) {
        openWebPage(pageUrl("purchase", "source", source));
    }

    public void openBuyPage() {
        openWebPage(pageUrl("purchase"));
    }

    /** The purchase page with a query the caller writes ("?source=5"). */
    public void openCloudPurchase(String query) {
        openWebPage(pageUrl("purchase") + (query == null ? "" : query));
    }

    public void openFreeTrial(String source) {
        openWebPage(pageUrl("free-trial", "source", source));
    }

    public void purchaseBva(String source, String uid) {
        openWebPage(pageUrl("bva", "source", source, "uid", uid == null || uid.isEmpty() ? null : uid));
    }

    public void purchaseFaceDetection(String uid, boolean renew) {
        openWebPage(pageUrl("face", "uid", uid, "renew", String.valueOf(renew)));
    }

    public void renewService(String orderCode, String skuId, String source) {
        openWebPage(pageUrl("renew", "orderCode", orderCode, "skuId", skuId, "source", source));
    }

    public void purchaseRenewal(String uid, String orderCode, boolean face, String skuId, String source) {
        openWebPage(pageUrl("renew", "uid", uid, "orderCode", orderCode, "face", String.valueOf(face),
                "skuId", skuId, "source", source));
    }

    /** Renews the cloud plan in service, or the one that ended last. */
    public void openRenewPage() {
        ServiceInfo info = getCloudServiceInfo();
        openWebPage(pageUrl("renew", "orderCode", info == null ? null : info.getOrderCode()));
    }

    public void openLearnMore() {
        openWebPage(pageUrl("learn-more"));
    }

    public void openOrderDetail(String orderCode) {
        openWebPage(pageUrl("order", "orderCode", orderCode));
    }

    public void openOrderList() {
        openWebPage(pageUrl("orders"));
    }

    public void openCloudDetail(String uid, String nickName) {
        openWebPage(pageUrl("cloud-detail", "uid", uid, "nickName", nickName));
    }

    public void openCloudPage() {
        openWebPage(pageUrl("cloud"));
    }

    public void openCustomerService(String uid) {
        openWebPage(pageUrl("customer-service", "uid", uid));
    }

    /** The purchase page for watching cloud recordings. */
    public void startCloudWatch() {
        openWebPage(pageUrl("purchase", "source", "watch"));
    }

    public void reportAiRetrieval(String source, String uid, int shown) {
        openWebPage(pageUrl("purchase", "source", source, "uid", uid, "shown", String.valueOf(shown)));
    }

    public void reportReplay(String source, String uid, String entrance, String type) {
        openWebPage(pageUrl("purchase", "source", source, "uid", uid, "entrance", entrance, "type", type));
    }

    /** Opens the plan hub. */
    public void openCloudManagement() {
        Intent intent = new Intent();
        intent.setClassName(AppContextHolder.INSTANCE.getAppContext(), CLOUD_MANAGEMENT_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.INSTANCE.getAppContext().startActivity(intent);
    }

    public void openCloudManagementPage() {
        openCloudManagement();
    }

    public String getPreSettingUid() {
        return preSettingUid;
    }

    // ---- plan prompts on the playback screen --------------------------------------------------

    /** Set when the user closes the expiry banner; it stays closed for this process. */
    private volatile boolean cloudTipClosed;

    /** A free cloud offer of a device has been activated and runs. */
    public boolean isPromotionActive() {
        long now = System.currentTimeMillis();
        for (FreeCloudInfo info : freeCloudInfos.values()) {
            if (!info.shouldActive() && info.getExpiredTime() > now) {
                return true;
            }
        }
        return false;
    }

    /** A free cloud offer of a device is waiting to be activated. */
    public boolean isPromotionPending() {
        for (FreeCloudInfo info : freeCloudInfos.values()) {
            if (info.shouldActive()) {
                return true;
            }
        }
        return false;
    }

    /** The activation prompt is due while a free offer waits to be activated. */
    public boolean needActivatePrompt() {
        return isPromotionPending();
    }

    /** The activation panel is due while no cloud plan is in service. */
    public boolean needActivatePanel() {
        return !isCloudActive();
    }

    /** The activate button hides while a cloud plan is in service. */
    public boolean isActivateHidden() {
        return isCloudActive();
    }

    public boolean isLoseEfficacyClosed() {
        return cloudTipClosed;
    }

    public void setCloudTipClosed(boolean closed) {
        cloudTipClosed = closed;
    }

    /** The cloud reminder hides while a cloud plan is in service. */
    public boolean shouldHideCloudReminder() {
        return isCloudActive();
    }

    /**
     * The cloud plan that ends within seven days or ended less than seven days ago (the one in
     * service, else the latest-ending one); null otherwise.
     */
    public NearlysevendayBean getLoseEfficacyInfo() {
        ServiceInfo info = getCloudServiceInfo();
        if (info == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        long end = info.getEndTime();
        if (end - now > NearlysevendayBean.SEVEN_DAYS || now - end >= NearlysevendayBean.SEVEN_DAYS) {
            return null;
        }
        return new NearlysevendayBean(end, !info.isInService() || end <= now);
    }

    /** The ended cloud plan the reminder offers to renew; null while one is in service or none was had. */
    public ServiceInfo getReminder() {
        return isCloudServiceExpired() ? getCloudServiceInfo() : null;
    }

    /** The cloud order bound to the device (bought for it, alone or in a batch); null without one. */
    public CloudOrderInfo getBatchProduct(String uid) {
        return getDeviceCloudOrder(uid);
    }

    /** The cloud page hook is shown for a device whose cloud is not in service. */
    public Observable<Boolean> isShowCloudPageHook(String uid) {
        return getDeviceCloudInfo(uid).map(info -> !info.isInService());
    }

    /** {"flag": 1} when the device's cloud is in service (the playback tip then hides), else 0. */
    public Observable<JsonElement> getCloudFlag(String uid, String account) {
        return getDeviceCloudInfo(uid).map(info -> {
            com.google.gson.JsonObject flag = new com.google.gson.JsonObject();
            flag.addProperty("flag", info.isInService() ? 1 : 0);
            return (JsonElement) flag;
        });
    }

    /** The cloud page hook shown under the playback of a device. */
    public String getCloudHookUrl(String uid, int type) {
        return pageUrl("cloud-hook", "uid", uid, "type", String.valueOf(type));
    }

    /** The banner page shown over the playback of a device. */
    public String getTopBannerUrl(String uid, int type) {
        return pageUrl("top-banner", "uid", uid, "type", String.valueOf(type));
    }

    /** Opens the 4G data purchase page of a SIM-card camera. */
    public void startBuy4G(com.ants360.yicamera.bean.SimInfo simInfo, android.content.Context context, datasource.DeviceInfo deviceInfo) {
        openWebPage(pageUrl("4g", "uid", deviceInfo == null ? null : deviceInfo.getUid()));
    }
}
