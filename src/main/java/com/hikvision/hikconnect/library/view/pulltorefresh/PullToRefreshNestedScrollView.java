/*
 * Plugs an androidx NestedScrollView into the pull-to-refresh base through createRefreshableView,
 * keeping the base's own pull-start check.
 */
package com.hikvision.hikconnect.library.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/** A NestedScrollView that refreshes when pulled at its start. */
public class PullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> {

    public PullToRefreshNestedScrollView(Context context) {
        super(context);
    }

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        // The widget's XML attributes are passed on, so they also style the inner scroll view.
        return new NestedScrollView(context, attrs);
    }
}
