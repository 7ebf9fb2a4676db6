/*
 * Contract for subscribing to in-app messages, asking whether one should show, and showing a
 * pay-upgrade entrance in a fragment.
 */
package app.nebula.message;

import com.syvolin.base.ui.BaseFragment;

public interface InAppMessageBridge {
    void subscribeNebulaInAppMessage();

    boolean queryReturnShowNebulaInAppMessage();

    void showAlertListPayUpgradeEntrance(BaseFragment fragment, boolean isEasyMode);
}
