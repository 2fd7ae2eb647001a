package unnamed;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame of the scanner's camera to the handler asked for it
 * ({@link CameraHolder#requestPreviewFrame}): message {@link #messageId} with the frame's width and
 * height and its bytes.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {

    public Handler handler;
    public int messageId;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (!CameraHolder.instance.oneShotPreviewCallback) {
            camera.setPreviewCallback(null);
        }
        if (handler != null && size != null) {
            handler.obtainMessage(messageId, size.width, size.height, data).sendToTarget();
            handler = null;
        }
    }
}
