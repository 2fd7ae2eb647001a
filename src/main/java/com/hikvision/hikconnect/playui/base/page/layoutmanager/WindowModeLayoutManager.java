package com.hikvision.hikconnect.playui.base.page.layoutmanager;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.hikconnect.playui.base.page.WindowMode;
import com.hikvision.hikconnect.playui.base.playview.PlayView;

import unnamed.PlaySourceAdapter;

/**
 * Lays the play windows out in pages: each page holds {@link WindowMode#getWindowCount()} windows,
 * {@link WindowMode#getRow()} in a row, and the pages follow each other horizontally. A window is
 * as high as its width times the window ratio; a ratio of 0 shares the height out between the
 * rows.
 */
public class WindowModeLayoutManager extends RecyclerView.LayoutManager {

    protected final Context context;
    protected float scale = 1f;
    private WindowMode windowMode = WindowMode.ONE;
    private float aspectRatio = 9 / 16f;
    private int gravity = Gravity.TOP;
    private int scrollOffset;
    private RecyclerView recyclerView;
    private PlaySourceAdapter adapter;

    public WindowModeLayoutManager(Context context) {
        this.context = context;
    }

    public WindowMode getWindowMode() {
        return windowMode;
    }

    /**
     * Keeps the page that holds the first window of the current page.
     */
    public void setWindowMode(WindowMode windowMode) {
        if (this.windowMode != windowMode) {
            int firstIndex = getPageIndex() * this.windowMode.getWindowCount();
            this.windowMode = windowMode;
            scrollOffset = getPageWidth() * (firstIndex / windowMode.getWindowCount());
        }
        // The adapter fills the last page up with empty windows, each of which offers a channel; its listeners (the
        // page indicator) count the pages of the new mode.
        if (adapter != null) {
            adapter.columnCount = windowMode.getWindowCount();
            adapter.alignToColumns(true);
        }
        requestLayout();
    }

    public void switchWindowMode(WindowMode windowMode) {
        setWindowMode(windowMode);
    }

    /**
     * Picks the smallest mode that shows the given number of windows on one page.
     */
    public void setWindowCount(int count) {
        for (WindowMode mode : WindowMode.values()) {
            if (mode.getWindowCount() >= count) {
                setWindowMode(mode);
                return;
            }
        }
        setWindowMode(WindowMode.SIXTEEN);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public float getRatio() {
        return getAspectRatio();
    }

    public void setRatio(float ratio) {
        setAspectRatio(ratio);
    }

    public float getCurrentRatio() {
        return getWindowRatio();
    }

    /**
     * Height of a window over its width; 0 fills the height.
     */
    public float getWindowRatio() {
        return getAspectRatio();
    }

    /** The space kept above the windows in portrait (the page's title, and a tip under it), in pixels. */
    public int getItemHeight() {
        return 0;
    }

    public void setItemHeight(int height) {
    }

    /** The window's height over its width. */
    public float getScale() {
        return getAspectRatio();
    }

    public void setScale(float scale) {
        setAspectRatio(scale);
    }

    public void updateScale(float scale) {
        this.scale = scale;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public int getPageIndex() {
        int width = getPageWidth();
        return width <= 0 ? 0 : (scrollOffset + width / 2) / width;
    }

    public int getPageCount() {
        int count = windowMode.getWindowCount();
        return (getItemCount() + count - 1) / count;
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Place of the window at the given adapter position, relative to the start of its page.
     */
    public Rect getWindowRect(int position) {
        int count = windowMode.getWindowCount();
        int row = windowMode.getRow();
        int rows = (count + row - 1) / row;
        int index = position % count;
        int width = getPageWidth() / row;
        float ratio = getWindowRatio();
        // The title's space is kept in portrait; in landscape the title lies over the windows.
        int offset = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : getItemHeight();
        int space = getHeight() - getPaddingTop() - getPaddingBottom() - offset;
        int height = ratio > 0 ? (int) (width * ratio) : space / rows;
        int top = getPaddingTop() + offset;
        if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            top += Math.max(0, (space - height * rows) / 2);
        }
        int left = getPaddingLeft() + (index % row) * width;
        top += (index / row) * height;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        adapter = newAdapter instanceof PlaySourceAdapter ? (PlaySourceAdapter) newAdapter : null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            scrollOffset = 0;
            return;
        }
        int pageWidth = getPageWidth();
        scrollOffset = Math.max(0, Math.min(scrollOffset, getMaxOffset(itemCount)));
        int count = windowMode.getWindowCount();
        for (int i = 0; i < itemCount; i++) {
            Rect rect = getWindowRect(i);
            View child = recycler.getViewForPosition(i);
            // A window whose player its page handed to another page (full screen, PlayFragment.onPause) is bound
            // again when the page lays out on its return (PlayFragment.onResume), once that page has left the
            // player for it, and so takes its player back.
            if (child instanceof PlayView && adapter != null && adapter.takesLeftController((PlayView) child)
                    && PlaySourceAdapter.controllers.containsKey(((PlayView) child).getPlaySource())) {
                recycler.bindViewToPosition(child, i);
            }
            addView(child);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
            int offset = (i / count) * pageWidth - scrollOffset;
            layoutDecorated(child, rect.left + offset, rect.top, rect.right + offset, rect.bottom);
        }
    }

    private int getMaxOffset(int itemCount) {
        int count = windowMode.getWindowCount();
        int pages = (itemCount + count - 1) / count;
        return Math.max(0, (pages - 1) * getPageWidth());
    }

    @Override
    public boolean canScrollHorizontally() {
        return getItemCount() > windowMode.getWindowCount();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dx, getMaxOffset(state.getItemCount())));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollOffset = getPageWidth() * (position / windowMode.getWindowCount());
        requestLayout();
    }

    /**
     * When a drag ends between two pages, the nearer one is scrolled fully into view.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
            int dx = getPageIndex() * getPageWidth() - scrollOffset;
            if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0);
            }
        }
    }
}
