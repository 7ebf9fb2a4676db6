package device;

import datasource.DeviceDataSource;

/** Sets DeviceManager's injected fields; CloudComponentImpl calls it. */
public final class DeviceManagerMembersInjector {

  private DeviceManagerMembersInjector() {
  }

  public static void injectDeviceDataSource(DeviceManager instance, DeviceDataSource deviceDataSource) {
    instance.deviceDataSource = deviceDataSource;
  }
}
