package com.syvolin.base;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$cloud;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.cloud.R;
import com.syvolin.cloud.e911.E911ComponentHolder;
import com.syvolin.cloud.google_billing.BillingComponentHolder;

import appcore.AppComponent;
import datasource.DeviceDataSource;
import datasource.UserAccount;
import datasource.UserDataSource;
import datasource.YiStatistic;
import logging.Logger;
import network.HttpEngine;
import params.AppParams;
import storage.FileStorage;

/**
 * The app's start: signs in the account a setting names, builds the one AppComponent and hands it
 * to the billing component; the cloud component (ActivityInjector) takes it from here.
 */
public class BaseApplication extends Application {

  private static final String TAG = "BaseApplication";

  private static BaseApplication instance;

  public AppComponent appComponent;

  public static BaseApplication getInstance() {
    return instance;
  }

  public static BaseApplication instance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    AppContextHolder.INSTANCE.init(this);
    registerRoutes();
    ARouter.init(this);
    ServiceLocator.register(FileStorage.class, new FileStorage(getFilesDir()));

    UserAccount userAccount = new UserAccount(setting("cloud.account", R.string.cloud_account), null);
    userAccount.setUserToken(setting("cloud.user.token", R.string.cloud_user_token),
        setting("cloud.user.token.secret", R.string.cloud_user_token_secret));
    userAccount.setProfile(setting("cloud.user.name", R.string.cloud_user_name), null, null, null, null);
    userAccount.setUserPhone(setting("cloud.user.phone", R.string.cloud_user_phone));
    HttpEngine httpEngine = new HttpEngine(setting("cloud.server.url", R.string.cloud_server_url), userAccount);
    boolean chinaServer = httpEngine.serverConfig.getServerLocation() == ServerInfo.ServerLocation.CHINA;
    UserDataSource userDataSource = new UserDataSource(userAccount, chinaServer,
        getSharedPreferences("user_settings", Context.MODE_PRIVATE));
    DeviceDataSource deviceDataSource = new DeviceDataSource();
    appComponent = new AppComponent(userDataSource, deviceDataSource, new YiStatistic(),
        new AppParams(), getString(R.string.app_platform), httpEngine);
    appComponent.paramsManager().loadParams(this, "params/cloud_params.json");
    deviceDataSource.load(httpEngine).subscribe(devices -> { }, error -> Logger.error(TAG, "devices: " + error));

    E911ComponentHolder.INSTANCE.init(appComponent, false);
    BillingComponentHolder.INSTANCE.initialize(appComponent);
  }

  /**
   * Hands ARouter the route tables its processor wrote: the app's @Route screens and ARouter's own
   * services. ARouter looks them up by scanning the app's dex files, which a JVM host such as
   * Robolectric does not have; registered before init, its own services are found at init.
   */
  private void registerRoutes() {
    Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
    new ARouter$$Root$$cloud().loadInto(groups);
    new ARouter$$Root$$arouterapi().loadInto(groups);
    try {
      for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
        LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
      }
    } catch (ReflectiveOperationException e) {
      Logger.error(TAG, "routes: " + e);
    }
  }

  /** A setting: the system property of that name, else the app's resource. */
  private String setting(String property, int resId) {
    return System.getProperty(property, getString(resId));
  }
}
