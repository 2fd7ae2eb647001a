package com.hikvision.hikconnect.library.view.pulltorefresh;

import android.view.View;

/**
 * A view that refreshes when its content is pulled past its start (down) or its end (up).
 */
public interface IPullToRefresh<T extends View> {

    /** The ends that may be pulled. */
    enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Where a pull stands. */
    enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        MANUAL_REFRESHING
    }

    Mode getMode();

    void setMode(Mode mode);

    State getState();

    boolean isRefreshing();

    void setRefreshing(boolean doScroll);

    void onRefreshComplete();

    T getRefreshableView();
}
