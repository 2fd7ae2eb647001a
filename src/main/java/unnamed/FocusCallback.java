package unnamed;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Tells the handler asked for it ({@link CameraHolder#requestAutoFocus}) that one auto focus pass
 * of the scanner's camera ended, a moment later, so that the scan loop starts the next.
 */
public final class FocusCallback implements Camera.AutoFocusCallback {

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    public Handler handler;
    public int messageId;

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(messageId, success), AUTO_FOCUS_INTERVAL_MS);
            handler = null;
        }
    }
}
