/*
 * Extension helpers for views: showing Snackbars and Toasts, wiring LiveData of ViewState to them,
 * toggling the soft keyboard and visibility, and a text callback for EditText. The two observer
 * helpers read event.value and act only when it is a String, shown as is, or an Int, used as a
 * string resource id. Null and other types are ignored.
 */
package com.syvolin.base.view

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.R
import com.syvolin.base.util.ViewState

/**
 * Transforms static java function Snackbar.make() to an extension function on View.
 */
fun View.showSnackbar(snackbarText: String, timeLength: Int) {
    Snackbar.make(this, snackbarText, timeLength).apply {
        addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            }

            override fun onShown(sb: Snackbar?) {
            }
        })
    }.run {
        (this.view.findViewById<View>(R.id.snackbar_text) as? TextView)?.setSingleLine(false)
        show()
    }
}

/**
 * Triggers a snackbar message when the value contained by snackbarEven is modified.
 */
fun View.setupSnackbar(lifecycleOwner: LifecycleOwner, snackbarEvent: LiveData<ViewState<Any>>, timeLength: Int) {
    // The observer is bound to lifecycleOwner, so it only fires while that owner is active. Each
    // emission shows one snackbar after the keyboard is hidden.
    snackbarEvent.observe(lifecycleOwner, Observer { event ->
        event.value?.let {
            if (it is String) {
                hideKeyboard()
                showSnackbar(it, timeLength)

            } else if (it is Int) {
                hideKeyboard()
                // An Int goes to getString, so it must be a valid string resource id, or
                // Resources.NotFoundException is thrown.
                val string = this.context.getString(it)
                showSnackbar(string, timeLength)
            }
        }
    })
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(
        Activity.INPUT_METHOD_SERVICE
    ) as? InputMethodManager
    // as? yields null if the service is not an InputMethodManager, and the ?. call then does
    // nothing.
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(
        Activity.INPUT_METHOD_SERVICE
    ) as? InputMethodManager
    inputMethodManager?.showSoftInput(this, 0)
}

/**
 * Triggers a Toast with a message when the value contained by ToastEvent is modified.
 */
fun View.observeToast(
    lifecycleOwner: LifecycleOwner,
    ToastEvent: LiveData<ViewState<Any>>,
    timeLength: Int
) {
    // timeLength goes straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
    // Toast.LENGTH_LONG.
    ToastEvent.observe(lifecycleOwner, Observer { event ->
        event.value?.let {
            if (it is String) {
                Toast.makeText(context, it, timeLength).show()
            } else if (it is Int) {
                Toast.makeText(context, context.getString(it), timeLength).show()
            }
        }
    })
}

fun View.setGone() {
    // GONE removes the view from layout, so neighbours take its space.
    visibility = View.GONE
}

fun View.setInvisible() {
    // INVISIBLE hides the view but keeps its space in the layout.
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Only this hook forwards text. On each edit the callback gets the whole current text
            // as a String.
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

    })
}
