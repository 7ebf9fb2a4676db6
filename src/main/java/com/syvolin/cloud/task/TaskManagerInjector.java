/*
 * Fills a TaskManager's four package-private fields (platform, user data source, cloud service and
 * app parameters) from four providers. The constructor only keeps the providers. Each call to
 * injectMembers asks every provider for a value once and passes it to the matching static setter.
 * The static setters take the instance and a value directly, so one field can be set without going
 * through a provider.
 */
package com.syvolin.cloud.task;

import com.syvolin.cloud.newCloud.http.CloudService;

import javax.inject.Provider;

import dagger.MembersInjector;
import datasource.UserDataSource;
import params.AppParams;

/** Dagger members injector that sets the {@link TaskManager}'s fields. */
public final class TaskManagerInjector implements MembersInjector<TaskManager> {
    private final Provider<String> platformProvider;
    private final Provider<UserDataSource> userDataSourceProvider;
    private final Provider<CloudService> cloudServiceProvider;
    private final Provider<AppParams> appParamsProvider;

    public TaskManagerInjector(Provider<String> platformProvider, Provider<UserDataSource> userDataSourceProvider,
                               Provider<CloudService> cloudServiceProvider, Provider<AppParams> appParamsProvider) {
        this.platformProvider = platformProvider;
        this.userDataSourceProvider = userDataSourceProvider;
        this.cloudServiceProvider = cloudServiceProvider;
        this.appParamsProvider = appParamsProvider;
    }

    @Override
    public void injectMembers(TaskManager instance) {
        // Every provider is asked again on each call, so whether two TaskManagers share a value
        // depends on the provider. A null from a provider is stored as it is, with no check.
        injectPlatform(instance, platformProvider.get());
        injectUserDataSource(instance, userDataSourceProvider.get());
        injectCloudService(instance, cloudServiceProvider.get());
        injectAppParams(instance, appParamsProvider.get());
    }

    /**
     * Writes the package-private field directly, which compiles only because this class is in
     * TaskManager's package.
     */
    public static void injectPlatform(TaskManager instance, String platform) {
        instance.platform = platform;
    }

    public static void injectUserDataSource(TaskManager instance, UserDataSource userDataSource) {
        instance.userDataSource = userDataSource;
    }

    public static void injectCloudService(TaskManager instance, CloudService cloudService) {
        instance.cloudService = cloudService;
    }

    public static void injectAppParams(TaskManager instance, AppParams appParams) {
        instance.appParams = appParams;
    }
}
