/*
 * Declares the cloud server's E911 calls for Retrofit. Each method maps one HTTP verb and path and
 * builds the request's query from the given map, so the map must hold every field the server
 * reads. Each returns an Observable, and no request is sent until it is subscribed.
 */
package e911;

import com.syvolin.base.http.Response;
import com.syvolin.cloud.e911.AddressDeviceList;
import com.syvolin.cloud.e911.bean.AddressInfo;
import com.syvolin.cloud.newCloud.bean.AddressDetail;
import com.syvolin.cloud.newCloud.bean.E911AuthInfo;
import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.cloud.newCloud.bean.NearbyAddressList;
import com.syvolin.cloud.newCloud.bean.QueryAddressInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * The cloud server's E911 endpoints; every call sends its parameters (userid, seq, timestamp …) as
 * the query.
 */
public interface E911Api {

    @GET("e911/v1/addresses")
    Observable<Response<List<AddressInfo>>> queryE911Addresses(@QueryMap Map<String, String> params);

    @GET("e911/v1/state")
    Observable<Response<E911Info>> getE911State(@QueryMap Map<String, String> params);

    /**
     * No body is sent here or in the PUT calls: the address's fields travel in the query map.
     */
    @POST("e911/v1/addresses")
    Observable<Response<AddressInfo>> addAddress(@QueryMap Map<String, String> params);

    /**
     * This shares its path with the query, add and update calls; only the HTTP verb selects the
     * action.
     */
    @DELETE("e911/v1/addresses")
    Observable<Response<String>> deleteAddress(@QueryMap Map<String, String> params);

    @GET("e911/v1/auth")
    Observable<Response<E911AuthInfo>> getE911AuthUrl(@QueryMap Map<String, String> params);

    @PUT("e911/v1/addresses")
    Observable<Response<String>> updateAddress(@QueryMap Map<String, String> params);

    @POST("e911/v1/alerts")
    Observable<Response<String>> sendE911Alert(@QueryMap Map<String, String> params);

    @GET("e911/v1/address-devices")
    Observable<Response<List<AddressDeviceList>>> getAddressDevices(@QueryMap Map<String, String> params);

    @PUT("e911/v1/address-devices")
    Observable<Response<String>> updateDeviceAddresses(@QueryMap Map<String, String> params);

    /**
     * Unlike the calls above, the places calls parse the body straight into their bean, with no
     * Response wrapper around it.
     */
    @GET("e911/v1/places/nearby")
    Observable<NearbyAddressList> getNearby(@QueryMap Map<String, String> params);

    @GET("e911/v1/places/autocomplete")
    Observable<QueryAddressInfo> getAutoComplete(@QueryMap Map<String, String> params);

    @GET("e911/v1/places/detail")
    Observable<AddressDetail> getPlaceDetail(@QueryMap Map<String, String> params);
}
