/*
 * View contract on top of BaseView for showing a switch's status, its enabled state, a per-channel
 * on/off state and error codes.
 */
package unnamed;

import com.ys.devicemgr.model.filter.SwitchStatusInfo;

public interface SwitchStatusListener extends BaseView {
    void showSwitchStatus(SwitchStatusInfo switchStatusInfo);

    void setSwitchEnabled(boolean enable);

    void updateSwitchState(boolean isOn, int channelNo);

    void showErrorCode(int errorCode);
}
