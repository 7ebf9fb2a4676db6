package orderpay;

import com.google.gson.JsonElement;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.cloud.google_billing.bean.SkuListInfo;
import com.syvolin.cloud.google_billing.http.googlePlayAckBody;

import java.util.Map;

import io.reactivex.Observable;
import network.HttpEngine;
import orderpay.api.GooglePlayApi;

/**
 * The own server's order/pay calls for Google Play: the product list and the acknowledgement of a
 * Play purchase. Answers are unwrapped from the server's envelope on the io scheduler.
 */
public class GooglePlayApiImpl {
    public final GooglePlayApi api;
    public final HttpEngine httpEngine;

    public GooglePlayApiImpl(GooglePlayApi api, HttpEngine httpEngine) {
        this.api = api;
        this.httpEngine = httpEngine;
    }

    public Observable<SkuListInfo> getProductList(Map<String, String> map) {
        return api.getProductList(map).compose(RetrofitUtil.applySchedulers());
    }

    public Observable<JsonElement> acknowledgeAutoRenew(googlePlayAckBody body) {
        return api.acknowledgeAutoRenew(body).compose(RetrofitUtil.applySchedulers());
    }
}
