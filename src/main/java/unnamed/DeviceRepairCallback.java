/*
 * Passes each new long value to the repair presenter's view as its decimal text, so 42 is shown as
 * 42.
 */
package unnamed;

import com.hikvision.hikconnect.add.search.illegalcode.DeviceRepairPresenter;

public final class DeviceRepairCallback implements LongValueListener {
    public final DeviceRepairPresenter presenter;

    public DeviceRepairCallback(DeviceRepairPresenter deviceRepairPresenter) {
        this.presenter = deviceRepairPresenter;
    }

    @Override
    public void onValueChanged(long j) {
        this.presenter.view.showValue(String.valueOf(j));
    }
}
