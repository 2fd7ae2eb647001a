/*
 * Async callback for a device-selection screen. When the call starts it switches the activity into
 * its loading state. On success it caches the output-module capability from the response under the
 * activity's current device serial.
 */
package unnamed;

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract;
import com.hikvision.hikconnect.alarmhost.common.AlarmDeviceSelectActivity;
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleCapResp;
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleCapabilityResp;
import com.ys.ezdatasource.From;

public class AlarmDeviceSelectCallback extends AsyncCallbackBase {

    public final AlarmDeviceSelectActivity activity;

    public AlarmDeviceSelectCallback(AlarmDeviceSelectActivity activity, BaseAxiomContract.View view, boolean showProgress) {
        super(view, showProgress);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        AlarmDeviceSelectActivity.setLoading(this.activity, true);
    }

    /**
     * The value must be a non-null OutputModuleCapabilityResp, or the cast or field read throws. A
     * later success for the same serial replaces the earlier entry in capabilityMap.
     */
    @Override
    public void onSuccess(Object value, From from) {
        OutputModuleCapabilityResp resp = (OutputModuleCapabilityResp) value;
        CardCacheManager cardCacheManager = this.activity.cacheManager;
        String str = this.activity.deviceSerial;
        OutputModuleCapResp outputModuleCapResp = resp.OutputModuleCap;
        // 输出模块的能力
        cardCacheManager.capabilityMap.put(str, outputModuleCapResp);
    }
}
