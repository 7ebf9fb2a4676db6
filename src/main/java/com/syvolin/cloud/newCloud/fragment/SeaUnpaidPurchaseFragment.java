package com.syvolin.cloud.newCloud.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.databinding.FragmentSeaUnpiadPurchaseBinding;
import com.syvolin.cloud.google_billing.BillingManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.lang.reflect.Method;

import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import subscriber.ResultSubscriber;
import wendu.dsbridge.CompletionHandler;

/**
 * The overseas dialog for an order not paid yet: the page named by the key given to
 * {@link #newInstance} (the caller's JSON as its query) shows the order, and pays it through
 * Google Play with {@link SeaUnpaidPurchaseHelper}. Play's answer alone pays nothing: the page
 * hears the server's verdict on the order afterwards, as on the renewal page (5000 paid, 5005 not
 * paid, 5001 the order could not be read).
 */
public class SeaUnpaidPurchaseFragment extends BaseDialogFragment {

    private static final String TAG = "SeaUnpaidPurchaseFragment";

    FragmentSeaUnpiadPurchaseBinding binding;
    private SeaUnpaidPurchaseHelper jsApi;

    /** The order the page asked about, the page's answer and the server's verdict on it. */
    String productId;
    String orderCode;
    CompletionHandler<String> orderHandler;
    int orderStatus = RepurchaseFragment.STATUS_NOT_PAID;

    public static SeaUnpaidPurchaseFragment newInstance(String urlKey, String param) {
        SeaUnpaidPurchaseFragment fragment = new SeaUnpaidPurchaseFragment();
        fragment.setArguments(ChinaPayDialogFragment.arguments(urlKey, param));
        return fragment;
    }

    @Override
    protected int inflaterView() {
        return R.layout.f5;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentSeaUnpiadPurchaseBinding.bind(view);
        WebSettings settings = binding.dWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.dWebview.setBackgroundColor(Color.TRANSPARENT);
        binding.dWebview.setIJavascriptListener(new SeaUnpaidJsBridgeHandler(this));
        binding.dWebview.setOnLongClickListener(new SeaUnpaidLongClickListener());
        view.post(new SeaUnpaidPurchaseRefreshTask(this));
    }

    public SeaUnpaidPurchaseHelper getJsApi() {
        if (jsApi == null) {
            jsApi = new SeaUnpaidPurchaseHelper(this);
        }
        return jsApi;
    }

    /** "1" when the page's JS API has the method the page asks about, else "0". */
    public String isSupport(String method) {
        for (Method m : SeaUnpaidPurchaseHelper.class.getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                return "1";
            }
        }
        return "0";
    }

    /** The host's loading, which the page's calls and the purchase show, goes. */
    public void dismissAllLoading() {
        dismissLoading();
    }

    /** The page's long press is consumed: no text selection or copy menu over the order. */
    public static boolean handleLongClick(View view) {
        return true;
    }

    @Override
    public void onDestroyView() {
        dismissAllLoading();
        binding = null;
        super.onDestroyView();
    }

    /** Answers the page's pending call, once, with the status given. */
    void answerOrder(int status) {
        CompletionHandler<String> handler = orderHandler;
        orderHandler = null;
        if (handler != null) {
            handler.complete(RepurchaseFragment.JsApi.status(status));
        }
    }

    /** Receives the server's verdict on the order (or the purchase's failure). */
    public static class Callback extends ResultSubscriber<Object> {

        private final SeaUnpaidPurchaseFragment fragment;

        public Callback(SeaUnpaidPurchaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onNext(Object status) {
            fragment.orderStatus = (Integer) status;
            fragment.runOnUiThread(new SeaUnpaidPurchaseUpdateTask(fragment));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Logger.error(TAG, "order not paid: " + e);
            fragment.runOnUiThread(new SeaUnpaidPurchaseStopTask(fragment));
        }

        /** Registers the page's JS API on the dialog's web view and loads the page. */
        public static void runRefresh(SeaUnpaidPurchaseFragment fragment) {
            if (fragment.binding == null) {
                return;
            }
            fragment.binding.dWebview.addJavascriptObject(fragment.getJsApi(), null);
            fragment.binding.dWebview.loadUrl(ChinaPayDialogFragment.pageUrl(
                    BaseApplication.getInstance().appComponent.appParams(), fragment.getArguments()));
        }

        /** The page hears the server's verdict. */
        public static void runUpdate(SeaUnpaidPurchaseFragment fragment) {
            fragment.dismissAllLoading();
            fragment.answerOrder(fragment.orderStatus);
        }

        /** Play refused or failed (unavailable, cancelled, pending): the order stays unpaid. */
        public static void runStop(SeaUnpaidPurchaseFragment fragment) {
            fragment.dismissAllLoading();
            fragment.answerOrder(RepurchaseFragment.STATUS_NOT_PAID);
        }
    }

    /** What the unpaid-order page may call; calls arrive on the bridge's thread. */
    public static class SeaUnpaidPurchaseHelper {

        private final SeaUnpaidPurchaseFragment fragment;

        public SeaUnpaidPurchaseHelper(SeaUnpaidPurchaseFragment fragment) {
            this.fragment = fragment;
        }

        /** Pays the order through Play: {"productId": Play's product, "orderCode": the server's order}. */
        @JavascriptInterface
        public void googlePurchase(Object data, CompletionHandler<String> handler) {
            if (takeOrder(data, handler)) {
                fragment.runOnUiThread(new SeaUnpaidPurchaseRunnable(fragment));
            }
        }

        /** The server's verdict on the order ({"orderCode"}), e.g. after a payment Play held pending. */
        @JavascriptInterface
        public void checkOrderStatus(Object data, CompletionHandler<String> handler) {
            if (takeOrder(data, handler)) {
                fragment.runOnUiThread(new SeaUnpaidPurchaseCheckRunnable(fragment));
            }
        }

        /** The order is paid: the cloud hub opens and the dialog closes. */
        @JavascriptInterface
        public void paymentSuccess(Object any) {
            fragment.runOnUiThread(new SeaUnpaidPurchaseRefreshRunnable(fragment));
        }

        /** The user leaves the order unpaid. */
        @JavascriptInterface
        public void cancelOrder(Object any) {
            fragment.runOnUiThread(new SeaUnpaidPurchaseDismissRunnable(fragment));
        }

        private boolean takeOrder(Object data, CompletionHandler<String> handler) {
            try {
                JSONObject json = new JSONObject(String.valueOf(data));
                fragment.productId = json.optString("productId");
                fragment.orderCode = json.optString("orderCode");
            } catch (JSONException e) {
                Logger.error(TAG, "order arguments unreadable: " + data);
                handler.complete(RepurchaseFragment.JsApi.status(RepurchaseFragment.STATUS_FAILED));
                return false;
            }
            fragment.orderHandler = handler;
            return true;
        }

        public static void runPurchase(SeaUnpaidPurchaseFragment fragment) {
            Activity activity = fragment.getActivity();
            if (activity == null || fragment.orderHandler == null) {
                return;
            }
            String orderCode = fragment.orderCode;
            fragment.showLoading();
            BillingManager.purchase(activity, fragment.productId, orderCode)
                    .flatMap(token -> BillingManager.sendPurchaseToServer(token, orderCode))
                    .flatMap(acknowledged -> RepurchaseFragment.JsApi.orderStatus(orderCode))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Callback(fragment));
        }

        public static void runCheck(SeaUnpaidPurchaseFragment fragment) {
            if (fragment.getActivity() == null || fragment.orderHandler == null) {
                return;
            }
            fragment.showLoading();
            RepurchaseFragment.JsApi.orderStatus(fragment.orderCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Callback(fragment));
        }

        public static void runRefresh(SeaUnpaidPurchaseFragment fragment) {
            CloudManager.getInstance().openCloudManagement();
            fragment.dismissAllowingStateLoss();
        }

        public static void runDismiss(SeaUnpaidPurchaseFragment fragment) {
            fragment.dismissAllLoading();
            fragment.dismissAllowingStateLoss();
        }
    }
}
