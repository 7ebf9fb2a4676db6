/*
 * Dependency-injection component for the cloud screens and managers. It keeps the parent
 * AppComponent and fills the fields of activities, fragments and managers that are passed to its
 * inject methods. Most injected values are read from AppComponent again on every injection. A
 * CloudService and a CloudImageManager are each built once per component, on first use, and the
 * same instance is handed to every target that needs it. The providers are set up in the
 * constructor, so any inject call can be made as soon as the component exists.
 */
package cloud.di;

import com.syvolin.cloud.newCloud.activity.CloudImageIndexActivity;
import com.syvolin.cloud.newCloud.activity.CloudImageIndexInjector;
import com.syvolin.cloud.newCloud.activity.CloudManageFragment;
import com.syvolin.cloud.newCloud.activity.CloudManageFragmentMembersInjector;
import com.syvolin.cloud.newCloud.activity.CloudManagementServiceManageActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementServiceMembersInjector;
import com.syvolin.cloud.newCloud.activity.CloudVideoActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadBallActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadBallMembersInjector;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadMembersInjector;
import com.syvolin.cloud.newCloud.activity.CloudVideoMembersInjector;
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment;
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogMembersInjector;
import com.syvolin.cloud.newCloud.fragment.ChinaUnpaidPurchaseDialogFragment;
import com.syvolin.cloud.newCloud.fragment.ChinaUnpaidPurchaseMembersInjector;
import com.syvolin.cloud.newCloud.fragment.CloudMyFragment;
import com.syvolin.cloud.newCloud.fragment.CloudMyFragment_MembersInjector;
import com.syvolin.cloud.newCloud.fragment.CloudVideoFragment;
import com.syvolin.cloud.newCloud.fragment.CloudVideoFragment_MembersInjector;
import com.syvolin.cloud.newCloud.fragment.RewardVideoFragment;
import com.syvolin.cloud.newCloud.fragment.RewardVideoMembersInjector;
import com.syvolin.cloud.newCloud.fragment.VideoAdFragment;
import com.syvolin.cloud.newCloud.fragment.VideoAdFragment_MembersInjector;
import com.syvolin.cloud.newCloud.http.CloudService;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.BannerManagerInjector;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.CloudManagerInjector;
import com.syvolin.cloud.newCloud.pay.PayResultActivity;
import com.syvolin.cloud.newCloud.pay.PayResultActivityInjector;
import com.syvolin.cloud.task.TaskManager;
import com.syvolin.cloud.task.TaskManagerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import appcore.AppComponent;
import datasource.DeviceDataSource;
import datasource.UserDataSource;
import device.DeviceManager;
import device.DeviceManagerMembersInjector;

/**
 * Each Builder.create call yields a separate instance with its own module and its own cached
 * objects.
 */
public final class CloudComponentImpl implements CloudComponent {
  /**
   * Source of every value this component does not build itself. Calls to it are made at injection
   * time and their results are not kept here.
   */
  public final AppComponent dependencies;

  /**
   * Has no cache: it reads from AppComponent on each get. It is used only as an input to
   * CloudManagerFactory.
   */
  public Provider<UserDataSource> userDataSourceProvider;

  /**
   * Like userDataSourceProvider, it reads from AppComponent on each get and only feeds
   * CloudManagerFactory.
   */
  public Provider<DeviceDataSource> deviceDataSourceProvider;

  /**
   * Despite its name, it yields a CloudImageManager. The same cached instance goes to
   * cloudImageManager(), CloudImageIndexActivity and CloudVideoFragment.
   */
  public Provider<CloudImageManager> managerProvider;

  /**
   * Cached CloudService shared by every target that receives one, among them CloudMyFragment,
   * PayResultActivity, BannerManager, TaskManager, CloudManager and CloudVideoFragment.
   */
  public Provider<CloudService> cloudServiceProvider;

  /**
   * The providers built by initialize must exist before any inject method runs, because the
   * helpers call get on them.
   */
  public CloudComponentImpl(CloudModule module, AppComponent dependencies) {
    this.dependencies = dependencies;
    initialize(module, dependencies);
  }

  /**
   * The Builder has no state. It is needed only to reach create.
   */
  public static CloudComponent.ComponentBuilder builder() {
    return new CloudComponentImpl.Builder();
  }

  /**
   * Nothing is built here. DoubleCheck wraps each factory so that the first get builds the object
   * and later gets return that same object. For example, if injectCloudMyFragment runs first it
   * builds the CloudService, and a later injectBannerManager reuses it.
   */
  public final void initialize(final CloudModule module, final AppComponent dependencies) {
    this.userDataSourceProvider = new UserDataSourceProvider(dependencies);
    this.deviceDataSourceProvider = new DeviceDataSourceProvider(dependencies);
    // The factory gets providers, not values, so the data sources are read from AppComponent only
    // when the manager is first built.
    this.managerProvider = DoubleCheck.provider(CloudManagerFactory.create(module, userDataSourceProvider, deviceDataSourceProvider));
    this.cloudServiceProvider = DoubleCheck.provider(CloudServiceFactory.create(module));
  }

  /**
   * Each public inject overload only delegates to the matching helper below. Java picks the
   * overload by the argument's static type.
   */
  @Override
  public void inject(CloudVideoDownloadBallActivity activity) {
    injectCloudVideoDownloadBallActivity(activity);
  }

  @Override
  public void inject(CloudImageIndexActivity activity) {
    injectCloudImageIndexActivity(activity);
  }

  @Override
  public void inject(CloudManager manager) {
    injectCloudManager(manager);
  }

  /**
   * The first call may build the manager, which reads the user and device data sources. Later
   * calls return the same object.
   */
  @Override
  public CloudImageManager cloudImageManager() {
    return managerProvider.get();
  }

  @Override
  public void inject(BannerManager bannerManager) {
    injectBannerManager(bannerManager);
  }

  @Override
  public void inject(TaskManager taskManager) {
    injectTaskManager(taskManager);
  }

  @Override
  public void inject(ChinaPurchaseDialogFragment chinaPurchaseDialogFragment) {
    injectChinaPurchaseDialogFragment(chinaPurchaseDialogFragment);
  }

  @Override
  public void inject(ChinaUnpaidPurchaseDialogFragment chinaUnpaidPurchaseDialogFragment) {
    injectChinaUnpaidPurchaseDialogFragment(chinaUnpaidPurchaseDialogFragment);
  }

  @Override
  public void inject(CloudMyFragment cloudMyFragment) {
    injectCloudMyFragment(cloudMyFragment);
  }

  @Override
  public void inject(CloudVideoFragment cloudVideoFragment) {
    injectCloudVideoFragment(cloudVideoFragment);
  }

  @Override
  public void inject(RewardVideoFragment rewardVideoFragment) {
    injectRewardVideoFragment(rewardVideoFragment);
  }

  @Override
  public void inject(CloudManageFragment cloudManageFragment) {
    injectCloudManageFragment(cloudManageFragment);
  }

  @Override
  public void inject(VideoAdFragment videoAdFragment) {
    injectVideoAdFragment(videoAdFragment);
  }

  @Override
  public void inject(CloudVideoActivity cloudVideoActivity) {
    injectCloudVideoActivity(cloudVideoActivity);
  }

  @Override
  public void inject(CloudVideoDownloadActivity cloudVideoDownloadActivity) {
    injectCloudVideoDownloadActivity(cloudVideoDownloadActivity);
  }

  @Override
  public void inject(CloudManagementServiceManageActivity cloudManagementServiceManageActivity) {
    injectManagementServiceActivity(cloudManagementServiceManageActivity);
  }

  @Override
  public void inject(PayResultActivity payResultActivity) {
    injectPayResultActivity(payResultActivity);
  }

  @Override
  public void inject(DeviceManager deviceManager) {
    injectDeviceManager(deviceManager);
  }

  /**
   * Each helper sets fields through the target's injector class and returns the same instance it
   * was given. Preconditions.checkNotNull throws NullPointerException with this message when
   * AppComponent returns null, and fields set before that point stay set.
   */
  public final ChinaPurchaseDialogFragment injectChinaPurchaseDialogFragment(
      ChinaPurchaseDialogFragment instance) {
    ChinaPurchaseDialogMembersInjector.injectAppParams(instance, Preconditions.checkNotNull(dependencies.appParams(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final ChinaUnpaidPurchaseDialogFragment injectChinaUnpaidPurchaseDialogFragment(
      ChinaUnpaidPurchaseDialogFragment instance) {
    ChinaUnpaidPurchaseMembersInjector.injectAppParams(instance, Preconditions.checkNotNull(dependencies.appParams(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final VideoAdFragment injectVideoAdFragment(VideoAdFragment instance) {
    VideoAdFragment_MembersInjector.injectStatistic(instance, Preconditions.checkNotNull(dependencies.statistics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives only AppComponent values, fetched fresh on each injection. It gets none of the
   * objects cached by this component.
   */
  public final CloudManageFragment injectCloudManageFragment(CloudManageFragment instance) {
    CloudManageFragmentMembersInjector.injectHttpEngine(instance, Preconditions.checkNotNull(dependencies.httpEngine(), "Cannot return null from a non-@Nullable component method"));
    CloudManageFragmentMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(dependencies.statistics(), "Cannot return null from a non-@Nullable component method"));
    CloudManageFragmentMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The CloudService is injected first, so a failing null check on a later value still leaves the
   * shared service built and cached.
   */
  public final CloudMyFragment injectCloudMyFragment(CloudMyFragment instance) {
    CloudMyFragment_MembersInjector.injectCloudService(instance, cloudServiceProvider.get());
    CloudMyFragment_MembersInjector.injectStatistic(instance, Preconditions.checkNotNull(dependencies.statistics(), "Cannot return null from a non-@Nullable component method"));
    CloudMyFragment_MembersInjector.injectPlatform(instance, Preconditions.checkNotNull(dependencies.getPlatform(), "Cannot return null from a non-@Nullable component method"));
    CloudMyFragment_MembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(dependencies.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudMyFragment_MembersInjector.injectServerInfo(instance, Preconditions.checkNotNull(dependencies.serverInfo(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only the shared CloudService, so it cannot fail a null check, though the first get may
   * build the service.
   */
  public final CloudManagementServiceManageActivity injectManagementServiceActivity(
      CloudManagementServiceManageActivity instance) {
    CloudManagementServiceMembersInjector.injectCloudService(instance, cloudServiceProvider.get());
    return instance;
  }

  public final CloudVideoActivity injectCloudVideoActivity(CloudVideoActivity instance) {
    CloudVideoMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(dependencies.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoMembersInjector.injectAppParams(instance, Preconditions.checkNotNull(dependencies.appParams(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final CloudVideoDownloadActivity injectCloudVideoDownloadActivity(
      CloudVideoDownloadActivity instance) {
    CloudVideoDownloadMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(dependencies.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoDownloadMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoDownloadMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(dependencies.statistics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final CloudVideoDownloadBallActivity injectCloudVideoDownloadBallActivity(
      CloudVideoDownloadBallActivity instance) {
    CloudVideoDownloadBallMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(dependencies.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoDownloadBallMembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoDownloadBallMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(dependencies.statistics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Combines the cached CloudService with a user data source read fresh from AppComponent.
   */
  public final PayResultActivity injectPayResultActivity(PayResultActivity instance) {
    PayResultActivityInjector.injectCloudService(instance, cloudServiceProvider.get());
    PayResultActivityInjector.injectUserDataSource(instance, Preconditions.checkNotNull(dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final RewardVideoFragment injectRewardVideoFragment(RewardVideoFragment instance) {
    RewardVideoMembersInjector.injectYiStatistic(instance, Preconditions.checkNotNull(dependencies.statistics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final BannerManager injectBannerManager(BannerManager instance) {
    BannerManagerInjector.injectCloudService(instance, cloudServiceProvider.get());
    BannerManagerInjector.injectUserDataSource(instance, Preconditions.checkNotNull(dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    BannerManagerInjector.injectStatistics(instance, Preconditions.checkNotNull(dependencies.statistics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Reads platform and user data before taking the CloudService. If either check throws, the
   * service is not built by this call.
   */
  public final TaskManager injectTaskManager(TaskManager instance) {
    TaskManagerInjector.injectPlatform(instance, Preconditions.checkNotNull(dependencies.getPlatform(), "Cannot return null from a non-@Nullable component method"));
    TaskManagerInjector.injectUserDataSource(instance, Preconditions.checkNotNull(dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    TaskManagerInjector.injectCloudService(instance, cloudServiceProvider.get());
    TaskManagerInjector.injectAppParams(instance, Preconditions.checkNotNull(dependencies.appParams(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final DeviceManager injectDeviceManager(DeviceManager instance) {
    DeviceManagerMembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(dependencies.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Takes seven values, more than any other helper. Only the CloudService comes from this
   * component; the other six come from AppComponent.
   */
  public final CloudManager injectCloudManager(CloudManager instance) {
    CloudManagerInjector.injectCloudService(instance, cloudServiceProvider.get());
    CloudManagerInjector.injectHttpEngine(instance, Preconditions.checkNotNull(dependencies.httpEngine(), "Cannot return null from a non-@Nullable component method"));
    CloudManagerInjector.injectAppParams(instance, Preconditions.checkNotNull(dependencies.appParams(), "Cannot return null from a non-@Nullable component method"));
    CloudManagerInjector.injectPlatform(instance, Preconditions.checkNotNull(dependencies.getPlatform(), "Cannot return null from a non-@Nullable component method"));
    CloudManagerInjector.injectStatistics(instance, Preconditions.checkNotNull(dependencies.statistics(), "Cannot return null from a non-@Nullable component method"));
    CloudManagerInjector.injectUserDataSource(instance, Preconditions.checkNotNull(dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudManagerInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(dependencies.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * If this is the first consumer of the image manager, building it reads the user and device data
   * sources through the providers, on top of the direct reads here.
   */
  public final CloudImageIndexActivity injectCloudImageIndexActivity(CloudImageIndexActivity instance) {
    CloudImageIndexInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(dependencies.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudImageIndexInjector.injectUserDataSource(instance, Preconditions.checkNotNull(dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudImageIndexInjector.injectCloudImageManager(instance, managerProvider.get());
    return instance;
  }

  /**
   * The only helper that gets both cached objects, the CloudService and the CloudImageManager,
   * together with five AppComponent values.
   */
  public final CloudVideoFragment injectCloudVideoFragment(CloudVideoFragment instance) {
    CloudVideoFragment_MembersInjector.injectCloudService(instance, cloudServiceProvider.get());
    CloudVideoFragment_MembersInjector.injectStatistic(instance, Preconditions.checkNotNull(dependencies.statistics(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoFragment_MembersInjector.injectDeviceDataSource(instance, Preconditions.checkNotNull(dependencies.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoFragment_MembersInjector.injectUserDataSource(instance, Preconditions.checkNotNull(dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoFragment_MembersInjector.injectCloudImageManager(instance, managerProvider.get());
    CloudVideoFragment_MembersInjector.injectAppParams(instance, Preconditions.checkNotNull(dependencies.appParams(), "Cannot return null from a non-@Nullable component method"));
    CloudVideoFragment_MembersInjector.injectHttpEngine(instance, Preconditions.checkNotNull(dependencies.httpEngine(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder implements CloudComponent.ComponentBuilder {
    @Override
    public CloudComponent create(AppComponent appComponent) {
      // A null appComponent throws NullPointerException here, before any module or component is
      // built.
      Preconditions.checkNotNull(appComponent);
      // A new CloudModule on each call means two components never share their cached CloudService
      // or CloudImageManager.
      return new CloudComponentImpl(new CloudModule(), appComponent);
    }
  }

  /**
   * Adapts AppComponent.userDataSource() to a Provider. Each get calls it again and throws
   * NullPointerException on a null result.
   */
  public static class UserDataSourceProvider implements Provider<UserDataSource> {
    public final AppComponent dependencies;

    public UserDataSourceProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public UserDataSource get() {
      return Preconditions.checkNotNull(dependencies.userDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as UserDataSourceProvider, but for deviceDataSource().
   */
  public static class DeviceDataSourceProvider implements Provider<DeviceDataSource> {
    public final AppComponent dependencies;

    public DeviceDataSourceProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public DeviceDataSource get() {
      return Preconditions.checkNotNull(dependencies.deviceDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
