/*
 * View contract for playback screens, adding progress, loading, speed, retry and thumbnail display
 * to BaseView.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface PlayerView extends BaseView {

    void showProgress(int percent);

    void hideLoading();

    void setSpeed(int speed);

    void onRetry();

    void showThumbnail(Drawable drawable);
}
