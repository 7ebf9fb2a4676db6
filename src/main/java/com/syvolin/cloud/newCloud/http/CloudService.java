/*
 * Every public method but getPlaylistUrl forwards its arguments unchanged to the matching CloudApi
 * call and composes RetrofitUtil.applySchedulers onto the result. The CloudApi comes from api(),
 * so its single shared field is filled lazily, under the instance lock. getPlaylistUrl sends no
 * request: it builds a URL string from the HTTP engine's current base URL and session account.
 */
package com.syvolin.cloud.newCloud.http;

import com.google.gson.JsonElement;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.bean.WechatPayInfo;

import java.util.List;

import io.reactivex.Observable;
import model.CloudOrderInfo;

/**
 * The cloud server's calls with their answers unwrapped: each gives the answer's data, or fails
 * with RetrofitUtil.APIException carrying the server's code. Work runs on the io scheduler.
 */
public class CloudService {

    public static final String KIND_CLOUD = "cloud";
    public static final String KIND_BVA = "bva";

    /**
     * Null until the first api() call, then reused by every method; written only inside the
     * synchronized api().
     */
    private CloudApi api;

    public CloudService() {
    }

    /** The interface is made on first use, on the engine built by the app's start. */
    private synchronized CloudApi api() {
        // The null check sits inside the lock, so concurrent first calls build only one interface
        // from the provider.
        if (api == null) {
            api = CloudServiceCloudApiProvider.INSTANCE.invoke();
        }
        return api;
    }

    public Observable<List<ServiceInfo>> getOrders() {
        // api() is reached when the method is called, not in the constructor, which does nothing;
        // so constructing a CloudService before the engine exists is harmless.
        return api().getOrders().compose(RetrofitUtil.applySchedulers());
    }

    public Observable<String> deleteOrder(String businessOrderCode) {
        return api().deleteOrder(businessOrderCode).compose(RetrofitUtil.applySchedulers());
    }

    /**
     * Sets the devices an order covers.
     *
     * @param uids    comma-separated device uids; empty for none
     * @param replace true to replace the order's devices, false to add to them
     */
    public Observable<String> updateOrderDevices(String businessOrderCode, String uids, boolean replace) {
        // The replace flag goes to the server as given: with false and an empty uids string the
        // order's devices stay as they were, while true with an empty string leaves it with none.
        return api().updateOrderDevices(businessOrderCode, uids, replace).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<String> cancelAutoRenew(String orderCode) {
        // The flag is fixed to false here, so this class offers no call that turns auto-renewal
        // back on.
        return api().setAutoRenew(orderCode, false).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<List<CloudDeviceInfo>> getDevices(String kind) {
        return api().getDevices(kind).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<List<CloudOrderInfo>> getDeviceOrders(String kind) {
        return api().getDeviceOrders(kind).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<DeviceCloudInfo> getDeviceCloudInfo(String uid) {
        return api().getDeviceCloudInfo(uid).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<String> setCloudEnabled(String uid, boolean open, String mode) {
        return api().setCloudEnabled(uid, open, mode).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<FreeCloudInfo> getFreeCloudInfo(String uid) {
        return api().getFreeCloudInfo(uid).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<FreeCloudInfo> activateFreeCloud(String uid) {
        return api().activateFreeCloud(uid).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<Boolean> checkVersion(String version) {
        return api().checkVersion(version).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<JsonElement> chargeWithCode(String code) {
        return api().chargeWithCode(code).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<String> redeemChargeCard(String code, String uid) {
        return api().redeemChargeCard(code, uid).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<JsonElement> chargeCard(String password) {
        return api().chargeCard(password).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<String> alipayPrepay(String orderCode, String kind) {
        return api().alipayPrepay(orderCode, kind).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<WechatPayInfo> wechatPrepay(String orderCode, String account, boolean renew, String planId) {
        return api().wechatPrepay(orderCode, account, renew, planId).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<String> getPayStatus(String orderCode) {
        return api().getPayStatus(orderCode).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<String> settlePayment(String orderCode, String channel) {
        return api().settlePayment(orderCode, channel).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<QuickViewInfo> getRecordingDays(String uid, long startSec, long endSec) {
        // The range is passed through in seconds as given; no conversion or check of startSec
        // against endSec is done here.
        return api().getRecordingDays(uid, startSec, endSec).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<JsonElement> getRecordings(String uid, long startSec, long endSec) {
        return api().getRecordings(uid, startSec, endSec).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<String> deleteRecordings(String uid, long startSec, long endSec) {
        return api().deleteRecordings(uid, startSec, endSec).compose(RetrofitUtil.applySchedulers());
    }

    /**
     * The address of the HLS playlist of a device's recordings in [start, end) (seconds) at a
     * speed, on the server the app talks to, for the account of this session: the player opens it.
     */
    public String getPlaylistUrl(String uid, long startSec, long endSec, int speed) {
        // The engine is looked up on every call, so a changed server config or session is
        // reflected in the next URL without rebuilding anything.
        network.HttpEngine engine = com.syvolin.base.BaseApplication.getInstance().appComponent.httpEngine();
        String base = engine.serverConfig.getBaseUrl();
        // A slash is added only when base lacks one, e.g. base "x/api" gives
        // "x/api/cloud/v1/devices/c1/recordings/playlist.m3u8?start=100&end=200&speed=2&userid=…"
        // for uid c1, start 100, end 200, speed 2. Only the account is escaped through Uri.encode;
        // uid is concatenated raw into the path.
        return base + (base.endsWith("/") ? "" : "/") + "cloud/v1/devices/" + uid + "/recordings/playlist.m3u8"
                + "?start=" + startSec + "&end=" + endSec + "&speed=" + speed
                + "&userid=" + android.net.Uri.encode(engine.getSession().geAccount());
    }
}
