/*
 * Receives the outcome of an asynchronous add-device request made through the presenter and reacts
 * on the presenter's view. Either outcome first closes the waiting dialog. Success returns to the
 * main alarm screen and broadcasts a subsystem refresh event. Failures go to the error helper
 * under the conditions noted in onError.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmAddDeviceActivity;
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmAddDevicePresenter;
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmMainActivity;
import com.hikvision.hikconnect.alarmhost.scp.activity.UpdatSubSystemEvent;
import com.hikvision.hikconnect.network.restful.exception.BaseException;
import com.hikvision.hikconnect.sdk.exception.AlarmHostException;
import com.hikvision.hikconnect.axiom2.constant.ExtDevType;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.From;
import com.ys.ezdatasource.Null;

import org.greenrobot.eventbus.EventBus;

public class AlarmAddDeviceListener extends AsyncListener<Null, BaseException> {
    /**
     * The presenter whose view shows the waiting dialog and is cast to the add-device activity in
     * both callbacks.
     */
    public final AlarmAddDevicePresenter presenter;
    /**
     * The device type is kept so that errors can be checked against ExtDevType.
     */
    public final int deviceType;

    public AlarmAddDeviceListener(AlarmAddDevicePresenter alarmAddDevicePresenter, int i) {
        this.presenter = alarmAddDevicePresenter;
        this.deviceType = i;
    }

    @Override // com.ys.ezdatasource.AsyncListener
    public void onError(BaseException baseException) {
        // Runs the base listener's own error handling before this class touches the view.
        super.onError(baseException);
        this.presenter.view.dismissWaitingDialog();
        // Only AlarmHostException codes reach the error helper, and only for a type ExtDevType
        // recognises. Any other error just closes the dialog.
        if (baseException instanceof AlarmHostException) {
            int errorCode = baseException.getErrorCode();
            AlarmAddDeviceActivity activity = (AlarmAddDeviceActivity) this.presenter.view;
            if (ExtDevType.getDeviceType(this.deviceType) != null) {
                AlarmHostErrorHelper.handleError(errorCode, activity);
            }
        }
    }

    @Override // com.ys.ezdatasource.AsyncListener
    public void onResult(Null result, From from) {
        this.presenter.view.dismissWaitingDialog();
        Activity activity = (AlarmAddDeviceActivity) this.presenter.view;
        Intent intent = new Intent(activity, AlarmMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing main screen in the task. It finishes
        // the screens stacked above it and delivers the intent to that instance instead of
        // creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Posted on the default bus after navigation starts, so subscribers can refresh subsystem
        // data once the add has succeeded.
        EventBus.getDefault().post(new UpdatSubSystemEvent());
    }
}
