/*
 * Callback for pull-to-refresh views, told which view refreshed and whether the pull went
 * downward.
 */
package unnamed;

import android.view.View;

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase;

public interface PullRefreshListener<V extends View> {

	void onRefresh(PullToRefreshBase<V> refreshView, boolean isDownPull);

}
