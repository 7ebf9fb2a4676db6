/*
 * Holds event name strings. The first seven are non-final static fields, so any code can reassign
 * them at runtime. The rest are compile-time constants that the compiler copies into every class
 * that reads them, so changing one of those means recompiling the classes that use it.
 */
package cloud.ixdavik;

public class AnalyticsEvents {
    public static String fullscreenClickEvent = "CloudVideo_fullscreen_click";
    public static String experienceClickEvent = "Cloud_experience_click";
    public static String settingClickEvent = "Cloud_setting_click";
    public static String screenshotEvent = "screenshot";
    public static String downloadEvent = "download";
    public static String deleteEvent = "delete";
    public static String muteEvent = "mute";

    public static final String channelExpireEvent = "cloudChannel_expire";

    public static final String channelRenewPageEvent = "cloudChannel_renewPagee";

    public static final String cloudVideoEvent = "CloudVideo";

    public static final String speedEvent = "Speed";

    public static final String thumbnailEvent = "Thumbnail";

    public static final String cameraSettingFacePurchaseDurationEvent = "yiiot_camerasetting_FacedetectionPurchase_continue_time";

    public static final String cameraSettingFacePurchaseVisitEvent = "yiiot_camerasetting_FacedetectionPurchase_visit";

    public static final String homepageFacePurchaseDurationEvent = "yiiot_homepage_FacedetectionPurchase_continue_time";

    public static final String homepageFacePurchaseVisitEvent = "yiiot_homepage_FacedetectionPurchase_visit";
}
