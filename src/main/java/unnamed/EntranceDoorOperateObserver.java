/*
 * Handles the result of a door operation request and routes it to the entrance door dialog through
 * the presenter's view. An ISAPI response with status code 1 counts as success: it updates the
 * cached door status and notifies listeners. Any other response, or a thrown error, is shown as a
 * numeric error code.
 */
package unnamed;

import com.google.common.base.Optional;
import com.hikvision.hikconnect.entrance.main.EntranceDoorOperateDialog;
import com.hikvision.hikconnect.entrance.main.EntranceDoorOperateDialogPresent;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.exception.AlarmHostException;
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes;
import com.ys.devicemgr.model.filter.DeviceStatusInfo;

import io.reactivex.observers.DefaultObserver;

import org.greenrobot.eventbus.EventBus;

public class EntranceDoorOperateObserver extends DefaultObserver<Optional<NormalIsapiRes>> {
    public final EntranceDoorOperateDialogPresent presenter;

    public EntranceDoorOperateObserver(EntranceDoorOperateDialogPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Optional<NormalIsapiRes> normalIsapiResOptional) {
        // An empty Optional produces no feedback at all.
        if (normalIsapiResOptional.isPresent()) {
            if (normalIsapiResOptional.get().statusCode == 1) {
                // The cached status info may be absent; the rest of the success path still runs
                // without it.
                DeviceStatusInfo deviceStatusInfo = presenter.model.getStatusInfo();

                if (deviceStatusInfo != null) {
                    deviceStatusInfo.getOptionals().setAcsDoorStatus(0);
                    deviceStatusInfo.save();
                }
                ((EntranceDoorOperateDialog) presenter.view).onSuccess();
                EventBusHelper.postRefreshEvent(EventBus.getDefault());
                // Drops any pending handler message of type 2 so that it does not fire after
                // success.
                presenter.handler.removeMessages(2);
            } else {
                // This one device error code is shown to the view as code 4; all other codes pass
                // through unchanged.
                if (normalIsapiResOptional.get().errorCode == 0x60000012) {
                    ((EntranceDoorOperateDialog) presenter.view).showError(4);
                } else {
                    ((EntranceDoorOperateDialog) presenter.view).showError(normalIsapiResOptional.get().errorCode);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Exceptions other than these two SDK types are reported as code 0.
        int errorCode = 0;
        if (e instanceof  YSNetSDKException) {
            errorCode = ((YSNetSDKException) e).getErrorCode();
        } else if (e instanceof AlarmHostException) {
            errorCode = ((AlarmHostException) e).getErrorCode();
        }
        ((EntranceDoorOperateDialog) presenter.view).showError(errorCode);
    }

    @Override
    public void onComplete() {

    }
}
