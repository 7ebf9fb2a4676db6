package com.syvolin.cloud.newCloud.manager;

import com.syvolin.base.util.PrefsUtil;

import io.reactivex.Observable;

/**
 * The renewal offer's red dot: whether the app holds an offer to renew a plan, kept in the app's
 * preferences under PREF_KEY_REPURCHASE_TAG.
 */
public final class RepurchaseManager {

  private static final RepurchaseManager INSTANCE = new RepurchaseManager();

  private static final String KEY_REPURCHASE_TAG = "PREF_KEY_REPURCHASE_TAG";

  private RepurchaseManager() {
  }

  public static RepurchaseManager getInstance() {
    return INSTANCE;
  }

  /** Emits whether an offer is waiting. */
  public Observable<Boolean> observeRepurchaseTag() {
    return Observable.fromCallable(() -> PrefsUtil.getInstance().getBoolean(KEY_REPURCHASE_TAG, false));
  }

  /** Emits true once no offer is waiting any more. */
  public Observable<Boolean> observeRepurchaseClear() {
    return observeRepurchaseTag().filter(tag -> !tag).map(tag -> true);
  }
}
