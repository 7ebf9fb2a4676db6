/*
 * Holds one process-wide instance that forwards device lookups and updates to the DeviceDataSource
 * in its public field. That field stays null until DeviceManagerMembersInjector sets it, so any
 * call made earlier throws a NullPointerException.
 */
package device;

import java.util.List;

import datasource.DeviceDataSource;
import datasource.DeviceInfo;

/** The cloud screens' access to the account's cameras; the cloud component injects its source. */
public class DeviceManager {

  private static final DeviceManager INSTANCE = new DeviceManager();

  public DeviceDataSource deviceDataSource;

  public static DeviceManager getInstance() {
    return INSTANCE;
  }

  public List<DeviceInfo> getDevices() {
    return deviceDataSource.getDevices();
  }

  public List<DeviceInfo> getDeviceList() {
    return getDevices();
  }

  public DeviceInfo getDevice(String uid) {
    return deviceDataSource.getDevice(uid);
  }

  public void updateDevices(List<DeviceInfo> devices) {
    deviceDataSource.updateDevices(devices);
  }
}
