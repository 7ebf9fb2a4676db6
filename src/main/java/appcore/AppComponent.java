package appcore;

import datasource.DeviceDataSource;
import datasource.UserDataSource;
import datasource.YiStatistic;
import network.HttpEngine;
import params.AppParams;

import com.syvolin.base.http.ServerInfo;

/**
 * What the host app hands to the cloud module's components: the signed-in user, the account's
 * cameras, statistics, parameters, the platform name and the HTTP engine. BaseApplication builds the one instance.
 */
public class AppComponent {

  private final UserDataSource userDataSource;
  private final DeviceDataSource deviceDataSource;
  private final YiStatistic yiStatistic;
  private final AppParams appParams;
  private final String platform;
  private final HttpEngine httpEngine;

  public AppComponent(UserDataSource userDataSource, DeviceDataSource deviceDataSource,
      YiStatistic yiStatistic, AppParams appParams, String platform, HttpEngine httpEngine) {
    this.userDataSource = userDataSource;
    this.deviceDataSource = deviceDataSource;
    this.yiStatistic = yiStatistic;
    this.appParams = appParams;
    this.platform = platform;
    this.httpEngine = httpEngine;
  }

  public UserDataSource userDataSource() {
    return userDataSource;
  }

  public DeviceDataSource deviceDataSource() {
    return deviceDataSource;
  }

  public YiStatistic yiStatistic() {
    return yiStatistic;
  }

  public YiStatistic statistics() {
    return yiStatistic;
  }

  public AppParams appParams() {
    return appParams;
  }

  /** The component that loads parameter files is the parameters' own holder. */
  public AppParams paramsManager() {
    return appParams;
  }

  public String getPlatform() {
    return platform;
  }

  public HttpEngine httpEngine() {
    return httpEngine;
  }

  public ServerInfo serverInfo() {
    return httpEngine.serverConfig;
  }
}
