/*
 * Redeems a charge card whose serial arrives in the CARD_SN extra, in two network steps, then
 * closes itself. The serial is first sent through the injected charge-code request. A reply with
 * code 20000 and non-empty data passes that data to CloudManager.chargeCard, and its Rx result is
 * parsed into ChargeCardInfo. A card that passes the status and used checks opens the confirm
 * page, and every other outcome shows a toast. The loading indicator shown before the first
 * request stays up across both steps, and each handler dismisses it and calls finish().
 */
package com.syvolin.cloud.newCloud.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cloud.ixdavik.CloudConfig
import cloud.di.ActivityInjector
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.util.CloudImageCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class ChargeCodeSnActivity : SimpleBarRootActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.B2)
        setTitle((getString(R.string.Az0)))
        // A missing extra becomes an empty string, so the null and empty cases both reach finish()
        // without a request.
        val cardSn = intent.getStringExtra("CARD_SN") ?: ""
        if (!TextUtils.isEmpty(cardSn)) {
            chargeCardSn(cardSn)
        } else {
            finish()
        }
    }

    private fun chargeCardSn(cardSn: String) {
        showLoading()
        ActivityInjector.chargeCodeRequest()?.submit(cardSn, object : CloudImageCallback<JSONObject> {
            override fun onSuccess(response: JSONObject?) {
                if (response != null) {
                    // optInt gives 0 for a missing code, which matches no branch and falls to the
                    // generic toast.
                    val code = response.optInt("code")
                    val data = response.optString("data")
                    if (!TextUtils.isEmpty(data) && code == 20000) {
                        // The card number resolved to a password; the password request finishes the page
                        chargeCardPw(data)
                        // Returning here skips dismissLoading() and finish(), leaving the
                        // indicator up until chargeCardPw's handlers end the flow.
                        return
                    } else if (code == 60044) {
                        // This code chain matches the one in the error consumer below, so the same
                        // server code shows the same message whichever step reports it.
                        getHelper().showToast(R.string.uz0)
                    } else if (code == 60009) {
                        getHelper().showToast(R.string.vz0)
                    }  else if (code == 60407) {
                        getHelper().showToast(R.string.yz0)
                    } else if (code == 60406) {
                        getHelper().showToast(R.string.tz0)
                    } else {
                        getHelper().showToast(R.string.y31)
                    }
                } else {
                    getHelper().showToast(R.string.y31)
                }
                // Every outcome except a 20000 reply with data ends here, including a null
                // response.
                dismissLoading()
                finish()
            }

            override fun onFailure() {
                dismissLoading()
                getHelper().showToast(R.string.y31)
                finish()
            }
        })
    }

    private fun chargeCardPw(cardPw: String) {
        // observeOn moves the handlers to the main thread because they show toasts and start
        // activities, and AutoDispose ends the subscription with this screen's scope.
        CloudManager.getInstance().chargeCard(cardPw)
                .observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(ChargeCodeSnConsumer { result ->
                    val it = result as JsonElement?
                    dismissLoading()
                    // Both a Kotlin null and a JSON null are treated as no card, since a JSON null
                    // prints as the text "null".
                    if (it == null || "null" == it.toString()) {
                        getHelper().showToast(R.string.y31)
                    } else {
                        try {
                            // Gson parse errors and a mismatched shape land in the catch below
                            // with the generic toast instead of crashing the handler.
                            val chargeCardInfo: ChargeCardInfo? = Gson().fromJson(it, ChargeCardInfo::class.java)
                            if (chargeCardInfo != null) {
                                // The status check comes first, so a card with status 1 and used 1
                                // shows the status message, not the used one.
                                if (chargeCardInfo.status == 1) {
                                    getHelper().showToast(R.string.vz0)
                                } else if (chargeCardInfo.used == 1) {
                                    getHelper().showToast(R.string.xz0)
                                } else {
                                    // Inside the configured region the confirm page is opened through the router
                                    if (ActivityInjector.regionProvider().getRegion() == CloudConfig.chinaRegion()) {
                                        // The router is given the parsed card under the same
                                        // "cschargeinfo" key that the explicit intent uses, so the
                                        // confirm page reads one key either way.
                                        ARouter.getInstance()
                                                .build("/system/charge_code_confirm")
                                                .withSerializable("cschargeinfo", chargeCardInfo).navigation()
                                    } else {
                                        val intent = Intent(baseContext, ChargeCodeConfirmActivity::class.java)
                                        intent.putExtra("cschargeinfo", chargeCardInfo)
                                        startActivity(intent)
                                    }
                                }
                            } else {
                                getHelper().showToast(R.string.y31)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            getHelper().showToast(R.string.y31)
                        }
                    }

                    // This runs after every branch above, including navigation, so this page
                    // closes whether or not the confirm page was opened.
                    this@ChargeCodeSnActivity.finish()
                }, ChargeCodeSnErrorConsumer { error ->
                    val t = error as Throwable
                    dismissLoading()
                    // Only APIException carries a server code, so network and other failures fall
                    // through to the generic toast.
                    if (t is RetrofitUtil.APIException && t.code == 60044) {
                        getHelper().showToast(R.string.uz0)
                    } else if (t is RetrofitUtil.APIException && t.code == 60009) {
                        getHelper().showToast(R.string.vz0)
                    } else if (t is RetrofitUtil.APIException && t.code == 60407) {
                        getHelper().showToast(R.string.yz0)
                    } else if (t is RetrofitUtil.APIException && t.code == 60406) {
                        getHelper().showToast(R.string.tz0)
                    } else {
                        getHelper().showToast(R.string.y31)
                    }

                    // As in the success handler, the page closes after any error message.
                    this@ChargeCodeSnActivity.finish()
                })
    }

    companion object {
        /** Hands a redeemed card's answer to the handler the subscription was made with. */
        @JvmStatic
        fun dispatchNext(callback: Function1<Any?, Any?>, result: Any?) {
            // The handler's return value is discarded.
            callback.invoke(result)
        }

        /** Hands a failed redemption to the handler the subscription was made with. */
        @JvmStatic
        fun dispatchError(callback: Function1<Any?, Any?>, error: Any?) {
            callback.invoke(error)
        }
    }
}
