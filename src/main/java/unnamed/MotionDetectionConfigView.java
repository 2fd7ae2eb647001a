package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.req.SetMotionAreaReq;

/**
 * The page that shows and saves a camera's motion detection area, as its presenter
 * (IPCMotionDetectionConfigPresenter) and MotionDetectionObserver call it. The two pages name
 * their steps differently (the grid page showConfigSuccess, showMotionAreas …, the polygon page
 * onConfigureSuccess, onMotionAreaLoaded …): each presenter call reaches both names, and a page
 * overrides the ones it has.
 */
public interface MotionDetectionConfigView {

    Context getContext();

    void showWaitingDialog();

    void dismissWaitingDialog();

    /**
     * The area as loaded: one byte a cell, row by row, and the regions drawn on it (or null). The
     * polygon page takes the sizes in this order, as its save hands them back (its defaults, 18 and
     * 22, say so); the grid page takes its columns first.
     */
    default void showMotionArea(byte[] area, int rowNum, int columnNum, SetMotionAreaReq.MotionDetectionLayout.layout.RegionList regions) {
        showMotionAreas(area, columnNum, rowNum, regions);
        onMotionAreaLoaded(area, rowNum, columnNum, regions);
    }

    default void onLoadMotionAreaFailed(int errorCode) {
        showLoadFailed(errorCode);
        onLoadFailed(errorCode);
    }

    default void onSetMotionAreaSucceeded() {
        showConfigSuccess();
        onConfigureSuccess();
    }

    default void onSetSuccess() {
        onSetMotionAreaSucceeded();
    }

    default void onSetMotionAreaFailed(int errorCode) {
        showConfigFailed(errorCode);
        onConfigureFailed(errorCode);
    }

    default void showSetError(int errorCode) {
        onSetMotionAreaFailed(errorCode);
    }

    default void showDetectionPicture(Bitmap bitmap) {
        showBackgroundImage(bitmap);
        setSnapshot(bitmap);
    }

    default void showMotionAreas(byte[] area, int columnNum, int rowNum, SetMotionAreaReq.MotionDetectionLayout.layout.RegionList regions) {
    }

    default void onMotionAreaLoaded(byte[] area, int gridWidth, int gridHeight, SetMotionAreaReq.MotionDetectionLayout.layout.RegionList regions) {
    }

    default void showLoadFailed(int errorCode) {
    }

    default void onLoadFailed(int errorCode) {
    }

    default void showConfigSuccess() {
    }

    default void onConfigureSuccess() {
    }

    default void showConfigFailed(int errorCode) {
    }

    default void onConfigureFailed(int errorCode) {
    }

    default void showBackgroundImage(Bitmap bitmap) {
    }

    default void setSnapshot(Bitmap bitmap) {
    }
}
