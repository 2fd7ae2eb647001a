/*
 * Callbacks a live-play item implements to show loading, errors and the current noise-cancelling
 * level.
 */
package unnamed;

import com.hikvision.hikconnect.playui.base.component.noisecancelling.NoiseCancellingLevel;

public interface NoiseCancellingView extends LivePlayItem {
    void showLoading();

    void hideLoading();

    void setNoiseCancellingLevel(NoiseCancellingLevel level);

    void showError();
}
