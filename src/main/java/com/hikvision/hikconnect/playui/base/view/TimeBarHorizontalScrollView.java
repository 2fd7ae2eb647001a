/*
 * A HorizontalScrollView holding a RemoteFileTimeBar that takes every touch for itself. It scrolls
 * on one finger, zooms the bar on a two-finger pinch, and reports touch, scroll and stop events to
 * a single ScrollListener. onMeasure hands its own width to the bar as screenWidth. A pinch
 * resizes the bar through viewWidth, rightValue and ratio, then scrolls so the same fraction of
 * the scroll range stays in view, and onLayout reapplies that scroll. checkScrollIdle reports
 * onScrollStopped once getScrollX matches its previous call, and otherwise reschedules message 272
 * on handler for 100 ms later.
 */
package com.hikvision.hikconnect.playui.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent;
import com.hikvision.hikconnect.utils.Utils;
import com.ys.yslog.YsLog;

import unnamed.ScrollHandler;

/**
 * 放缩控件(scrollView)
 * 
 */
public class TimeBarHorizontalScrollView extends HorizontalScrollView implements View.OnTouchListener {
    /**
     * Finger distance in x at the first two-finger move; 0 means no pinch has started since
     * ACTION_DOWN.
     */
    public float startSpan;
    /**
     * getScrollX / (bar width - viewWidth) at pinch start, held fixed while zooming.
     */
    public float scrollRatio;
    public float zoomScrollX;
    public int viewWidth;
    public boolean enabled = true;
    public Handler handler;

    public int lastScrollX = 0;
    /**
     * Set once a one-finger move has reported onScrollStart, so that callback fires once per
     * gesture and release knows to begin idle checks.
     */
    public boolean scrollPending = false;
    /**
     * Set from the first pinch move until ACTION_UP or ACTION_CANCEL; while set, scroll position
     * callbacks are withheld and one-finger moves are swallowed.
     */
    public boolean pinching = false;
    public ScrollListener scrollListener;
    public Context context;

    public TimeBarHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOnTouchListener(this);
        this.handler = new ScrollHandler(this);
    }

    public TimeBarHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setOnTouchListener(this);
        this.handler = new ScrollHandler(this);
    }

    /** 检查滑动是否停止 */
    public static void checkScrollIdle(TimeBarHorizontalScrollView horizontalScrollView) {
        int mScrollX = horizontalScrollView.getScrollX();
        if (horizontalScrollView.lastScrollX == mScrollX) {
            ScrollListener listener = horizontalScrollView.scrollListener;
            if (listener != null) {
                listener.onScrollStopped(horizontalScrollView);
            }

        } else {
            // Stores the new position and replaces any queued 272 with one due in 100 ms, so at
            // most one check is pending.
            horizontalScrollView.lastScrollX = mScrollX;
            horizontalScrollView.handler.removeMessages(272);
            horizontalScrollView.handler.sendMessageDelayed(horizontalScrollView.handler.obtainMessage(272), 100);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After the bar's width changes, scrolls back to zoomScrollX so the position matches the
        // new width.
        if (pinching) {
            scrollTo((int) (zoomScrollX), 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec); // 宽度
        viewWidth = widthSize;
        if (getChildAt(0) instanceof RemoteFileTimeBar) {
            RemoteFileTimeBar tmp = (RemoteFileTimeBar) getChildAt(0);
            // Only on a real width change is the bar's geometry rebuilt and remeasured; setData
            // with the bar's own data forces a redraw.
            if (viewWidth != tmp.getScreenWidth()) {
                tmp.screenWidth = viewWidth;
                tmp.updateLayout();
                tmp.requestLayout();
                tmp.setData(tmp.fileMap, tmp.cloudFiles, tmp.startLimitTime, tmp.endLimitTime);
            }
        }
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        ScrollListener listener = this.scrollListener;
        // During a pinch the scroll changes come from zoom scrollTo calls, so they are not
        // reported.
        if (listener != null && !pinching) {
            listener.onScrollPositionChanged(l, t, oldl, oldt, this);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean finalResult = false;
        // When disabled, every event is consumed here and no scrolling happens.
        if (!enabled) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                scrollPending = false;
                startSpan = 0;
                ScrollListener listener = this.scrollListener;
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Two fingers less than 50 dp apart vertically count as a pinch; any two-finger
                // move returns true so the view does not also scroll.
                if (event.getPointerCount() == 2) {
                    final float x1 = event.getX(0);
                    final float x2 = event.getX(1);
                    final float y1 = event.getY(0);
                    final float y2 = event.getY(1);
                    final float diffY = Math.abs(y1 - y2);
                    if (diffY < Utils.dp2px(context, 50)) {
                        View child = getChildAt(0);
                        if (child instanceof RemoteFileTimeBar) {
                            RemoteFileTimeBar cc = (RemoteFileTimeBar) child;
                            if (startSpan == 0) {
                                startSpan = Math.abs(x1 - x2);
                                cc.lastWidth = cc.getWidth();
                                // Example: scrollX 3240 on a 7560-wide bar in a 1080-wide view
                                // gives 3240 / 6480 = 0.5; given the bar's half-screen margins,
                                // this is also the point of the day under the view's centre.
                                scrollRatio = ((float) this.getScrollX()) / (cc.getLastWidth() - viewWidth);
                                pinching = true;
                                scrollPending = false;
                                ScrollListener listener = this.scrollListener;
                                if (listener != null) {
                                    listener.onScrollStart(this);
                                }
                            } else {
                                float span = Math.abs(x1 - x2);
                                // Sizes are always taken relative to lastWidth, so zoom does not
                                // compound from event to event.
                                float ratio = span / startSpan;
                                if (ratio != 1) {
                                    final float lastWidth = cc.lastWidth;
                                    cc.viewWidth = (lastWidth * ratio);
                                    // At minWidth or maxWidth, ratio is recomputed from the
                                    // clamped width so the scroll below matches the width actually
                                    // applied.
                                    if (cc.viewWidth < cc.minWidth) {
                                        cc.viewWidth = cc.minWidth;
                                        cc.rightValue = (int) (cc.viewWidth - cc.halfWidth);
                                        cc.requestLayout();
                                        ratio = (float) cc.minWidth / lastWidth;
                                    } else if (cc.viewWidth > cc.maxWidth) {
                                        cc.viewWidth = cc.maxWidth;
                                        cc.rightValue = (int) (cc.viewWidth - cc.halfWidth);
                                        cc.requestLayout();
                                        ratio = (float) cc.maxWidth / lastWidth;
                                    } else {
                                        cc.rightValue = (int) (cc.viewWidth - cc.halfWidth);
                                        cc.requestLayout();
                                    }
                                    cc.dispatchZoom(cc.ratio = cc.viewWidth / cc.screenWidth);
                                    // Continuing the example, a doubled span gives width 15120 and
                                    // zoomScrollX (15120 - 1080) * 0.5 = 7020, keeping the same
                                    // time under the centre.
                                    zoomScrollX = (lastWidth * ratio - viewWidth) * scrollRatio;
                                    scrollTo((int) zoomScrollX, 0);
                                }
                            }
                        }
                    }
                    return true;
                }
                if (pinching) {
                    return true;
                }
                // The first one-finger move reports onScrollStart; returning false then lets
                // HorizontalScrollView do the scrolling.
                if (!scrollPending) {
                    ScrollListener listener = this.scrollListener;
                    if (listener != null) {
                        listener.onScrollStart(this);
                    }
                    scrollPending = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A pinch ends by calling onScrollStopped 300 ms later and logging AppBtnEvent
                // 120010; onTouchUp below fires first.
                if (pinching) {
                    pinching = false;
                    if (scrollListener != null)
                        postDelayed(new Runnable() {
                            public void run() {
                                scrollListener.onScrollStopped(TimeBarHorizontalScrollView.this);
                                YsLog.log(new AppBtnEvent(120010));
                            }
                        }, 300);
                }

                // After a finger scroll, 272 is sent at once, replacing any queued one, and
                // AppBtnEvent 120009 is logged.
                if (scrollPending) {
                    Message msg = handler.obtainMessage();
                    msg.what = 272;
                    handler.removeMessages(272);
                    handler.sendMessage(msg);
                    YsLog.log(new AppBtnEvent(120009));
                }
                ScrollListener scrollListener = this.scrollListener;
                if (scrollListener != null) {
                    scrollListener.onTouchUp(this);
                }
                break;
            }
            default:
                break;
        }
        return finalResult;
    }



    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Intercepting every event sends all touches to this view's onTouch, so the bar child
        // receives none.
        return true;
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimeScrollBarScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 滑动事件监听
     */
    public interface ScrollListener {
        /**
         * A drag brings onTouchDown, then onScrollStart on the first move, onScrollPositionChanged
         * while moving, onTouchUp on release, and onScrollStopped from checkScrollIdle; a pinch
         * brings onScrollStart at its first two-finger move and onScrollStopped 300 ms after
         * release.
         */
        void onTouchDown(HorizontalScrollView scrollView);

        void onTouchUp(HorizontalScrollView tpsv);

        void onScrollStart(HorizontalScrollView tpsv);

        void onScrollStopped(HorizontalScrollView tpsv);

        void onScrollPositionChanged(int left, int top, int oldLeft, int oldTop, HorizontalScrollView hsv);
    }
}
