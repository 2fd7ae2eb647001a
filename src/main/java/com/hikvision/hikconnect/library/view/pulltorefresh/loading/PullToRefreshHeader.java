/*
 * Drives the top indicator of a pull-to-refresh list, including a co-branding view whose content
 * is shared by all headers. Static fields cache the latest co-branding values and a list of weak
 * references tracks the headers. Each constructor snapshots the cache and applies it in a posted
 * runnable. The first constructor registers onCoBrandingRefresh with the Axiom2Service, so later
 * updates overwrite the cache and are posted to every live header. The other callbacks set the
 * hint text, arrow, progress bar and "more" label according to Style and state.
 */
package com.hikvision.hikconnect.library.view.pulltorefresh.loading;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import com.hikvision.hikconnect.axiom2.widget.CoBrandingView;
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.LoadingLayout;
import unnamed.R;

/**
 * Pull-to-refresh the header class.
 *
 */
public class PullToRefreshHeader extends LoadingLayout {
    /**
     * NORMAL keeps the time row INVISIBLE, so it still takes space, until setLastRefreshTime shows
     * it. NO_TIME and MORE remove the row.
     */
    public enum Style {
        /**
         * Normal style
         */
        NORMAL,
        /**
         * The last refresh time hidden
         */
        NO_TIME,
        /**
         * More
         */
        MORE,
    }

    /**
     * Holds weak references so this static list does not keep headers alive. Cleared entries are
     * skipped in onCoBrandingRefresh and removed when a new header is added.
     */
    public static ArrayList<WeakReference<PullToRefreshHeader>> headerInstances = new ArrayList<>();
    /**
     * Set once the first header registers the listener. Nothing shown resets it, so every later
     * header relies on that single registration.
     */
    public static boolean listenerRegistered = false;

    /**
     * Per-header logo key last applied to coBrandingView, compared against incoming keys to skip
     * re-rendering.
     */
    public String lastLogoKey = null;

    /**
     * Latest values received by onCoBrandingRefresh. They stay null until the first refresh
     * arrives, and each new header reads them to initialise itself.
     */
    public static String coBrandingTitle = null;
    public static String coBrandingLogo = null;
    public static String coBrandingSubtitle = null;

    /**
     * Defaults to false, so headers built before any refresh hide co-branding. It is unboxed into
     * coBrandingShown inside the posted runnable.
     */
    public static Boolean coBrandingVisibleCache = false;
    /**
     * Per-header copy that onRefreshing uses to restore the co-branding visibility.
     */
    public boolean coBrandingShown = false;

    public Style style = Style.NORMAL;
    public CoBrandingView coBrandingView;
    public TextView arrowView;
    public ProgressBar progressBar;
    public TextView hintView;
    public TextView timeView;
    public ViewGroup timeLayout;
    public TextView hintMoreView;

    /**
     * 初始化
     */
    public PullToRefreshHeader(Context context, Style style) {
        super(context, true, PullToRefreshBase.Orientation.VERTICAL);
        setContentView(R.layout.pull_to_refresh_header_axiom2_component);
        coBrandingView = (CoBrandingView) findViewById(R.id.logo);
        arrowView = (TextView) findViewById(R.id.arrow_tv);
        hintView = (TextView) findViewById(R.id.header_hint);
        timeView = (TextView) findViewById(R.id.header_time);
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        timeLayout = (ViewGroup) findViewById(R.id.header_time_layout);
        hintMoreView = (TextView) findViewById(R.id.header_hint_more);

        if (style == Style.NO_TIME) {
            timeLayout.setVisibility(View.GONE);
        } else if (style == Style.MORE) {
            timeLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.INVISIBLE);
        }
        this.style = style;

        // Add to instance list
        for (int i = headerInstances.size() - 1; i >= 0; i--) {
            // Walks the list backwards so that removing index i does not shift entries not yet
            // visited.
            if (headerInstances.get(i).get() == null) {
                headerInstances.remove(i);
            }
        }
        headerInstances.add(new WeakReference<>(this));

        // Copies the statics into finals so the posted runnable applies the values cached at
        // construction time.
        final Boolean coBrandingVisible = coBrandingVisibleCache;
        final String coBrandingTitleRef = coBrandingTitle;
        final String coBrandingSubtitleRef = coBrandingSubtitle;
        final String coBrandingLogoRef = coBrandingLogo;

        // Set co-branding
        post(new Runnable() {
            @Override
            public void run() {
                coBrandingShown = coBrandingVisible;
                if (coBrandingShown) {
                    coBrandingView.setVisibility(View.VISIBLE);
                    // The view is re-rendered only when the logo key differs from the last applied
                    // one. A null logo key matches nothing, so it re-renders on every pass.
                    if (lastLogoKey == null || !lastLogoKey.equals(coBrandingLogoRef)) {
                        // Unlike onCoBrandingRefresh, this path re-renders only on a logo-key
                        // change, never because the title or subtitle changed.
                        coBrandingView.refreshCoBranding(true, coBrandingTitleRef, coBrandingSubtitleRef);
                        lastLogoKey = coBrandingLogoRef;
                    }
                } else {
                    coBrandingView.setVisibility(View.GONE);
                }
            }
        });


        // Register listener
        if (!listenerRegistered) {
            // The static method reference captures no header, so the one registration serves all
            // instances through headerInstances.
            ARouter.getInstance().navigation(Axiom2Service.class).registerCoBrandingRefreshListener(PullToRefreshHeader::onCoBrandingRefresh);
            listenerRegistered = true;
        }
    }

    /**
     * Caches the new co-branding values and applies them to every live header.
     */
    public static void onCoBrandingRefresh(final boolean coBrandingVisible, final String coBrandingTitle, final String coBrandingSubtitle, final String coBrandingLogo) {
        // Computed before the statics are overwritten, so it compares the old cached text with the
        // new text. TextUtils.equals treats two nulls as equal. Example: a cached title "A" with
        // incoming "B" gives true and forces a re-render even when the logo key is unchanged.
        final boolean textChanged = !TextUtils.equals(PullToRefreshHeader.coBrandingTitle, coBrandingTitle)
                || !TextUtils.equals(PullToRefreshHeader.coBrandingSubtitle, coBrandingSubtitle);
        PullToRefreshHeader.coBrandingTitle = coBrandingTitle;
        PullToRefreshHeader.coBrandingLogo = coBrandingLogo;
        PullToRefreshHeader.coBrandingVisibleCache = coBrandingVisible;
        PullToRefreshHeader.coBrandingSubtitle = coBrandingSubtitle;

        // Posts one runnable per header still referenced. Cleared entries are skipped here but
        // only removed by the constructor.
        for (WeakReference<PullToRefreshHeader> headerWeakRef : headerInstances) {
            if (headerWeakRef.get() != null) {
                final PullToRefreshHeader header = headerWeakRef.get();

                header.post(new Runnable() {
                    @Override
                    public void run() {
                        header.coBrandingShown = coBrandingVisible;
                        if (header.coBrandingShown) {
                            header.coBrandingView.setVisibility(View.VISIBLE);
                            // Re-renders when the text changed, when no logo has been applied yet,
                            // or when the logo key differs.
                            if (textChanged || header.lastLogoKey == null || !header.lastLogoKey.equals(coBrandingLogo)) {
                                header.coBrandingView.refreshCoBranding(true, coBrandingTitle, coBrandingSubtitle);
                                header.lastLogoKey = coBrandingLogo;
                            }
                        } else {
                            header.coBrandingView.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onNoMoreData() {
        // Only MORE reacts here, and it reuses the footer's no-more string. Other styles leave the
        // header unchanged.
        if (style == Style.MORE) {
            hintMoreView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_no_more);
        }
    }

    @Override
    public void onPullToRefresh() {
        if (style == Style.MORE) {
            hintView.setText(R.string.xlistview_header_hint_more);
        } else {
            hintView.setText(R.string.xlistview_header_hint_normal);
        }
        arrowView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshing() {
        // Hides the arrow and shows the progress bar. onReset reverses both.
        hintView.setText(R.string.xlistview_header_hint_loading);
        arrowView.setVisibility(View.GONE);
        // Restores the co-branding visibility last applied by the constructor or by a refresh.
        if (coBrandingShown) {
            coBrandingView.setVisibility(View.VISIBLE);
        } else {
            coBrandingView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReleaseToRefresh() {
        if (style == Style.MORE) {
            // MORE borrows the footer's ready string instead of the header's.
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else {
            hintView.setText(R.string.xlistview_header_hint_ready);
        }
    }

    @Override
    public void onReset() {
        if (style == Style.MORE) {
            hintView.setText(R.string.xlistview_header_hint_more);
        } else {
            hintView.setText(R.string.xlistview_header_hint_normal);
        }

        // INVISIBLE keeps the arrow's space so the layout does not jump, and onPullToRefresh shows
        // it again. Co-branding visibility is left unchanged.
        arrowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);
        hintMoreView.setVisibility(View.GONE);
    }

    @Override
    public void onPull(float scale) {
    }

    /**
     * Used to maintain the last refresh time
     *
     * @param lastRefreshTime the last refresh time
     */
    public void setLastRefreshTime(CharSequence lastRefreshTime) {
        // Makes the time row visible for every style, overriding the GONE set in the constructor
        // for NO_TIME and MORE.
        timeView.setText(lastRefreshTime);
        timeLayout.setVisibility(View.VISIBLE);
    }
}
