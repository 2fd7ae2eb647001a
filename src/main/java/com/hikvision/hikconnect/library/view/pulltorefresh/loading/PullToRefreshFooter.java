/*
 * Drives the bottom loading indicator of a pull-to-refresh list. It inflates a layout holding a
 * hint label, an extra "more" label and a loading row, then changes their text and visibility as
 * each state callback is invoked. The style chosen at construction only affects the no-more-data
 * case.
 */
package com.hikvision.hikconnect.library.view.pulltorefresh.loading;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase;

import unnamed.LoadingLayout;
import unnamed.R;

/**
 * Pull-to-refresh the footer class.
 *
 */
public class PullToRefreshFooter extends LoadingLayout {
    /**
     * The footer style
     */
    public enum Style {
        /**
         * Normal style
         */
        NORMAL,
        /**
         * More
         */
        MORE,
        /**
         * Empty.no more
         */
        EMPTY_NO_MORE
    }

    public Style style = Style.NORMAL;
    public LinearLayout loadingLayout;
    public TextView hintText;
    public TextView hintMoreText;

    /**
     * 初始化
     */
    public PullToRefreshFooter(Context context, Style style) {
        super(context, false, PullToRefreshBase.Orientation.VERTICAL);
        setContentView(R.layout.pull_to_refresh_footer_axiom2_component);

        loadingLayout = (LinearLayout) findViewById(R.id.footer_loading_layout);
        hintText = ((TextView) findViewById(R.id.footer_hint));
        hintMoreText = ((TextView) findViewById(R.id.footer_hint_more));
        // The style is stored after the views are looked up, and only onNoMoreData reads it.
        this.style = style;
    }

    @Override
    public void onNoMoreData() {
        // MORE adds the extra label, EMPTY_NO_MORE hides the hint so the text set below stays
        // invisible, and NORMAL keeps the hint visible showing the no-more text.
        if (style == Style.MORE) {
            hintMoreText.setVisibility(View.VISIBLE);
        } else if (style == Style.EMPTY_NO_MORE) {
            hintText.setVisibility(View.GONE);
        }
        hintText.setText(R.string.xlistview_footer_no_more);
    }

    @Override
    public void onPullToRefresh() {
        hintText.setText(R.string.xlistview_footer_hint_normal);
    }

    @Override
    public void onRefreshing() {
        // Swaps the hint for the loading row. onReset swaps them back.
        hintText.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReleaseToRefresh() {
        hintText.setText(R.string.xlistview_footer_hint_ready);
    }

    @Override
    public void onReset() {
        // Undoes every change made by onRefreshing and onNoMoreData, including hiding the "more"
        // label.
        hintText.setText(R.string.xlistview_footer_hint_normal);
        hintText.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        hintMoreText.setVisibility(View.GONE);
    }

    @Override
    public void onPull(float scale) {
    }
}
