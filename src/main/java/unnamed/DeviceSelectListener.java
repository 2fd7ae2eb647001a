package unnamed;

import com.elvoro.iVMS.entity.LocalDeviceQRCodeInfo;
import com.elvoro.iVMS.ui.control.devices.LocalDeviceListFragment;

import java.util.List;

/** Keeps the list page's picked devices, and their count shown as "(n)", in step with the rows. */
public class DeviceSelectListener {
    public final LocalDeviceListFragment fragment;

    public DeviceSelectListener(LocalDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    public void onSelectionChanged(List<LocalDeviceQRCodeInfo> selected) {
        fragment.qrCodeInfos.clear();
        fragment.qrCodeInfos.addAll(selected);
        fragment.scanResultNumTextView.setText("(" + selected.size() + ")");
    }
}
