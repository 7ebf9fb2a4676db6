package com.syvolin.cloud.e911;

import com.syvolin.cloud.e911.activity.EmergencyResponseActivity;
import com.syvolin.cloud.e911.activity.EnterAddressActivity;
import com.syvolin.cloud.e911.activity.MoreInformationActivity;
import com.syvolin.cloud.e911.activity.SelectDeviceActivity;
import com.syvolin.cloud.e911.activity.SelectLocationActivity;
import com.syvolin.cloud.e911.fragment.E911DialogFragment;

import appcore.AppComponent;

/**
 * The E911 screens' component: fills the fields of E911Manager and of the E911 screens from the
 * shared AppComponent and one E911Repository. Built by {@link E911ComponentImpl#builder()}.
 */
public interface E911Component {

  void injectE911Manager(E911Manager manager);

  void injectE911DialogFragment(E911DialogFragment fragment);

  void injectEmergencyResponseActivity(EmergencyResponseActivity activity);

  void injectEnterAddressActivity(EnterAddressActivity activity);

  void injectSelectDeviceActivity(SelectDeviceActivity activity);

  void injectSelectLocationActivity(SelectLocationActivity activity);

  void injectMoreInformationActivity(MoreInformationActivity activity);

  interface Builder {
    E911Component appComponent(AppComponent appComponent);
  }
}
