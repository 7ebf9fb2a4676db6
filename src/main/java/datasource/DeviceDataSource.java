package datasource;

import com.ants360.yicamera.bean.AlertSwitchInfo;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.cloud.newCloud.http.CloudApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import network.HttpEngine;
import subscriber.ResultSubscriber;

/** The account's cameras, kept by uid in the order the server lists them. */
public class DeviceDataSource {

  private final Map<String, DeviceInfo> devices = new LinkedHashMap<>();

  public synchronized List<DeviceInfo> getDevices() {
    return new ArrayList<>(devices.values());
  }

  public List<DeviceInfo> getDeviceList() {
    return getDevices();
  }

  public synchronized DeviceInfo getDevice(String uid) {
    return devices.get(uid);
  }

  public DeviceInfo getDeviceInfo(String uid) {
    return getDevice(uid);
  }

  public DeviceInfo findDevice(String uid) {
    return getDevice(uid);
  }

  /** Loads the account's cameras from the server; the list is replaced once they arrive. */
  public Observable<List<DeviceInfo>> load(HttpEngine httpEngine) {
    return httpEngine.serviceFactory().create(CloudApi.class).getAccountDevices()
        .compose(RetrofitUtil.applySchedulers())
        .doOnNext(this::setDevices);
  }

  /** A camera's alert switches: whether its alerts record video, as the server lists the camera. */
  public void getAlertSwitch(String key, String uid, ResultSubscriber<AlertSwitchInfo> subscriber) {
    DeviceInfo device = getDevice(uid);
    AlertSwitchInfo info = new AlertSwitchInfo();
    info.mIsVideo = device != null && device.isAlertVideo() ? "1" : "0";
    Observable.just(info).subscribe(subscriber);
  }

  /** Replaces the whole list, as loaded from the server. */
  public synchronized void setDevices(List<DeviceInfo> list) {
    devices.clear();
    updateDevices(list);
  }

  /** Replaces the given cameras, matched by uid, and adds the ones not known yet. */
  public synchronized void updateDevices(List<DeviceInfo> list) {
    for (DeviceInfo device : list) {
      devices.put(device.getUid(), device);
    }
  }
}
