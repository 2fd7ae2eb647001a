/*
 * Time-picker callback for subsystem settings. It stores the chosen late-warning time on the
 * presenter and sends it as a subsystem time update.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

import com.hikvision.hikconnect.alarmhost.axiom.view.SubsysSettingActivity;
import com.hikvision.hikconnect.alarmhost.axiom.view.SubsysSettingPresenter;
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigSubSysTimeInfo;

public class LateWarningTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final SubsysSettingActivity activity;

    public LateWarningTimeListener(SubsysSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        SubsysSettingPresenter presenter = this.activity.presenter;
        // Locale.US keeps the digits ASCII, and each field is zero-padded to two places, so 7:05
        // becomes "07:05".
        presenter.lateWarningTime = String.format(Locale.US, "%02d:%02d", Integer.valueOf(hourOfDay), Integer.valueOf(minute));
        // The new value goes into the object returned by copy(), not into
        // presenter.subSysTimeInfo. operationType is set before updateSubSysTime is called.
        ConfigSubSysTimeInfo copy = presenter.subSysTimeInfo.copy();
        copy.SubSysTime.lateWarning = presenter.lateWarningTime;
        presenter.operationType = 9;
        presenter.updateSubSysTime(copy);
    }
}
