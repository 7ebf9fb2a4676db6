/*
 * Feeds edits of the search field into an RxJava emitter: blank text clears and hides the
 * suggestion list and the cancel icon, while any other text is emitted and shows the cancel icon.
 */
package com.syvolin.cloud.e911.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import io.reactivex.ObservableEmitter

class SearchTextWatcher(
    private val activity: SelectLocationActivity,
    private val emitter: ObservableEmitter<String>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Whitespace-only text counts as empty, so "  " resets the list without emitting anything;
        // s!! relies on the text never arriving as null.
        if (TextUtils.isEmpty(s!!.toString().trim())) {
            activity.clearInput = true
            activity.binding?.ivCancel?.visibility = View.GONE
            activity.addressList.clear()
            activity.adapter.setData(activity.addressList)
            activity.binding?.recyclerView?.visibility = View.GONE
            return
        }
        activity.clearInput = false
        emitter.onNext(s.toString())
        activity.binding?.ivCancel?.visibility = View.VISIBLE
    }
}
