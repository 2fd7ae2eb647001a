package unnamed;

import android.content.Context;

import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo;

/**
 * The serial-number search page as its presenter and search observer see it.
 */
public interface SerialSearchView {
    Context getContext();

    void onSearchResult(SearchDeviceInfo deviceInfo);

    void onDeviceInfoChanged(SearchDeviceInfo deviceInfo);

    /** Shows the device found, with its add button when it can be added. */
    void showDeviceState();

    void onQueryCameraFail(String serialNo, int errorCode);

    void onSerialNoValidateFail(int errorCode);

    void onErrorReceived(String message);

    void showWaitingDialog();

    void dismissWaitingDialog();

    void showToast(String content);

    /** A device that came with a failure: kept for the failure's page. */
    default void showDeviceInfo(SearchDeviceInfo deviceInfo) {
        onSearchResult(deviceInfo);
    }

    default void showDevice(SearchDeviceInfo deviceInfo) {
        onSearchResult(deviceInfo);
        showDeviceState();
    }

    default void showErrorResult(String serialNo, int errorCode) {
        onQueryCameraFail(serialNo, errorCode);
    }

    default void dismissWaiting() {
        dismissWaitingDialog();
    }
}
