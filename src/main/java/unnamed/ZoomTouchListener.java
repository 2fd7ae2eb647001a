/*
 * Pinch-to-zoom for the image shown in a ZoomGallery. On each touch it takes the ZoomImageView
 * tagged on the selected view and records the starting scale on ACTION_DOWN. On two-finger moves
 * it scales the image by the ratio of the current finger spread to the first one measured. Every
 * path returns false, so the event is never consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.hikvision.hikconnect.library.view.zoomgallery.ZoomGallery;
import com.hikvision.hikconnect.library.view.zoomgallery.ZoomImageView;

/**
 * 监听ZoomGallery的OnTouch事件
 */
public class ZoomTouchListener implements View.OnTouchListener {

    // 起始的两指距离
    public float lastDistance;

    // 缩放的源比例
    public float startScale;

    public final ZoomGallery zoomGallery;

    public ZoomTouchListener(ZoomGallery zoomGallery) {
        this.zoomGallery = zoomGallery;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (!zoomGallery.zoomEnabled) {
            return false;
        }

        View view = zoomGallery.getSelectedView();
        View tag = null;
        if (view != null) {
            tag = (View) view.getTag(R.id.tag_key_zoom_imageview);
        }

        if (tag instanceof ZoomImageView) {
            zoomGallery.currentImageView = (ZoomImageView) tag;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Resetting lastDistance makes the first two-finger move set the baseline.
                lastDistance = 0;
                startScale = zoomGallery.currentImageView.getSuppScale();
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                switch (event.getPointerCount()) {
                    case 2:
                        float x1 = event.getX(0) - event.getX(1);
                        float y1 = event.getY(0) - event.getY(1);
                        float distance = (float) Math.sqrt(x1 * x1 + y1 * y1);
                        if (lastDistance == 0) {
                            lastDistance = distance;
                            return false;
                        }
                        // With startScale 1.0, a 200 px baseline and a 300 px spread, the target
                        // scale is 1.5. The focus x, getX(1) + (getX(0) - getX(1)), is the first
                        // pointer's x; y works the same way.
                        zoomGallery.currentImageView.zoomTo(startScale * (distance / lastDistance), event.getX(1) + x1, event.getY(1) + y1);
                        break;
                }
            }
        }
        return false;
    }
}
