/*
 * Carries a CloudDeviceInfo list in a public field, keeping the given list reference rather than a
 * copy.
 */
package cloud.landerix;

import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;

import java.util.List;

public class DeviceListHolder {
    public List<CloudDeviceInfo> devices;

    public DeviceListHolder(List<CloudDeviceInfo> list) {
        this.devices = list;
    }
}
