/*
 * Handles clicks on the four registration-mode rows of the add-device screen. Clicking a row that
 * is not yet selected selects only its check view, sets the activity's mode, clears the address
 * field and saves the mode value through `RegModeManager`. Every click, including one that changes
 * nothing, then posts a dismissal of the mode dialog.
 */
package unnamed;

import android.view.View;

import com.hikvision.hikconnect.add.localdevice.AddDeviceHomeActivity;
import com.elvoro.iVMS.base.constant.DeviceConstant;

public class RegModeClickListener implements View.OnClickListener {
    public final AddDeviceHomeActivity activity;

    public RegModeClickListener(AddDeviceHomeActivity addDeviceHomeActivity) {
        this.activity = addDeviceHomeActivity;
    }

    @Override
    public void onClick(View view) {
        AddDeviceHomeActivity addDeviceHomeActivity = this.activity;
        // A branch runs only when the clicked row is not already selected, so a click on the
        // selected row or on any other view skips all four branches.
        if (view == addDeviceHomeActivity.ddnsLayout && !addDeviceHomeActivity.ddnsCheckView.isSelected()) {
            this.activity.ddnsCheckView.setSelected(true);
            this.activity.ipDomainCheckView.setSelected(false);
            this.activity.prynoxCheckView.setSelected(false);
            this.activity.routerCheckView.setSelected(false);
            this.activity.setRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.DDNS);
            // Each branch clears the address field after switching mode.
            this.activity.addressEdit.setText("");
            // Saves the mode's numeric value through the shared `RegModeManager` instance.
            RegModeManager.getInstance().saveRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.DDNS.getModeValue());
        } else if (view == this.activity.ipDomainLayout && !this.activity.ipDomainCheckView.isSelected()) {
            this.activity.ddnsCheckView.setSelected(false);
            this.activity.ipDomainCheckView.setSelected(true);
            this.activity.prynoxCheckView.setSelected(false);
            this.activity.routerCheckView.setSelected(false);
            this.activity.setRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.IP_DOMAIN);
            this.activity.addressEdit.setText("");
            RegModeManager.getInstance().saveRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.IP_DOMAIN.getModeValue());
        } else if (view == this.activity.prynoxLayout && !this.activity.prynoxCheckView.isSelected()) {
            this.activity.ddnsCheckView.setSelected(false);
            this.activity.ipDomainCheckView.setSelected(false);
            this.activity.prynoxCheckView.setSelected(true);
            this.activity.routerCheckView.setSelected(false);
            this.activity.setRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.PRYNOX);
            this.activity.addressEdit.setText("");
            RegModeManager.getInstance().saveRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.PRYNOX.getModeValue());
        } else if (view == this.activity.routerLayout && !this.activity.routerCheckView.isSelected()) {
            this.activity.ddnsCheckView.setSelected(false);
            this.activity.ipDomainCheckView.setSelected(false);
            this.activity.prynoxCheckView.setSelected(false);
            this.activity.routerCheckView.setSelected(true);
            this.activity.setRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.ROUTER);
            this.activity.addressEdit.setText("");
            RegModeManager.getInstance().saveRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.ROUTER.getModeValue());
        }
        // The dismissal is posted to the root layout's queue, so it runs after this click handler
        // returns; it is posted on every click.
        this.activity.rootLayout.post(new Runnable() {
            @Override
            public void run() {
                RegModeClickListener.this.activity.regModeDialog.dismiss();
            }
        });
    }
}
