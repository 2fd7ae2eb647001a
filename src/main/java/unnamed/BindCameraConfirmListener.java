/*
 * Handles confirmation in the detector camera-binding dialog. It closes the dialog, then either
 * ends the activity with RESULT_OK or asks the presenter's API to add a zone IPC for the
 * activity's device serial and zone ID.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.hikvision.hikconnect.alarmhost.scp.activity.DetectorBindCameraActivity;
import com.hikvision.hikconnect.alarmhost.scp.activity.DetectorBindCameraActivityPresenter;

import io.reactivex.Observable;

public class BindCameraConfirmListener implements DialogInterface.OnClickListener {

    public final DetectorBindCameraActivity activity;

    public BindCameraConfirmListener(DetectorBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed only while the activity is still alive; the branch below runs
        // either way.
        if (!this.activity.isFinishing()) {
            dialog.dismiss();
        }
        // With finishDirectly set, the activity closes with RESULT_OK and no request is sent.
        if (!this.activity.finishDirectly) {
            DetectorBindCameraActivityPresenter presenter = this.activity.presenter;
            String deviceSerial = this.activity.deviceSerial;
            int zoneId = this.activity.zoneId;
            // 添加防区ipc
            Observable addDefendIpc = presenter.api.addDefendIpc(deviceSerial, "", zoneId, 0);
            // 显示加载框
            presenter.view.showWaitingDialog();
            // The waiting dialog is shown before subscribing, and handling the request's outcome
            // is left to AddDefendIpcObserver.
            presenter.subscribe(addDefendIpc, new AddDefendIpcObserver(presenter));
        } else {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

}
