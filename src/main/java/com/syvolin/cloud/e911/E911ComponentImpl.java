/*
 * Builds the E911 dependency graph on top of an AppComponent and fills the fields of the E911
 * manager, the dialog fragment and the screen activities. The Builder checks the AppComponent for
 * null and constructs the component with a new E911ApiModule. The constructor then runs
 * initialize, which passes an HttpEngine provider to E911ServiceFactory and wraps the factory in
 * DoubleCheck, so every injection shares one E911Repository. Each inject method writes that
 * repository, plus values read from the AppComponent, into the target's fields, mostly through the
 * static setters of the matching MembersInjector classes.
 */
package com.syvolin.cloud.e911;

import com.syvolin.cloud.e911.activity.EmergencyResponseActivity;
import com.syvolin.cloud.e911.activity.EmergencyResponseMembersInjector;
import com.syvolin.cloud.e911.activity.EnterAddressActivity;
import com.syvolin.cloud.e911.activity.EnterAddressMembersInjector;
import com.syvolin.cloud.e911.activity.MoreInformationActivity;
import com.syvolin.cloud.e911.activity.MoreInformationMembersInjector;
import com.syvolin.cloud.e911.activity.SelectDeviceActivity;
import com.syvolin.cloud.e911.activity.SelectLocationActivity;
import com.syvolin.cloud.e911.activity.SelectDeviceMembersInjector;
import com.syvolin.cloud.e911.fragment.E911DialogFragment;
import com.syvolin.cloud.e911.fragment.E911DialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import e911.E911Repository;

import appcore.AppComponent;
import network.HttpEngine;

import javax.inject.Provider;

public final class E911ComponentImpl implements E911Component {
  /**
   * Supplies the device and user data sources, statistics, params, platform and HttpEngine; it is
   * queried again on every injection, so nothing read from it is cached here.
   */
  public final AppComponent appComponent;

  /**
   * Reads the HttpEngine from the AppComponent on each get, and behind the DoubleCheck that
   * happens only when the repository is first created.
   */
  public Provider<HttpEngine> appServiceProvider;

  /**
   * The first get builds the repository and each later get returns that same instance.
   */
  public Provider<E911Repository> e911ServiceProvider;

  public E911ComponentImpl(E911ApiModule e911ApiModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(e911ApiModuleParam, appComponentParam);
  }

  public static E911Component.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: appServiceProvider must exist before E911ServiceFactory.create keeps a
   * reference to it and calls it lazily. The inject methods dereference e911ServiceProvider, so
   * they fail until this method has run.
   */
  public final void initialize(final E911ApiModule e911ApiModuleParam,
      final AppComponent appComponentParam) {
    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    // DoubleCheck.provider makes the uncached factory create its instance once, on first use;
    // without it each injection would build a new repository.
    this.e911ServiceProvider = DoubleCheck.provider(
        E911ServiceFactory.create(e911ApiModuleParam, appServiceProvider));
  }

  @Override
  public void injectE911Manager(E911Manager manager) {
    injectE911ManagerMembers(manager);
  }

  @Override
  public void injectE911DialogFragment(E911DialogFragment fragment) {
    injectDialogFragmentMembers(fragment);
  }

  @Override
  public void injectEmergencyResponseActivity(EmergencyResponseActivity activity) {
    injectEmergencyResponseActivityMembers(activity);
  }

  @Override
  public void injectEnterAddressActivity(EnterAddressActivity activity) {
    injectEnterAddressActivityMembers(activity);
  }

  @Override
  public void injectSelectDeviceActivity(SelectDeviceActivity activity) {
    injectSelectDeviceActivityMembers(activity);
  }

  /**
   * SelectLocationActivity needs only the repository, so its field is assigned directly instead of
   * through a MembersInjector class.
   */
  @Override
  public void injectSelectLocationActivity(SelectLocationActivity activity) {
    activity.e911Service = e911ServiceProvider.get();
  }

  @Override
  public void injectMoreInformationActivity(MoreInformationActivity activity) {
    injectMoreInformationActivityMembers(activity);
  }

  public final E911DialogFragment injectDialogFragmentMembers(E911DialogFragment instance) {
    E911DialogFragment_MembersInjector.injectE911Service(instance, e911ServiceProvider.get());
    return instance;
  }

  /**
   * Each AppComponent result passes through checkNotNull. A null from any of these methods throws
   * NullPointerException with the message shown, and the manager stays partly filled because the
   * earlier setters have already run.
   */
  public final E911Manager injectE911ManagerMembers(E911Manager instance) {
    E911ManagerMembersInjector.setE911Service(instance, e911ServiceProvider.get());
    E911ManagerMembersInjector.setDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    E911ManagerMembersInjector.setYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    E911ManagerMembersInjector.setAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
    E911ManagerMembersInjector.setUserDataSource(instance, Preconditions.checkNotNull(appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method"));
    E911ManagerMembersInjector.setPlatform(instance, Preconditions.checkNotNull(appComponent.getPlatform(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final EmergencyResponseActivity injectEmergencyResponseActivityMembers(
      EmergencyResponseActivity instance) {
    EmergencyResponseMembersInjector.setDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    EmergencyResponseMembersInjector.setE911Service(instance, e911ServiceProvider.get());
    EmergencyResponseMembersInjector.setAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final EnterAddressActivity injectEnterAddressActivityMembers(EnterAddressActivity instance) {
    EnterAddressMembersInjector.setYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    EnterAddressMembersInjector.setE911Service(instance, e911ServiceProvider.get());
    EnterAddressMembersInjector.setDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final SelectDeviceActivity injectSelectDeviceActivityMembers(SelectDeviceActivity instance) {
    SelectDeviceMembersInjector.setYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    SelectDeviceMembersInjector.setE911Service(instance, e911ServiceProvider.get());
    SelectDeviceMembersInjector.setDeviceDataSource(instance, Preconditions.checkNotNull(appComponent.deviceDataSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This screen gets no repository, so injecting it never creates the E911Repository or reads the
   * HttpEngine.
   */
  public final MoreInformationActivity injectMoreInformationActivityMembers(
      MoreInformationActivity instance) {
    MoreInformationMembersInjector.setAppParams(instance, Preconditions.checkNotNull(appComponent.appParams(), "Cannot return null from a non-@Nullable component method"));
    MoreInformationMembersInjector.setYiStatistic(instance, Preconditions.checkNotNull(appComponent.yiStatistic(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This is the component's only entry point, and the E911ApiModule is always constructed here
   * rather than passed in by the caller.
   */
  public static final class Builder implements E911Component.Builder {
    @Override
    public E911Component appComponent(AppComponent appComponent) {
      // Throws NullPointerException before any provider is wired, so a built component never holds
      // a null AppComponent.
      Preconditions.checkNotNull(appComponent);
      return new E911ComponentImpl(new E911ApiModule(), appComponent);
    }
  }

  public static class AppServiceProvider implements Provider<HttpEngine> {
    public final AppComponent appComponent;

    public AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HttpEngine get() {
      // A null HttpEngine shows up here as a NullPointerException when the repository is first
      // requested, not when the component is built.
      return Preconditions.checkNotNull(appComponent.httpEngine(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
