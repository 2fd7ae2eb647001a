/*
 * Handles the Integer outcome of an RxJava stream for AlarmAddDevicePresenter, whose view must be
 * an AlarmAddDeviceActivity because onNext and onError both cast it. A value starts
 * AlarmMainActivity and then posts UpdatSubSystemEvent on the default EventBus. An error hides the
 * waiting dialog and shows a toast chosen by error code. Completion only hides the dialog.
 */
package unnamed;

import android.content.Intent;

import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmAddDeviceActivity;
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmAddDevicePresenter;
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmMainActivity;
import com.hikvision.hikconnect.alarmhost.scp.activity.UpdatSubSystemEvent;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.exception.AlarmHostException;

import io.reactivex.observers.DefaultObserver;

import org.greenrobot.eventbus.EventBus;

public class AlarmAddDeviceObserver extends DefaultObserver<Integer> {
    public final AlarmAddDevicePresenter presenter;

    public AlarmAddDeviceObserver(AlarmAddDevicePresenter alarmAddDevicePresenter) {
        this.presenter = alarmAddDevicePresenter;
    }

    @Override
    public void onNext(Integer num) {
        AlarmAddDeviceActivity alarmAddDeviceActivity = (AlarmAddDeviceActivity) this.presenter.view;
        Intent intent = new Intent(alarmAddDeviceActivity, AlarmMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes any activities above an existing AlarmMainActivity
        // and hands the intent to that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        alarmAddDeviceActivity.startActivity(intent);
        EventBus.getDefault().post(new UpdatSubSystemEvent());
    }

    @Override
    public void onError(Throwable th) {
        int errorCode;
        this.presenter.view.dismissWaitingDialog();
        // Only these two exception types carry an error code; any other Throwable becomes 0 and so
        // falls through to the generic failure text below. For example, a YSNetSDKException with
        // code 1223 shows detector_offline.
        if (th instanceof AlarmHostException) {
            errorCode = ((AlarmHostException) th).getErrorCode();
        } else if (th instanceof YSNetSDKException) {
            errorCode = ((YSNetSDKException) th).getErrorCode();
        } else {
            errorCode = 0;
        }
        AlarmAddDeviceActivity alarmAddDeviceActivity = (AlarmAddDeviceActivity) this.presenter.view;
        if (errorCode == 1221) {
            alarmAddDeviceActivity.showToast(alarmAddDeviceActivity.getResources().getString(R.string.alarm_adddefend_fail1));
        } else if (errorCode == 1222) {
            alarmAddDeviceActivity.showToast(alarmAddDeviceActivity.getResources().getString(R.string.alarm_adddefend_fail2));
        } else if (errorCode == 1223) {
            alarmAddDeviceActivity.showToast(alarmAddDeviceActivity.getResources().getString(R.string.detector_offline));
        } else {
            alarmAddDeviceActivity.showToast(alarmAddDeviceActivity.getResources().getString(R.string.auto_wifi_add_device_failed2));
        }
    }

    @Override
    public void onComplete() {
        this.presenter.view.dismissWaitingDialog();
    }
}
