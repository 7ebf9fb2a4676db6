/*
 * Shows an information screen with two text views. Tapping either one logs a statistics event and
 * opens H5Activity with a URL that AppParams looks up for a CloudConfig key. The activity itself
 * listens for clicks on both views. Its dependencies come from E911ComponentHolder.
 */
package com.syvolin.cloud.e911.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import params.AppParams
import com.syvolin.base.h5.H5Activity
import datasource.YiStatistic
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.cloud.R
import cloud.ixdavik.CloudConfig
import com.syvolin.cloud.databinding.ClActivityMoreInformationBinding
import com.syvolin.cloud.e911.E911ComponentHolder
import javax.inject.Inject

class MoreInformationActivity : SimpleBarRootActivity() {
    private var binding: ClActivityMoreInformationBinding? = null

    @Inject
    lateinit var appParams: AppParams

    @Inject
    lateinit var yiStatistic: YiStatistic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that the lateinit fields appParams and yiStatistic are set
        // before onClick can read them. Reading either one unset throws
        // UninitializedPropertyAccessException.
        E911ComponentHolder.e911Component.injectMoreInformationActivity(this)
        super.onCreate(savedInstanceState)
        binding = ClActivityMoreInformationBinding.inflate(layoutInflater)
        val root = binding?.getRoot()
        setContentView(root)
        setTitle(R.string.UO)
        // Both views share onClick, which tells them apart by the binding's views.
        binding?.tvDisconnect?.setOnClickListener(this)
        binding?.tvFaq?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val id = v.id
        // Ids are compared against the binding's views. If binding is null, both comparisons are
        // against null and fail, so the click is ignored.
        if (id == binding?.tvDisconnect?.id) {
            yiStatistic.create(this).event("e911_information_disconnect").send()
            startActivity(
                Intent(
                    this,
                    H5Activity::class.java
                ).putExtra("path", appParams.getUrl(CloudConfig.disconnectKey()))
            )
        } else if (id == binding?.tvFaq?.id) {
            yiStatistic.create(this).event("e911_information_faq").send()
            startActivity(
                Intent(
                    this,
                    H5Activity::class.java
                ).putExtra("path", appParams.getUrl(CloudConfig.faqKey()))
            )
        }
    }
}
