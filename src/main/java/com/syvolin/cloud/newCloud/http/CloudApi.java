package com.syvolin.cloud.newCloud.http;

import com.google.gson.JsonElement;
import com.syvolin.base.http.Response;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.bean.WechatPayInfo;

import java.util.List;

import datasource.DeviceInfo;
import io.reactivex.Observable;
import model.CloudOrderInfo;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * The cloud server's endpoints. The engine adds the account ({@code userid}) to every request.
 */
public interface CloudApi {

    /** The account's plans (orders), every one with the devices it covers. */
    @GET("cloud/v1/orders")
    Observable<Response<List<ServiceInfo>>> getOrders();

    /** Deletes an expired plan; the server refuses plans still in service. */
    @DELETE("cloud/v1/orders/{businessOrderCode}")
    Observable<Response<String>> deleteOrder(@Path("businessOrderCode") String businessOrderCode);

    /** Sets the devices a plan covers ({@code uids} comma separated). */
    @PUT("cloud/v1/orders/{businessOrderCode}/devices")
    Observable<Response<String>> updateOrderDevices(@Path("businessOrderCode") String businessOrderCode,
                                                    @Query("uids") String uids, @Query("replace") boolean replace);

    /** Stops the automatic renewal of a plan. */
    @PUT("cloud/v1/orders/{orderCode}/auto-renew")
    Observable<Response<String>> setAutoRenew(@Path("orderCode") String orderCode, @Query("enabled") boolean enabled);

    /** The account's cameras as its app lists them. */
    @GET("app/v1/devices")
    Observable<Response<List<DeviceInfo>>> getAccountDevices();

    /** The account's devices with the plan covering each; kind "cloud" or "bva". */
    @GET("cloud/v1/devices")
    Observable<Response<List<CloudDeviceInfo>>> getDevices(@Query("kind") String kind);

    /** The order covering each device of the account; kind "cloud" or "bva". */
    @GET("cloud/v1/device-orders")
    Observable<Response<List<CloudOrderInfo>>> getDeviceOrders(@Query("kind") String kind);

    /** One device's cloud state and stored video. */
    @GET("cloud/v1/devices/{uid}/cloud")
    Observable<Response<DeviceCloudInfo>> getDeviceCloudInfo(@Path("uid") String uid);

    /** Turns a device's cloud upload on or off; mode "0" motion only, "1" all day. */
    @PUT("cloud/v1/devices/{uid}/cloud")
    Observable<Response<String>> setCloudEnabled(@Path("uid") String uid, @Query("open") boolean open,
                                                 @Query("mode") String mode);

    /** A device's free cloud offer. */
    @GET("cloud/v1/devices/{uid}/free")
    Observable<Response<FreeCloudInfo>> getFreeCloudInfo(@Path("uid") String uid);

    /** Activates a device's free cloud offer. */
    @POST("cloud/v1/devices/{uid}/free")
    Observable<Response<FreeCloudInfo>> activateFreeCloud(@Path("uid") String uid);

    /** Whether this app version may show the plan list. */
    @GET("cloud/v1/version")
    Observable<Response<Boolean>> checkVersion(@Query("version") String version);

    /** Looks up a charge code; answers the card it names. */
    @GET("cloud/v1/charge-codes/{code}")
    Observable<Response<JsonElement>> chargeWithCode(@Path("code") String code);

    /** Looks up a charge card by its password; answers the card. */
    @GET("cloud/v1/charge-cards")
    Observable<Response<JsonElement>> chargeCard(@Query("password") String password);

    /** Gives a charge card's service to a device; the card is used from then on. Answers the plan's code. */
    @POST("cloud/v1/charge-codes/{code}/redeem")
    Observable<Response<String>> redeemChargeCard(@Path("code") String code, @Query("uid") String uid);

    /** The password of the charge card with a serial number, in the whole answer ({code, msg, data}). */
    @GET("cloud/v1/charge-cards/{sn}/password")
    Observable<JsonElement> getChargeCardPassword(@Path("sn") String sn);

    /** Prepares an Alipay payment of a payment order; kind "pay", "renew" or "sign". Answers the order string. */
    @POST("pay/v1/orders/{orderCode}/alipay")
    Observable<Response<String>> alipayPrepay(@Path("orderCode") String orderCode, @Query("kind") String kind);

    /** Prepares a WeChat payment of a payment order for the account; a renewal names the plan. */
    @POST("pay/v1/orders/{orderCode}/wechat")
    Observable<Response<WechatPayInfo>> wechatPrepay(@Path("orderCode") String orderCode, @Query("userid") String account,
                                                     @Query("renew") boolean renew, @Query("planId") String planId);

    /** A payment order's status as a number in text: "10" unpaid, "20" cancelled, "30" paid. */
    @GET("pay/v1/orders/{orderCode}/status")
    Observable<Response<String>> getPayStatus(@Path("orderCode") String orderCode);

    /** Asks the server to settle a payment order with its channel after the app's SDK returned; answers the status. */
    @POST("pay/v1/orders/{orderCode}/settle")
    Observable<Response<String>> settlePayment(@Path("orderCode") String orderCode, @Query("channel") String channel);

    /**
     * A device's event images with start <= createTime < end (ms), newest first, at most limit:
     * those older than {@code before}, or the ones just newer than {@code after} (ms), when given.
     */
    @GET("cloud/v1/devices/{uid}/images")
    Observable<Response<List<CloudImageInfo>>> getCloudImages(@Path("uid") String uid, @Query("start") long start,
                                                              @Query("end") long end, @Query("before") Long before,
                                                              @Query("after") Long after, @Query("limit") int limit);

    /** The days in [start, end) (seconds) on which a device holds video its plan keeps. */
    @GET("cloud/v1/devices/{uid}/recordings/days")
    Observable<Response<QuickViewInfo>> getRecordingDays(@Path("uid") String uid, @Query("start") long start,
                                                         @Query("end") long end);

    /** A device's recordings in [start, end) (seconds): {slices, events, windows}, times in ms. */
    @GET("cloud/v1/devices/{uid}/recordings")
    Observable<Response<JsonElement>> getRecordings(@Path("uid") String uid, @Query("start") long start,
                                                    @Query("end") long end);

    /** Deletes a device's recordings starting in [start, end) (seconds); answers the uid. */
    @DELETE("cloud/v1/devices/{uid}/recordings")
    Observable<Response<String>> deleteRecordings(@Path("uid") String uid, @Query("start") long start,
                                                  @Query("end") long end);

    /**
     * The recorded video of a device between two times (milliseconds), from one lens of a two-lens
     * camera (null: the default stream), as bytes; HTTP 404 when nothing of it can be had.
     */
    @Streaming
    @GET("cloud/v1/devices/{uid}/clip")
    Call<ResponseBody> downloadClip(@Path("uid") String uid, @Query("start") long start, @Query("end") long end,
                                    @Query("lens") Integer lens);
}
