package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase;

/**
 * The header or footer a pull-to-refresh view shows while it is pulled and while it refreshes. A
 * subclass gives its content with setContentView and follows the pull through the on* calls.
 */
public abstract class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context, boolean header, PullToRefreshBase.Orientation orientation) {
        super(context);
    }

    /** Inflates the layout as this view's only content. */
    public void setContentView(int layoutRes) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
    }

    /** scale is how far the view is pulled, 1 being its own height. */
    public abstract void onPull(float scale);

    public abstract void onPullToRefresh();

    public abstract void onReleaseToRefresh();

    public abstract void onRefreshing();

    public abstract void onReset();

    public abstract void onNoMoreData();
}
