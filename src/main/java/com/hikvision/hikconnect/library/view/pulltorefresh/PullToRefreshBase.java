package com.hikvision.hikconnect.library.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.LoadingLayout;

/**
 * Wraps a scrolling view: pulled down at its start it shows the header and refreshes, pulled up
 * at its end it shows the footer and loads more. The header and footer come from the
 * {@link LoadingLayoutCreator}; the listener is told which end was pulled.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout implements IPullToRefresh<T> {

    /** A pull moves the content by this part of the finger's way. */
    static final float FRICTION = 2.0f;

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Makes the header (header true) and the footer of the view. */
    public static abstract class LoadingLayoutCreator {
        public abstract LoadingLayout createLoadingLayout(Context context, boolean header, Orientation orientation);
    }

    /** The header or footer layouts, or both. */
    public static class LoadingLayoutProxy {
        private final List<LoadingLayout> loadingLayouts = new ArrayList<>();

        public List<LoadingLayout> getLoadingLayouts() {
            return loadingLayouts;
        }
    }

    private final T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    /** The end being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private Function2<? super PullToRefreshBase<T>, ? super Boolean, Unit> refreshFunction;
    private boolean footerRefreshEnabled = true;
    private boolean canPullToRefresh = true;
    private boolean scrollingWhileRefreshingEnabled = true;
    private int topHeight;

    private final int touchSlop;
    private float initialY;
    private float lastY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = (T) createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** The content a layout gives a scrolling view (a scroll view's one child) goes into it, under the header and footer. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (refreshableView instanceof FrameLayout && getChildCount() > 1) {
            View content = getChildAt(1);
            removeViewAt(1);
            ((FrameLayout) refreshableView).addView(content);
        }
    }

    /** The content is at its start, so that a pull down may begin. */
    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    /** The content is at its end, so that a pull up may begin. */
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setLoadingLayoutCreator(LoadingLayoutCreator creator) {
        if (headerLayout != null) removeView(headerLayout);
        if (footerLayout != null) removeView(footerLayout);
        headerLayout = creator.createLoadingLayout(getContext(), true, getPullToRefreshScrollDirection());
        footerLayout = creator.createLoadingLayout(getContext(), false, getPullToRefreshScrollDirection());
        if (headerLayout != null) addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (footerLayout != null) addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateLayoutVisibility();
        reset();
    }

    public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart && headerLayout != null) proxy.loadingLayouts.add(headerLayout);
        if (includeEnd && footerLayout != null) proxy.loadingLayouts.add(footerLayout);
        return proxy;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
        updateLayoutVisibility();
    }

    @Override
    public State getState() {
        return state;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** The listener gets the view and whether its start (true) or its end was pulled. */
    public void setOnRefreshListener(Function2<? super PullToRefreshBase<T>, ? super Boolean, Unit> listener) {
        refreshFunction = listener;
    }

    /** With the footer's refresh off, a pull at the end loads nothing and the footer says so. */
    public void setFooterRefreshEnabled(boolean enabled) {
        footerRefreshEnabled = enabled;
        if (!enabled && footerLayout != null) footerLayout.onNoMoreData();
        if (enabled && footerLayout != null && !isRefreshing()) footerLayout.onReset();
    }

    public void setCanPullToRefresh(boolean canPullToRefresh) {
        this.canPullToRefresh = canPullToRefresh;
    }

    /** The header shows below this many pixels of the top. */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
        requestLayout();
    }

    @Override
    public boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /** Refreshes from the start as if pulled: the header shows and the listener is told. */
    @Override
    public void setRefreshing(boolean doScroll) {
        if (isRefreshing()) return;
        currentMode = Mode.PULL_FROM_START;
        setState(State.MANUAL_REFRESHING, doScroll);
    }

    @Override
    public void onRefreshComplete() {
        if (isRefreshing()) setState(State.RESET, true);
    }

    private void updateLayoutVisibility() {
        if (headerLayout != null) headerLayout.setVisibility(mode.showHeaderLoadingLayout() ? VISIBLE : INVISIBLE);
        if (footerLayout != null) footerLayout.setVisibility(mode.showFooterLoadingLayout() ? VISIBLE : INVISIBLE);
    }

    private LoadingLayout currentLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private boolean notifying;

    private void setState(State newState, boolean doScroll) {
        state = newState;
        LoadingLayout layout = currentLayout();
        switch (newState) {
            case RESET:
                reset();
                break;
            case PULL_TO_REFRESH:
                if (layout != null) layout.onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                if (layout != null) layout.onReleaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                if (layout != null) {
                    layout.onRefreshing();
                    if (doScroll) {
                        int size = layout.getHeight();
                        scrollTo(0, currentMode == Mode.PULL_FROM_END ? size : -size);
                    }
                }
                // A listener that shows the refreshing state again while it is told (the device lists
                // do) is not told a second time.
                if (notifying) break;
                notifying = true;
                try {
                    if (onRefreshListener != null) onRefreshListener.onRefresh(this);
                    if (refreshFunction != null) refreshFunction.invoke(this, currentMode == Mode.PULL_FROM_START);
                } finally {
                    notifying = false;
                }
                break;
        }
    }

    private void reset() {
        state = State.RESET;
        beingDragged = false;
        if (headerLayout != null) headerLayout.onReset();
        if (footerLayout != null) {
            footerLayout.onReset();
            if (!footerRefreshEnabled) footerLayout.onNoMoreData();
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (headerLayout != null) {
            int h = headerLayout.getMeasuredHeight();
            headerLayout.layout(0, topHeight - h, width, topHeight);
        }
        if (footerLayout != null) {
            footerLayout.layout(0, height, width, height + footerLayout.getMeasuredHeight());
        }
    }

    private boolean isPullEnabled() {
        return canPullToRefresh && mode != Mode.DISABLED && !isRefreshing();
    }

    /** When off, the content does not scroll while a refresh runs. */
    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isRefreshing() && !scrollingWhileRefreshingEnabled) return true;
        if (!isPullEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                        currentMode = Mode.PULL_FROM_START;
                        beingDragged = true;
                    } else if (dy < 0 && mode.showFooterLoadingLayout() && footerRefreshEnabled && isReadyForPullEnd()) {
                        currentMode = Mode.PULL_FROM_END;
                        beingDragged = true;
                    }
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pull();
                    return true;
                }
                return onInterceptTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, true);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void pull() {
        int value = currentMode == Mode.PULL_FROM_START
                ? Math.round(Math.min(initialY - lastY, 0) / FRICTION)
                : Math.round(Math.max(initialY - lastY, 0) / FRICTION);
        scrollTo(0, value);
        LoadingLayout layout = currentLayout();
        if (layout == null || value == 0) return;
        int size = Math.max(layout.getHeight(), 1);
        layout.onPull(Math.abs(value) / (float) size);
        if (state != State.PULL_TO_REFRESH && size >= Math.abs(value)) {
            setState(State.PULL_TO_REFRESH, false);
        } else if (state == State.PULL_TO_REFRESH && size < Math.abs(value)) {
            setState(State.RELEASE_TO_REFRESH, false);
        }
    }
}
