/*
 * Plugs a platform ScrollView into the pull-to-refresh base through createRefreshableView, leaving
 * pull-start readiness to the base.
 */
package com.hikvision.hikconnect.library.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** A ScrollView that refreshes when pulled at its start. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        // Sharing attrs lets the widget's XML attributes reach the inner ScrollView too.
        return new ScrollView(context, attrs);
    }
}
