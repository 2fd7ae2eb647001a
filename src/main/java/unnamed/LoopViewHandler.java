package unnamed;

import android.os.Handler;
import android.os.Message;

import com.hikvision.hikconnect.library.view.loopview.LoopView;

public final class LoopViewHandler extends Handler {
    public final LoopView loopView;

    public LoopViewHandler(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        // 1000: redraw, 2000: fling, 3000: notify the selected item
        if (i != 1000) {
            if (i != 2000) {
                // Message 3000 does nothing without a listener. Otherwise the selection task runs;
                // the message itself comes 200 ms after the last turn.
                if (i == 3000 && this.loopView.itemSelectedListener != null) {
                    this.loopView.post(new LoopViewScrollTask(this.loopView));
                }
                return;
            }
            this.loopView.smoothScroll(LoopView.ACTION.FLING);
            return;
        }
        this.loopView.invalidate();
    }
}
