package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hikvision.hikconnect.playui.base.view.TimeBarHorizontalScrollView;

import java.lang.ref.WeakReference;

/**
 * Checks, on the main thread, whether a time bar has stopped scrolling: message 272 asks the
 * scroll view to compare its position with the last one it saw.
 */
public class ScrollHandler extends Handler {
    private final WeakReference<TimeBarHorizontalScrollView> scrollView;

    public ScrollHandler(TimeBarHorizontalScrollView scrollView) {
        super(Looper.getMainLooper());
        this.scrollView = new WeakReference<>(scrollView);
    }

    @Override
    public void handleMessage(Message msg) {
        TimeBarHorizontalScrollView view = scrollView.get();
        if (msg.what == 272 && view != null) {
            TimeBarHorizontalScrollView.checkScrollIdle(view);
        }
    }
}
