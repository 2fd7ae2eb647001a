package com.hikvision.hikconnect.axiom2.arouter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo;

import com.hikvision.hikconnect.axiom2.setting.remotelog.AuthorizationDetail;

import io.reactivex.Observable;
import unnamed.ArmStatusInfo;
import unnamed.CardReaderSettingView;

/**
 * What the alarm panel screens need from the rest of the app: the device and account, the pages
 * outside the panel module, and the meaning of panel errors.
 */
public interface Axiom2Service extends IProvider {

    /**
     * 1 for the home user app, 2 for the installer app.
     */
    int getAppType();

    /**
     * Keeps, for the signed-in user, when the last signal test started and how long it ran (a JSON
     * text), so that a test page opened again knows whether one still runs.
     */
    void saveSignalTestTimeSpByUser(android.content.Context context, String value);

    boolean isTablet();

    /**
     * The panel as the app's device list knows it, or null when the list has no such device.
     */
    ArmStatusInfo getHCDeviceInfo(String deviceId);

    UserInfo getHCUserInfo();

    /**
     * The telephone code of the app's area, without "+", which a new phone number starts with.
     */
    String getPhoneCode();

    /**
     * How the user signed in to the app (AppPreferences.loginMode): 2 with an account of the app.
     */
    int getLoginMode();

    /**
     * The camera channels that the app's device list holds for the device with this serial.
     */
    java.util.List<unnamed.CameraItem> getHCCameraList(String deviceSerial);

    int getGroupPushStatus(String deviceId);

    /**
     * The panel error code a failed request carries, or -1.
     */
    int getISAPIError(Throwable e);

    /**
     * Tells the user what went wrong with a request, unless showError is false.
     */
    void handleISAPIError(Throwable e, CardReaderSettingView view, boolean showError);

    /**
     * Records a button press for the app's usage statistics.
     */
    void onBtnEvent(int eventId);

    void startLoadingRecord();

    int getAxiom2MainTitleRightButtonRes(boolean needSdCardConfig);

    int getAxiom2MainTitleRightButton2Res();

    void Axiom2MainTitleRightButtonClick(Activity activity, View button);

    void axiom2MainTitleRightButton2Click(Activity activity, String deviceId);

    void gotoMainTab(Context context, boolean refresh, boolean clearTop);

    void refreshHCHome(String deviceId, int type);

    void gotoUpgradeOneDevice(Context context, String deviceId);

    void openApModeScreenByReconfig(Activity activity, String deviceId, String deviceType);

    void openApModeScreenByReconfig(Activity activity, String deviceId, String model, boolean useWebConfig);

    void gotoWebActivity(Context context, String url);

    void gotoLiveView(Activity activity, String deviceId, int state);

    void loadPhoto(Context context, ImageView view, String path);

    void loadRes(Context context, ImageView view, int resId);

    /**
     * The installer's branding changed: shown or not, title, subtitle and logo.
     */
    interface CoBrandingRefreshListener {
        void onCoBrandingRefresh(boolean visible, String title, String subtitle, String logo);
    }

    void registerCoBrandingRefreshListener(CoBrandingRefreshListener listener);

    /**
     * The add page that is open, told when the user asks how to add its device; null when none is.
     */
    HowToClickCallback getHowToClickCallback();

    void setHowToClickCallback(HowToClickCallback callback);

    /**
     * The cloud's remote log collection of the panel; getAuthorizationDetails reads its answer.
     */
    Observable<Object> getMandateLogInfo(String deviceSerial);

    /**
     * Starts the remote log collection of the panel for the given minutes.
     */
    Observable<Object> saveMandateLog(String deviceSerial, int minutes);

    Observable<Object> invalidMandateLog(String deviceSerial);

    /**
     * The collection state in an answer of getMandateLogInfo, or null for any other answer.
     */
    AuthorizationDetail getAuthorizationDetails(Object response);

    /**
     * Renames the panel; answers an empty text once it is renamed, else the message to show. It
     * blocks until the panel answers.
     */
    String updateDeviceName(Activity activity, String deviceId, String deviceName);
    /**
     * Takes the panel out of the account (for a shared panel, ends the share); emits once done.
     */
    Observable<Object> getDeleteDeviceObservable(String deviceId, boolean isShared);
    /**
     * The panel was deleted: the app forgets it and returns to its device list.
     */
    void deleteDeviceSuccess(Activity activity, String deviceId);
    /**
     * Deletes the panel from a page of the installer app.
     */
    void deleteDevice(Activity activity, String deviceId);
    /**
     * Whether the app offers the panel's alarm line switch.
     */
    boolean supportLine();
    Observable<Object> getLineStatusObservable(String deviceId);
    /**
     * The line state in an answer of getLineStatusObservable: 0 off, 1 on.
     */
    int getLineStatus(Object response);
    void gotoLineSwitchForResult(Activity activity, int status, String deviceId, int requestCode);
    /**
     * The trust service of the panel: its service details, the page of a trust request waiting
     * for the user, and the page that lets an installer host the panel.
     */
    void gotoServiceDetailActivity(Activity activity, String deviceSerial);
    void toDeviceSettingWaitForTrust(Activity activity, String deviceSerial, String deviceName);
    void toHostingDevicePage(Activity activity, String deviceSerial);
    /**
     * The installer app's maintenance and upgrade pages of the panel.
     */
    void goToDeviceMaintain(Activity activity, String deviceSerial, boolean logOrStateCheck);
    void goToDeviceUpdate(Activity activity, String deviceSerial);
    /**
     * Asks for the user's PIN; the page gets RESULT_OK under requestCode once it is right.
     */
    void gotoVerifyPinCodeForResult(Activity activity, int requestCode, String deviceId, int userId);
}
