package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.hikvision.hikconnect.scancode.activity.BaseQrCodeActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The scan page's decoding thread: it takes the camera's preview frames (R.id.decode, the frame's
 * bytes with its width and height; the luminance is the frame's first plane) and hands the page's
 * handler decode_succeeded with the code found, or decode_failed. R.id.quit ends it.
 */
public final class DecodeThread extends Thread {

    private final BaseQrCodeActivity activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(BaseQrCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
                        ResultPointCallback resultPointCallback) {
        this.activity = activity;
        // With no formats given, the two that the page takes: QR codes and CODE_128 bar codes.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
            decodeFormats.add(BarcodeFormat.CODE_128);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    /** The thread's handler, once its looper runs. */
    public Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        final MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == R.id.quit) {
                    Looper.myLooper().quit();
                }
            }
        };
        handlerReady.countDown();
        Looper.loop();
    }

    private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        Handler pageHandler = activity.getHandler();
        if (pageHandler == null) {
            return;
        }
        if (result != null) {
            Message.obtain(pageHandler, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(pageHandler, R.id.decode_failed).sendToTarget();
        }
    }
}
