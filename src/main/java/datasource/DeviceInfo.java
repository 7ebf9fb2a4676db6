package datasource;

import appcore.AppComponent;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.cloud.R;

import java.util.List;

/** A camera of the account, as the server lists it. */
public class DeviceInfo {

  private String uid;
  private String did;
  private String model;
  private String nickName;
  private boolean online;
  /** True for the account's own camera, false for one shared with it. */
  private boolean owner;
  /** 1 when the owner shares this camera with others. */
  private int shareType;
  private boolean viewPermission;
  private List<String> features;
  private boolean overseaPurchase;
  private boolean support4gCloud;
  private boolean aiSupport;
  private boolean bvaAlertSupport;
  private boolean mixBallCamera;
  private boolean dualCamera;
  private boolean ballCamera;
  /** Whether the camera's alerts record video to the cloud. */
  private boolean alertVideo;
  private int pinCodeSet;
  private String pinCode;
  /** The files of the camera's last snapshot per lens; empty while it has none. */
  private String lastSnapPath = "";
  private String lastSnapPath2 = "";
  /** A 4G camera's SIM card, as the server lists it; null for other cameras. */
  private com.ants360.yicamera.bean.SimInfo simInfo;

  public String getUid() {
    return uid;
  }

  public String getDid() {
    return did;
  }

  public String getModel() {
    return model;
  }

  public String getNickName() {
    return nickName;
  }

  public int getDeviceIconRes() {
    return R.drawable.device_camera;
  }

  public boolean isSupportFeature(DeviceFeature feature) {
    return features != null && features.contains(feature.name());
  }

  public boolean isOnline() {
    return online;
  }

  public boolean isMyDevice() {
    return owner;
  }

  public boolean isOthers() {
    return !owner;
  }

  public int getShareType() {
    return shareType;
  }

  /** The owner always may view; a shared camera only with the owner's permission. */
  public boolean hasViewPermission() {
    return owner || viewPermission;
  }

  /** Only the owner buys cloud service, and only for a camera that records to the cloud. */
  public boolean canBuyCloudService() {
    return owner && isSupportFeature(DeviceFeature.cloudSupport);
  }

  public boolean canBuyCloudServiceOversea() {
    return canBuyCloudService() && overseaPurchase;
  }

  public boolean isSupport4gCloud() {
    return support4gCloud;
  }

  public boolean cloudAISupport() {
    return aiSupport;
  }

  public boolean isSupportBvaAlert() {
    return bvaAlertSupport;
  }

  public boolean isMixBallCamera() {
    return mixBallCamera;
  }

  public boolean isDualCamera() {
    return dualCamera;
  }

  public boolean isBallCamera() {
    return ballCamera;
  }

  public boolean isAlertVideo() {
    return alertVideo;
  }

  /** 1 when the camera's recordings are locked by a PIN code. */
  public int isSetPincode() {
    return pinCodeSet;
  }

  public String getPinCode() {
    return pinCode;
  }

  public String getLastDeviceSnapPath() {
    return lastSnapPath;
  }

  public String getLastDeviceSnapPath2() {
    return lastSnapPath2;
  }

  /**
   * After the camera's cloud settings changed on the server (its plan's devices, its upload
   * switch), loads the account's cameras again so this camera's entry holds the server's state.
   */
  public void triggerCameraSyncFromServer() {
    AppComponent app = BaseApplication.getInstance().appComponent;
    app.deviceDataSource().load(app.httpEngine()).subscribe(list -> { }, error -> { });
  }

  public com.ants360.yicamera.bean.SimInfo getSimInfo() {
    return simInfo;
  }
}
