package com.syvolin.cloud.newCloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.cloud.databinding.FragmentRepurchaseBinding;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.google_billing.BillingManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import subscriber.ResultSubscriber;
import wendu.dsbridge.CompletionHandler;

/**
 * The overseas renewal page of one plan, shown over the cloud hub (CloudManagementActivity adds it
 * to its container and the back stack). The H5 renewal page ({@link #PAGE_KEY} among the app's
 * parameters, the page the hub's direct renewal opens too) gets the account, the plan's order
 * code and its sku in its query and reaches the app through {@link JsApi}. When the page reports
 * the renewal, the account's plan list is read again and the hub reloads with it.
 * <p>
 * The renewal is bought through Google Play; what the page hears is the server's verdict on the
 * order afterwards (5000 paid, 5005 not paid, 5001 the order could not be read), never Play's
 * answer alone.
 */
public class RepurchaseFragment extends BaseFragment {

    private static final String TAG = "RepurchaseFragment";

    /** The app parameter naming the renewal page. */
    static final String PAGE_KEY = "C9";

    static final int STATUS_PAID = 5000;
    static final int STATUS_FAILED = 5001;
    static final int STATUS_NOT_PAID = 5005;

    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_SERVICE_INFO = "serviceInfo";

    FragmentRepurchaseBinding binding;
    private String account;
    private ServiceInfo serviceInfo;
    private JsApi jsApi;

    /** The purchase the page asked for: Play's product, the server's order and the page's answer. */
    String purchaseProductId;
    String purchaseOrderCode;
    CompletionHandler<String> purchaseHandler;

    public static RepurchaseFragment newInstance(String account, ServiceInfo serviceInfo) {
        Bundle args = new Bundle();
        args.putString(KEY_ACCOUNT, account);
        args.putSerializable(KEY_SERVICE_INFO, serviceInfo);
        RepurchaseFragment fragment = new RepurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            account = args.getString(KEY_ACCOUNT);
            serviceInfo = (ServiceInfo) args.getSerializable(KEY_SERVICE_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRepurchaseBinding.inflate(inflater, container, false);
        // The page covers the hub; touches must not fall through to it.
        binding.getRoot().setClickable(true);
        WebSettings settings = binding.dWebviewRepurchase.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.dWebviewRepurchase.addJavascriptObject(getJsApi(), null);
        String path = getPagePath();
        if (!TextUtils.isEmpty(path)) {
            binding.dWebviewRepurchase.loadUrl(path);
        }
        return binding.getRoot();
    }

    /** The object the renewal page calls through the bridge's default namespace. */
    public JsApi getJsApi() {
        if (jsApi == null) {
            jsApi = new JsApi(this);
        }
        return jsApi;
    }

    /** The renewal page with the account, order code and sku of the plan; null without a page. */
    String getPagePath() {
        String page = BaseApplication.getInstance().appComponent.appParams().getUrl(PAGE_KEY);
        if (TextUtils.isEmpty(page)) {
            Logger.error(TAG, "no renewal page among the app parameters");
            return null;
        }
        Uri.Builder builder = Uri.parse(page).buildUpon();
        if (account != null) {
            builder.appendQueryParameter("account", account);
        }
        if (serviceInfo != null) {
            builder.appendQueryParameter("orderCode", String.valueOf(serviceInfo.getOrderCode()));
            builder.appendQueryParameter("skuId", String.valueOf(serviceInfo.getSkuId()));
        }
        return builder.build().toString();
    }

    public String getAccount() {
        return account;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    /** Takes this page off the hub: the back stack entry the hub added it with is popped. */
    public void hideRepurchaseFragment() {
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            manager.beginTransaction().remove(this).commit();
        }
    }

    /**
     * The hub this page lies over (CloudManagementActivity, the only host), brought back to the
     * top so that it reloads the account's plans.
     */
    Intent hubIntent(Activity activity) {
        return new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /** The app's version as the server's version check reads it. */
    String appVersion() {
        Activity activity = getActivity();
        if (activity == null) {
            return "";
        }
        try {
            String name = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        if (binding != null) {
            binding.dWebviewRepurchase.destroy();
            binding = null;
        }
        super.onDestroyView();
    }

    /**
     * Receives the account's plan list read after a renewal: on it the page closes and the hub
     * reloads; on an error only the loading goes.
     */
    public static class Callback extends ResultSubscriber<List<ServiceInfo>> {

        private final RepurchaseFragment fragment;

        public Callback(RepurchaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onNext(List<ServiceInfo> services) {
            fragment.runOnUiThread(new RepurchaseFinishTask(fragment));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            fragment.runOnUiThread(new RepurchaseDismissTask(fragment));
        }

        /** The page is left without a renewal: loading goes and the page closes. */
        public static void runClose(RepurchaseFragment fragment) {
            fragment.dismissLoading();
            fragment.hideRepurchaseFragment();
        }

        /** The plan list could not be read: the loading goes, the page stays. */
        public static void runDismiss(RepurchaseFragment fragment) {
            fragment.dismissLoading();
        }

        /** The plan list is read again: the page closes and the hub shows the renewed plan. */
        public static void runFinish(RepurchaseFragment fragment) {
            fragment.dismissLoading();
            Activity activity = fragment.getActivity();
            fragment.hideRepurchaseFragment();
            if (activity != null) {
                activity.startActivity(fragment.hubIntent(activity)
                        .putExtra("NEW_PAYMENT", CloudManager.getInstance().getNewPaymentFlag()));
            }
        }
    }

    /** What the renewal page may call; calls arrive on the bridge's thread. */
    public static class JsApi {

        private final RepurchaseFragment fragment;

        public JsApi(RepurchaseFragment fragment) {
            this.fragment = fragment;
        }

        /** The renewal is done on the page: the plan list is read again, then the hub reloads. */
        @JavascriptInterface
        public void sendEvent(Object any) {
            fragment.runOnUiThread(new RepurchaseJsApiFinishTask(fragment));
        }

        /** The page's close button. */
        @JavascriptInterface
        public void close(Object any) {
            fragment.runOnUiThread(new RepurchaseJsApiCloseTask(fragment));
        }

        /** The page's "manage" link: the hub with the account's plans. */
        @JavascriptInterface
        public void openCloudManage(Object any) {
            fragment.runOnUiThread(new RepurchaseJsApiOpenTask(fragment));
        }

        /** The page ends itself (back in the page's own history root). */
        @JavascriptInterface
        public void finish(Object any) {
            fragment.runOnUiThread(new RepurchaseCloseTask(fragment));
        }

        public static void runOpen(RepurchaseFragment fragment) {
            Activity activity = fragment.getActivity();
            fragment.hideRepurchaseFragment();
            if (activity != null) {
                activity.startActivity(fragment.hubIntent(activity));
            }
        }

        /**
         * The page buys a plan: {"productId": Play's product, "orderCode": the server's order}.
         * The answer is {"status": N} once the server has been asked about the order.
         */
        @JavascriptInterface
        public void googlePurchase(Object data, CompletionHandler<String> handler) {
            try {
                JSONObject json = new JSONObject(String.valueOf(data));
                fragment.purchaseProductId = json.optString("productId");
                fragment.purchaseOrderCode = json.optString("orderCode");
            } catch (JSONException e) {
                Logger.error(TAG, "purchase arguments unreadable: " + data);
                handler.complete(status(STATUS_FAILED));
                return;
            }
            fragment.purchaseHandler = handler;
            fragment.runOnUiThread(new RepurchaseJsApiLaunchTask(fragment));
        }

        /**
         * Launches Play's purchase of the page's product. A purchase Play reports paid goes to the
         * server with its token, then the server's order status is asked; Play's refusal (no Play
         * here, cancel, pending) or the server's refusal of the token answers not paid.
         */
        public static void runLaunch(RepurchaseFragment fragment) {
            Activity activity = fragment.getActivity();
            CompletionHandler<String> handler = fragment.purchaseHandler;
            String orderCode = fragment.purchaseOrderCode;
            fragment.purchaseHandler = null;
            if (activity == null || handler == null) {
                return;
            }
            fragment.showLoading();
            BillingManager.purchase(activity, fragment.purchaseProductId, orderCode)
                    .flatMap(token -> BillingManager.sendPurchaseToServer(token, orderCode))
                    .flatMap(acknowledged -> orderStatus(orderCode))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        fragment.dismissLoading();
                        handler.complete(status((Integer) result));
                    }, e -> {
                        Logger.error(TAG, "purchase not paid: " + e);
                        fragment.dismissLoading();
                        handler.complete(status(STATUS_NOT_PAID));
                    });
        }

        /** The server's verdict on the order: paid, not paid, or unreadable. */
        static Observable<Object> orderStatus(String orderCode) {
            Function1<Object, Object> paidStatus =
                    status -> CloudManager.PAY_STATUS_PAID.equals(status) ? STATUS_PAID : STATUS_NOT_PAID;
            return CloudManager.getInstance().queryOrderStatus(orderCode)
                    .map(new RepurchaseJsApiFunction(paidStatus))
                    .onErrorReturnItem(STATUS_FAILED);
        }

        static String status(int status) {
            try {
                return new JSONObject().put("status", status).toString();
            } catch (JSONException e) {
                return "{}";
            }
        }

        public static void runClose(RepurchaseFragment fragment) {
            fragment.hideRepurchaseFragment();
        }

        /**
         * The server is asked whether this app version may buy, together with the account's plans;
         * the answer goes to a {@link Callback}.
         */
        public static void runFinish(RepurchaseFragment fragment) {
            fragment.showLoading();
            CloudManager.getInstance().checkVersion(fragment.appVersion())
                    .<List<ServiceInfo>, List<ServiceInfo>>zipWith(CloudManager.getInstance().getServiceList(), new RepurchaseSendEventCombiner())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Callback(fragment));
        }

        /** The version check only gates the request; the plan list is what goes on. */
        @SuppressWarnings({"rawtypes", "unchecked"})
        public static List combine(Boolean versionChecked, List services) {
            return services;
        }

        @SuppressWarnings("unchecked")
        public static Object mapPurchaseResult(kotlin.jvm.functions.Function1 callback, Object obj) {
            return callback.invoke(obj);
        }
    }
}
