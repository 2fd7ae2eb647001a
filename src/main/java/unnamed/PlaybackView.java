package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.TextureView;

/** The playback half of the clip download page, as its PlaybackPresenter drives it. */
public interface PlaybackView {

    void registerPresenter(AliasNamePresenterContract presenter);

    void setCoverImage(Bitmap bitmap);

    void resetLoadingState();

    void showLoadingProgress(int progress);

    TextureView getPlayView();

    int getBackgroundRes();

    void setPlaybackTime(long timeInMillis);

    void resetPlayState();

    void showPlayError(int errorCode);

    /** Playback has started (or resumed, with no message): the loading overlays go. */
    void handleMessage(Message msg);
}
