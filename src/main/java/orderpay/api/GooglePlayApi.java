package orderpay.api;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import kotlin.Metadata;

/**
 * HTTP endpoints for the Google Play product list and the auto-renew acknowledgement.
 **/
@Metadata(d1 = {"\u0000.\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J*\u0010\b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00070\u00060\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u0002H'J\u001e\u0010\f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000b0\u00060\u00052\b\b\u0001\u0010\n\u001a\u00020\tH'\u00a8\u0006\r"}, d2 = {"Lib/a;", "", "", "", "map", "Lio/reactivex/Observable;", "Lcom/syvolin/base/http/Response;", "Lcom/syvolin/cloud/google_billing/bean/SkuListInfo;", "b", "Lcom/syvolin/cloud/google_billing/http/googlePlayAckBody;", "namepack", "Lcom/google/gson/JsonElement;", "a", "cloudBiz_release"}, k = 1, mv = {1, 8, 0})
public abstract interface GooglePlayApi {
    
    @GET(value = "/orderpay/v8/product/list")
    @androidx.annotation.NonNull()
    public abstract io.reactivex.Observable<com.syvolin.base.http.Response<com.syvolin.cloud.google_billing.bean.SkuListInfo>> getProductList(@QueryMap()
    @androidx.annotation.NonNull()
    java.util.Map<java.lang.String, java.lang.String> map);
    
    @POST(value = "/orderpay/v8/google/play/autorenew/ack")
    @Headers(value = "Content-Type: application/json;charset=UTF-8")
    @androidx.annotation.NonNull()
    public abstract io.reactivex.Observable<com.syvolin.base.http.Response<com.google.gson.JsonElement>> acknowledgeAutoRenew(@retrofit2.http.Body()
    @androidx.annotation.NonNull()
    com.syvolin.cloud.google_billing.http.googlePlayAckBody namepack);
}
