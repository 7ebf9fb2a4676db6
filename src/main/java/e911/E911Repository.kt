/*
 * Builds request parameter maps for E911 address, alert, device-binding and place-lookup calls and
 * sends them through E911Api as RxJava Observables. Each request method starts from baseParams(),
 * which supplies the account id and a fixed seq, then adds a timestamp and its own fields. Most
 * calls pass the API stream through applySchedulers() so they emit the unwrapped body type; the
 * three place-lookup calls only move subscription to the io scheduler and emit the API's type
 * directly. Timestamps are in seconds for some calls and milliseconds for others, so keep each
 * endpoint's unit when editing.
 */
package e911

import com.syvolin.base.http.Response
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.e911.AddressDeviceList
import com.syvolin.cloud.e911.bean.AddressInfo
import com.syvolin.cloud.newCloud.bean.AddressDetail
import com.syvolin.cloud.newCloud.bean.E911AuthInfo
import com.syvolin.cloud.newCloud.bean.E911Info
import com.syvolin.cloud.newCloud.bean.NearbyAddressList
import com.syvolin.cloud.newCloud.bean.QueryAddressInfo
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import network.HttpEngine

/**
 * E911数据仓库
 */
class E911Repository(
    private val e911Api: E911Api,
    private val httpEngine: HttpEngine
) {

    /**
     * 查询E911地址列表
     */
    fun queryE911Addresses(): Observable<MutableList<AddressInfo>> {
        val param = baseParams()
        // Seconds, not milliseconds: integer division drops the remainder, so 12,345 ms becomes
        // "12".
        param["timestamp"] = ((System.currentTimeMillis() / 1000).toString())

        return e911Api.queryE911Addresses(param)
            .compose(applySchedulers())
    }

    /**
     * 获取E911状态
     * @return E911状态信息
     */
    fun getE911State(): Observable<E911Info> {
        val param = baseParams()
        // Millisecond timestamp here, while the address list, add, delete, update and
        // device-binding calls send seconds.
        param["timestamp"] = System.currentTimeMillis().toString()

        return e911Api.getE911State(param)
            .compose(applySchedulers())
    }

    /**
     * 添加地址
     */
    fun addAddress(addressInfo: AddressInfo): Observable<AddressInfo> {
        val param = baseParams()
        param["timestamp"] = ((System.currentTimeMillis() / 1000).toString())
        param["line1"] = addressInfo.line1
        param["line2"] = addressInfo.line2
        param["city"] = addressInfo.city
        param["state"] = addressInfo.state
        param["zip"] = addressInfo.zip

        return e911Api.addAddress(param)
            .compose(applySchedulers())
    }

    /**
     * 删除地址
     * @param addressId 地址ID
     */
    fun deleteAddress(addressId: Int): Observable<String> {
        val param = baseParams()
        param["timestamp"] = ((System.currentTimeMillis() / 1000).toString())
        param["addressId"] = addressId.toString()

        return e911Api.deleteAddress(param)
            .compose(applySchedulers())
    }

    /**
     * 获取E911授权信息
     */
    fun getE911AuthUrl(): Observable<E911AuthInfo> {
        val param = baseParams()
        param["timestamp"] = (System.currentTimeMillis().toString())

        return e911Api.getE911AuthUrl(param)
            .compose(applySchedulers())
    }
    /**
     * 更新地址
     */
    fun updateAddress(addressInfo: AddressInfo): Observable<String> {
        val param = baseParams()
        param["timestamp"] = ((System.currentTimeMillis() / 1000).toString())
        // The existing record is identified by addressId; the remaining fields are sent as the new
        // values, the same set addAddress uses.
        param["addressId"] = addressInfo.addressId.toString()
        param["line1"] = addressInfo.line1
        param["line2"] = addressInfo.line2
        param["city"] = addressInfo.city
        param["state"] = addressInfo.state
        param["zip"] = addressInfo.zip

        return e911Api.updateAddress(param)
            .compose(applySchedulers())
    }

    /**
     * Sends an alert for one device uid at one address; the timestamp here is in milliseconds.
     */
    fun sendE911Alert(uid: String,addressId: Int):Observable<String>{
        val param = baseParams()
        param["timestamp"] = System.currentTimeMillis().toString()
        param["addressId"] = addressId.toString()
        param["uid"] = uid
        return e911Api.sendE911Alert(param).compose(applySchedulers())
    }

    fun getAddressDevices(): Observable<MutableList<AddressDeviceList>> {
        val param = baseParams()
        param["timestamp"] = ((System.currentTimeMillis() / 1000).toString())

        return e911Api.getAddressDevices(param)
            .compose(applySchedulers())
    }

    /**
     * 更新设备绑定的地址
     * @param addressId 地址ID
     * @param deleteUids 需要删除的设备ID
     * @param insertUids 需要添加的设备ID
     */
    fun updateDeviceAddresses(addressId: Int,deleteUids:String,insertUids: String): Observable<String> {
        // Both uid strings are passed as given, so the caller decides their format; this method
        // neither splits nor checks them.
        val param = baseParams()
        param["addressId"] = addressId.toString()
        param["timestamp"] = ((System.currentTimeMillis() / 1000).toString())
        param["deleteUids"] = deleteUids
        param["insertUids"] = insertUids

        return e911Api.updateDeviceAddresses(param)
            .compose(applySchedulers())
    }

    /**
     * Returns a fresh map on each call, so the fields one request adds never leak into another;
     * seq is always "1".
     */
    fun baseParams(): HashMap<String, String> {
        val param = hashMapOf<String, String>()
        param["userid"] = httpEngine.getSession().geAccount()
        param["seq"] = "1"
        return param
    }

    /**
     * Transformer taken from RetrofitUtil that turns a stream of Response<T> into a stream of T,
     * which is why the methods composed with it return the body type.
     */
    fun <T> applySchedulers(): ObservableTransformer<Response<T>, T> {
        return RetrofitUtil.applySchedulers()
    }

    /**
     * 获取附近的地址列表
     */
    fun getNearbyAddresses(location: String,radius:String):Observable<NearbyAddressList> {
        val param = baseParams()
        param["location"] = location
        param["radius"] = radius
        param["timestamp"] = System.currentTimeMillis().toString()
        // Without compose(applySchedulers()) the result is not unwrapped, and with only
        // subscribeOn the emissions arrive on an io thread unless the caller adds observeOn.
        return e911Api.getNearby(param).subscribeOn(Schedulers.io())
    }


    /**
     * 自动搜索
     */
    fun getAutoComplete(input:String,types:String,location:String):Observable<QueryAddressInfo> {
        val param = baseParams()
        param["input"] = input
        param["types"] = types
        param["location"] = location
        param["timestamp"] = System.currentTimeMillis().toString()
        // Same threading as getNearbyAddresses: subscribed on the io scheduler, raw API type
        // emitted, no observeOn.
        return e911Api.getAutoComplete(param).subscribeOn(Schedulers.io())
    }

    /**
     * 获取地址详情
     */
    fun getPlaceDetail(placeId:String):Observable<AddressDetail> {
        val param = baseParams()
        param["placeid"] = placeId
        param["timestamp"] = System.currentTimeMillis().toString()
        // The key is lowercase placeid, unlike the camelCase keys used elsewhere, and the
        // timestamp is in milliseconds.
        return e911Api.getPlaceDetail(param).subscribeOn(Schedulers.io())
    }
}
