/*
 * String constants for slash-separated route paths under the /cloud, /system, /china and
 * /cloud_china prefixes. As compile-time constants they are copied into each class that reads
 * them, so changing a path means recompiling its users.
 */
package cloud.ixdavik;

public class RoutePaths {
    public static final String activateStoragePath = "/cloud/activatestorage";
    public static final String chargeCodeConfirmPath = "/system/charge_code_confirm";
    public static final String chinaMyPath = "/cloud_china/my";
    public static final String chinaManagePath = "/china/manage";
    public static final String chinaPurchasePath = "/system/china_purchase";
    public static final String chinaWebviewPath = "/cloud/webview_china";
    public static final String faceWebviewChinaPath = "/cloud/face/webview_china";
    public static final String flutterCloudManagePath = "/system/flutter_cloud_manage";
    public static final String flutterServiceDetailPath = "/system/flutter_service_detail";
    public static final String imageIndexPath = "/cloud/imageindex";
    public static final String internationalProductWebPath = "/cloud/internationalproductweb";
    public static final String managePath = "/cloud/manage";
    public static final String myPath = "/cloud/my";
    public static final String notReadyPath = "/cloud/not_ready";
    public static final String pinCodeSettingPath = "/system/pincodesetting";
    public static final String videoDownloadBallPath = "/cloud/videodownloadball";
    public static final String videoDownloadPath = "/cloud/videodownload";
    public static final String webviewPath = "/cloud/webview";
    /**
     * Unlike every other constant here, this value has no leading slash and no path segments.
     */
    public static final String yihomeChinaName = "yihome_china";
}
