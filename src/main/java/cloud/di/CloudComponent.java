/*
 * Declares what the cloud module's dependency graph can fill: an inject method for each screen,
 * fragment and manager that receives its fields from it, plus one accessor. An instance comes from
 * ComponentBuilder.create on the app's AppComponent. ActivityInjector builds one through
 * CloudComponentImpl and at once injects the device, cloud and banner managers. Screens then call
 * inject on themselves with that same instance.
 */
package cloud.di;

import com.syvolin.cloud.newCloud.activity.CloudImageIndexActivity;
import com.syvolin.cloud.newCloud.activity.CloudManageFragment;
import com.syvolin.cloud.newCloud.activity.CloudManagementServiceManageActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadBallActivity;
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment;
import com.syvolin.cloud.newCloud.fragment.ChinaUnpaidPurchaseDialogFragment;
import com.syvolin.cloud.newCloud.fragment.CloudMyFragment;
import com.syvolin.cloud.newCloud.fragment.CloudVideoFragment;
import com.syvolin.cloud.newCloud.fragment.RewardVideoFragment;
import com.syvolin.cloud.newCloud.fragment.VideoAdFragment;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.pay.PayResultActivity;
import com.syvolin.cloud.task.TaskManager;
import appcore.AppComponent;
import device.DeviceManager;

/** The cloud module's component: injects its screens and managers from the app's AppComponent. */
public interface CloudComponent {

  void inject(CloudVideoDownloadBallActivity activity);

  void inject(CloudImageIndexActivity activity);

  /**
   * ActivityInjector calls this on CloudManager.getInstance() each time it builds a new component.
   */
  void inject(CloudManager manager);

  void inject(BannerManager bannerManager);

  void inject(TaskManager taskManager);

  void inject(ChinaPurchaseDialogFragment chinaPurchaseDialogFragment);

  void inject(ChinaUnpaidPurchaseDialogFragment chinaUnpaidPurchaseDialogFragment);

  void inject(CloudMyFragment cloudMyFragment);

  void inject(CloudVideoFragment cloudVideoFragment);

  void inject(RewardVideoFragment rewardVideoFragment);

  void inject(CloudManageFragment cloudManageFragment);

  void inject(VideoAdFragment videoAdFragment);

  void inject(CloudVideoActivity cloudVideoActivity);

  void inject(CloudVideoDownloadActivity cloudVideoDownloadActivity);

  void inject(CloudManagementServiceManageActivity cloudManagementServiceManageActivity);

  void inject(PayResultActivity payResultActivity);

  /**
   * Also called by ActivityInjector right after building, so the shared DeviceManager is filled
   * before any screen asks for the component.
   */
  void inject(DeviceManager deviceManager);

  /**
   * Hands out the image manager directly, for callers that are not injected themselves.
   */
  CloudImageManager cloudImageManager();

  /** Builds the component on the app's AppComponent. */
  interface ComponentBuilder {
    /**
     * The only entry point for a component; each call on a new AppComponent gives a new graph.
     */
    CloudComponent create(AppComponent appComponent);
  }
}
