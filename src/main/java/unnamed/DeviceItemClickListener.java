package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvoro.iVMS.entity.LocalDevice;
import com.elvoro.iVMS.ui.control.devices.LocalDeviceListFragment;
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService;

/**
 * A tap on a device row: while devices are picked for a QR code it picks or drops the device;
 * otherwise it opens the device's page.
 */
public class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    public final LocalDeviceListFragment fragment;

    public DeviceItemClickListener(LocalDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.state == LocalDeviceListFragment.LocalDeviceListState.SELECT_DEVICE) {
            fragment.deviceAdapter.toggle(position);
            return;
        }
        LocalDevice device = fragment.deviceAdapter.getItem(position);
        ARouter.getInstance().navigation(DeviceSettingService.class)
                .openDeviceDetail(fragment.getActivity(), device.getLocalId(), 1);
    }
}
