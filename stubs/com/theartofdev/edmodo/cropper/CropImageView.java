// Stand-in for the image cropper library's CropImageView (not served by a registry here): an
// ImageView that crops the largest centred region of its bitmap with the set aspect ratio and
// hands the result to its listener on the main thread. Only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private Bitmap source;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    /**
     * The guidelines are only stored here; no crop overlay draws them.
     */
    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void getCroppedImageAsync() {
        final CropResult result;
        if (source == null) {
            result = new CropResult(null, new IllegalStateException("no image"));
        } else {
            int width = source.getWidth();
            int height = source.getHeight();
            if (fixedAspectRatio) {
                if (width * aspectY > height * aspectX) {
                    width = height * aspectX / aspectY;
                } else {
                    height = width * aspectY / aspectX;
                }
            }
            int left = (source.getWidth() - width) / 2;
            int top = (source.getHeight() - height) / 2;
            result = new CropResult(Bitmap.createBitmap(source, left, top, width, height), null);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onCropImageComplete(this, result);
        });
    }
}
