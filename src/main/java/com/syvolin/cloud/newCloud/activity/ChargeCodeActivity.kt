/*
 * Screen where the user types a charge code. The code is checked through CloudManager, and for a
 * card that passes both checks the parsed card info goes to a confirm screen. A text watcher
 * controls the clear icon and enables confirm only at a fixed length. The companion's static
 * methods clear the field or start chargeCard. chargeCard shows loading and receives the result on
 * the main thread, tied to the activity's scope. Every result or error dismisses the loading
 * first, then shows a message, writes a tip, or navigates and finishes.
 */
package com.syvolin.cloud.newCloud.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cloud.ixdavik.CloudConfig
import cloud.di.ActivityInjector
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.RetrofitUtil.APIException
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClActivityChargeCodeBinding
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import subscriber.ResultSubscriber
import logging.Logger

class ChargeCodeActivity : SimpleBarRootActivity() {

    /**
     * Set in onCreate. Every access uses safe calls, so a null binding silently skips the UI
     * update.
     */
    private var binding: ClActivityChargeCodeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClActivityChargeCodeBinding.inflate(
            layoutInflater
        )
        setContentView(binding?.root)
        title = getString(R.string.Az0)
        binding?.etPassword?.requestFocus()
        binding?.etPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear icon is only ever shown here. Hiding it is left to onCancelClick.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    binding?.ivCancel?.visibility = View.VISIBLE
                }
                // The button is enabled only at exactly 18 characters, so 17 or 19 characters
                // disable it again.
                binding?.tvConfirm?.isEnabled = s.length == 18
            }
        })
        binding?.ivCancel?.setOnClickListener(ChargeCodeClickListener(this))
        binding?.tvConfirm?.setOnClickListener(ChargeCodeSecondClickListener(this))
    }

    companion object {
        @JvmStatic
        fun onCancelClick(activity: ChargeCodeActivity, view: View?) {
            activity.binding?.ivCancel?.visibility = View.GONE
            // Clearing the text fires afterTextChanged with empty input, which leaves the icon
            // gone and disables confirm.
            activity.binding?.etPassword?.setText("")
        }

        @JvmStatic
        fun onConfirmClick(activity: ChargeCodeActivity, view: View?) {
            activity.chargeCard()
        }
    }

    private fun chargeCard() {
        showLoading()
        // observeOn moves onNext and onError to the main thread for the view updates. AutoDispose
        // ends the subscription when scopeProvider's scope ends.
        CloudManager.getInstance().chargeWithCode(binding?.etPassword?.text.toString()).observeOn(
            AndroidSchedulers.mainThread()
        ).`as`(
            AutoDispose.autoDisposable(scopeProvider)
        ).subscribe(object : ResultSubscriber<JsonElement>() {
            override fun onNext(jsonElement: JsonElement) {
                dismissLoading()
                // A JSON null body prints as "null", so it gets the same generic message as a
                // parse failure.
                if ("null" != jsonElement.toString()) {
                    try {
                        val cardInfo = Gson().fromJson<ChargeCardInfo>(
                            jsonElement, ChargeCardInfo::class.java
                        )
                        if (cardInfo != null) {
                            // The branches are checked in order, so a card with status 1 and used
                            // 1 shows the vz0 message, not the xz0 one.
                            when {
                                cardInfo.status == 1 -> {
                                    helper.showMessage(R.string.vz0)
                                }
                                cardInfo.used == 1 -> {
                                    //被使用
                                    helper.showMessage(R.string.xz0)
                                }
                                else -> {
                                    // The uid from the launching intent is forwarded unchanged and
                                    // may be null.
                                    val uid = intent.getStringExtra("uid")
                                    Logger.log("charge uid = $uid")

                                    // Both routes pass the same "uid" and "cschargeinfo" extras.
                                    // The current user's id decides whether the ARouter path or
                                    // the explicit activity is used.
                                    if (ActivityInjector.accountHelper.getUserId() == CloudConfig.accountId()) {
                                        ARouter.getInstance().build("/system/charge_code_confirm")
                                            .withString("uid", uid).withSerializable(
                                                "cschargeinfo", cardInfo
                                            ).navigation()
                                    } else {
                                        // This local val shadows the activity's own intent from
                                        // here on.
                                        val intent =
                                            Intent(baseContext, ChargeCodeConfirmActivity::class.java)
                                        intent.putExtra("uid", uid)
                                        intent.putExtra("cschargeinfo", cardInfo)
                                        startActivity(intent)
                                    }
                                    // The activity finishes after either route, so going back does
                                    // not return to the code entry screen.
                                    finish()
                                }
                            }
                        } else {
                            helper.showMessage(R.string.y31)
                        }
                    } catch (e: Exception) {
                        // Any exception from parsing or navigation ends in the same generic
                        // message as a null result.
                        e.printStackTrace()
                        helper.showMessage(R.string.y31)
                    }
                } else {
                    helper.showMessage(R.string.y31)
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                dismissLoading()
                // These four APIException codes write a tip under the field in color Va instead of
                // a toast. Note that 60009 reuses the vz0 text from the status == 1 case. Any
                // other error, including other APIException codes, falls through to the generic
                // message.
                if (t is APIException && t.code == 60044) {
                    binding?.tvTip?.text = getString(R.string.uz0)
                    binding?.tvTip?.setTextColor(resources.getColor(R.color.Va))
                } else if (t is APIException && t.code == 60009) {
                    binding?.tvTip?.text = getString(R.string.vz0)
                    binding?.tvTip?.setTextColor(resources.getColor(R.color.Va))
                } else if (t is APIException && t.code == 60407) {
                    binding?.tvTip?.text = getString(R.string.yz0)
                    binding?.tvTip?.setTextColor(resources.getColor(R.color.Va))
                } else if (t is APIException && t.code == 60406) {
                    binding?.tvTip?.text = getString(R.string.tz0)
                    binding?.tvTip?.setTextColor(resources.getColor(R.color.Va))
                } else {
                    helper.showMessage(R.string.y31)
                }
            }
        })
    }
}
