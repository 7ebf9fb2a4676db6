package com.syvolin.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.cloud.R;

import appcore.AppComponent;
import cloud.di.ActivityInjector;
import cloud.di.CloudComponentImpl;
import datasource.DeviceDataSource;
import datasource.UserAccount;
import datasource.UserDataSource;
import datasource.YiStatistic;
import device.DeviceManager;
import network.HttpEngine;
import params.AppParams;

/**
 * The app's start: signs in the account a setting names, builds the one AppComponent and hands it
 * to the cloud, E911 and billing components.
 */
public class BaseApplication extends Application {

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
    ARouter.init(this);

    UserAccount userAccount = new UserAccount(setting("cloud.account", R.string.cloud_account), null);
    HttpEngine httpEngine = new HttpEngine(setting("cloud.server.url", R.string.cloud_server_url), userAccount);
    boolean chinaServer = httpEngine.serverConfig.getServerLocation() == ServerInfo.ServerLocation.CHINA;
    UserDataSource userDataSource = new UserDataSource(userAccount, chinaServer,
        getSharedPreferences("user_settings", Context.MODE_PRIVATE));
    appComponent = new AppComponent(userDataSource, new DeviceDataSource(), new YiStatistic(),
        new AppParams(), getString(R.string.app_platform), httpEngine);

    ActivityInjector.init(CloudComponentImpl.builder().create(appComponent));
    ActivityInjector.getComponent().inject(DeviceManager.getInstance());
  }

  /** A setting: the system property of that name, else the app's resource. */
  private String setting(String property, int resId) {
    return System.getProperty(property, getString(resId));
  }
}
