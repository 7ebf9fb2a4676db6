package com.syvolin.cloud.newCloud.http;

import com.syvolin.cloud.newCloud.util.CloudImageCallback;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the cloud server for the password of the charge card with a serial number. The callback
 * gets the server's whole answer on the main thread: {@code code} 20000 with the password as
 * {@code data}, or the code of the server's refusal; a failed request calls onFailure.
 */
public class ChargeCodeRequest {

    public void submit(String cardSn, CloudImageCallback<JSONObject> callback) {
        CloudServiceCloudApiProvider.INSTANCE.invoke().getChargeCardPassword(cardSn)
                .subscribeOn(Schedulers.io())
                .map(answer -> new JSONObject(answer.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, t -> callback.onFailure());
    }
}
