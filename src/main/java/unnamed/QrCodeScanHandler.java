/*
 * Drives a ZXing barcode scan: the constructor starts a DecodeThread and the camera preview, then
 * uses CameraHolder to request preview frames for decoding and auto-focus passes. handleMessage
 * reacts to decode results and failures, finished focus passes, and result or URL messages.
 * Whenever a result is rejected or decoding fails, it requests another frame, which keeps the loop
 * going. The state field gates the loop: PREVIEW while a frame is awaited, SUCCESS after a result,
 * and DONE after quitSynchronously. quitSynchronously stops the camera, ends the decode thread and
 * drops pending messages.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService;
import com.hikvision.hikconnect.scancode.activity.BaseQrCodeActivity;
import com.zijunlin.Zxing.Demo.view.ViewfinderView;

import java.util.Vector;

public final class QrCodeScanHandler extends Handler {

    public static final String TAG = QrCodeScanHandler.class.getSimpleName();

    public final BaseQrCodeActivity activity;
    public final DecodeThread decodeThread;
    /**
     * restartPreviewAndDecode acts only in SUCCESS, and auto focus is re-requested only in
     * PREVIEW.
     */
    public State state;

    public enum State {
        PREVIEW, SUCCESS, DONE
    }

    public QrCodeScanHandler(BaseQrCodeActivity activity, Vector<BarcodeFormat> decodeFormats,
                        String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
                new ViewfinderResultPointCallback(activity.getViewfinderView()));
        // Started here, before the first frame request targets its handler.
        decodeThread.start();
        // SUCCESS lets the restartPreviewAndDecode call below pass its state check and issue the
        // first frame and focus requests.
        state = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        CameraHolder cameraHolder = CameraHolder.instance;
        Camera camera = cameraHolder.camera;
        // The previewing flag stops startPreview from being called again on a camera that is
        // already previewing.
        if (camera != null && !cameraHolder.previewing) {
            camera.startPreview();
            cameraHolder.previewing = true;
        }
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // When one auto focus pass finishes, start another.
            if (state == State.PREVIEW) {
                // No new focus pass is requested after a result (SUCCESS) or a shutdown (DONE),
                // which ends the focus loop.
                CameraHolder.instance.requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            Logger2.logDebug(TAG, "Got restart preview message");
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            Logger2.logDebug(TAG, "Got decode succeeded message");
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = null;
            if (bundle != null) {
                barcode = (Bitmap) bundle.getParcelable("barcode_bitmap");
            }
            Object payload = message.obj;
            if (payload instanceof Result) {

                // The scan mode defaults to 1, and mode 1 accepts only QR codes; any other value
                // accepts only CODE_128.
                int sdkIndex = 1;
                HikConnectSDKService hikSDK = ARouter.getInstance().navigation(HikConnectSDKService.class);


                if (hikSDK != null) {
                    // Read under the key hc_scan_code_mode with 1 as the default, and cast to
                    // Integer below.
                    Object scanModeValue = hikSDK.getObject("hc_scan_code_mode", int.class, 1);

                    if (scanModeValue != null) {
                        sdkIndex = ((Integer) scanModeValue).intValue();
                    }
                }

                // A result in the wrong format is not reported; the state goes back to PREVIEW and
                // another frame is sent to the decode thread. For example, mode 1 with an EAN_13
                // result restarts decoding, while mode 2 with a CODE_128 result calls
                // onScanResult.
                if (sdkIndex == 1) {
                    if (((Result) message.obj).getBarcodeFormat() == BarcodeFormat.QR_CODE) {
                        activity.onScanResult(
                                ((Result) message.obj).getText());
                    } else {
                        state = State.PREVIEW;
                        CameraHolder.instance.requestPreviewFrame(
                                decodeThread.getHandler(),
                                R.id.decode);
                    }
                } else {
                    if (((Result) message.obj).getBarcodeFormat() == BarcodeFormat.CODE_128) {
                        activity.onScanResult(
                                ((Result) message.obj).getText());
                    } else {
                        state = State.PREVIEW;
                        CameraHolder.instance.requestPreviewFrame(
                                decodeThread.getHandler(),
                                R.id.decode);
                    }
                }
            } else if (payload instanceof String) {
                // A String payload is reported as it is, with no format check.
                activity.onScanResult((String) payload);
            }
        } else if (message.what == R.id.decode_failed) {
            // When one decode fails, start another.
            state = State.PREVIEW;
            CameraHolder.instance.requestPreviewFrame(
                    decodeThread.getHandler(),
                    R.id.decode);
        } else if (message.what == R.id.return_scan_result) {
            Logger2.logDebug(TAG, "Got return scan result message");
            // message.obj must be an Intent here; the activity returns it with RESULT_OK and then
            // finishes.
            activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
            activity.finish();
        } else if (message.what == R.id.launch_product_query) {
            Logger2.logDebug(TAG, "Got product query message");
            // message.obj must be a String URL; the view intent is flagged so that it is cleared
            // when the task is reset.
            String url = (String) message.obj;
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            activity.startActivity(intent);
        }
    }

    /**
     * Sets DONE first, so later auto focus or restart messages do nothing; then it stops the
     * camera, waits for the decode thread to exit and clears queued messages.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraHolder cameraHolder = CameraHolder.instance;
        Camera camera = cameraHolder.camera;
        if (camera != null && cameraHolder.previewing) {
            // Only a preview callback that is not one-shot is cleared explicitly.
            if (!cameraHolder.oneShotPreviewCallback) {
                camera.setPreviewCallback(null);
            }
            try {
                // A failing cancelAutoFocus is ignored, so the preview is still stopped.
                cameraHolder.camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                // continue
            }
            cameraHolder.camera.stopPreview();
            PreviewFrameCallback previewCallback = cameraHolder.previewCallback;
            // Both callbacks lose their target handler and message id, and previewing is reset so
            // that a later start calls startPreview again.
            previewCallback.handler = null;
            previewCallback.messageId = 0;
            FocusCallback autoFocusCallback = cameraHolder.autoFocusCallback;
            autoFocusCallback.handler = null;
            autoFocusCallback.messageId = 0;
            cameraHolder.previewing = false;
        }

        // The quit message goes to the decode thread's handler, and join waits for that thread to
        // finish; an interrupt only ends the wait.
        Message quit = Message.obtain(decodeThread.getHandler(),
                R.id.quit);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.auto_focus);
    }

    /**
     * Does nothing unless the state is SUCCESS, so repeated restart messages while a frame is
     * pending add no extra frame or focus requests. It also clears the viewfinder's result bitmap
     * and redraws the view.
     */
    public final void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraHolder.instance.requestPreviewFrame(decodeThread.getHandler(),
                    R.id.decode);
            CameraHolder.instance.requestAutoFocus(this,
                    R.id.auto_focus);
            ViewfinderView viewfinderView = activity.getViewfinderView();
            viewfinderView.resultBitmap = null;
            viewfinderView.invalidate();
        }
    }

}
