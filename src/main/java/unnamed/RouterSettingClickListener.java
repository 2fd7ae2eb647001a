/*
 * Starts the router configuration flow from the router detail page. On a tap it reads the stored
 * record for the page's MAC address, asks ARouter for the router service, and hands that service
 * the record wrapped in RouterDeviceInfoEx.
 */
package unnamed;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi;
import com.hikvision.hikconnect.hikrouter.device.data.RouterDeviceInfoEx;
import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo;
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository;
import com.hikvision.hikconnect.hikrouter.page.detail.RouterDetailActivity;

/** The router page's settings button opens the settings of the router the page shows, when the phone keeps it. */
public class RouterSettingClickListener implements View.OnClickListener {
    private final RouterDetailActivity activity;

    public RouterSettingClickListener(RouterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the local store is read, so a router the phone holds no record of gives null here.
        RouterDeviceInfo device = RouterDeviceRepository.getDeviceInfoLocal(activity.macAddress).local();
        IRouterDeviceBizApi api = ARouter.getInstance().navigation(IRouterDeviceBizApi.class);
        // Either lookup can come back null; then the tap does nothing and shows no message.
        if (device != null && api != null) {
            api.startRouterConfig(activity, new RouterDeviceInfoEx(device));
        }
    }
}
