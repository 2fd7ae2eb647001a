package com.hikvision.hikconnect.sdk.remoteplayback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The clip download page's time bar: a span of {@link #SPAN_SECONDS} seconds from the start time,
 * the recorded stretches drawn as coloured blocks, two thumbs choosing the part to download and a
 * mark at the time being played. Moving a thumb tells the range listener the chosen part, in
 * seconds from the start time.
 */
public class DoubleSlideSeekBar extends View {

    public static final int SPAN_SECONDS = 130;

    /** A recorded stretch, in seconds from the start time, drawn in the colour resource. */
    public static class FillBlock {
        public float startOffset;
        public float endOffset;
        public int colorRes;
    }

    public interface OnRangeListener {
        void onRange(float startTime, float endTime);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<FillBlock> blocks = new ArrayList<>();
    private OnRangeListener rangeListener;
    private long startTime;
    private Long currentTime = 0L;
    private float rangeStart = 0f;
    private float rangeEnd = SPAN_SECONDS;
    /** The thumb being dragged: 0 none, 1 start, 2 end. */
    private int dragging;

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        invalidate();
    }

    /** The time being played, in milliseconds since the epoch; 0 when nothing plays. */
    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        invalidate();
    }

    public void setFillBlockList(List<FillBlock> list) {
        blocks.clear();
        if (list != null) {
            blocks.addAll(list);
        }
        invalidate();
    }

    public void setOnRangeListener(OnRangeListener listener) {
        rangeListener = listener;
    }

    private float toX(float seconds) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + width * seconds / SPAN_SECONDS;
    }

    private float toSeconds(float x) {
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        return Math.max(0f, Math.min(SPAN_SECONDS, (x - getPaddingLeft()) * SPAN_SECONDS / width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(toX(0), height / 3f, toX(SPAN_SECONDS), height * 2 / 3f, paint);
        for (FillBlock block : blocks) {
            paint.setColor(getResources().getColor(block.colorRes));
            canvas.drawRect(toX(Math.max(0f, block.startOffset)), height / 3f,
                    toX(Math.min(SPAN_SECONDS, block.endOffset)), height * 2 / 3f, paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(toX(rangeStart) - 4, 0, toX(rangeStart) + 4, height, paint);
        canvas.drawRect(toX(rangeEnd) - 4, 0, toX(rangeEnd) + 4, height, paint);
        if (currentTime != null && currentTime != 0L) {
            float played = (currentTime - startTime) / 1000f;
            paint.setColor(Color.RED);
            canvas.drawRect(toX(played) - 1, 0, toX(played) + 1, height, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float seconds = toSeconds(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(seconds - rangeStart) <= Math.abs(seconds - rangeEnd) ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    rangeStart = Math.min(seconds, rangeEnd);
                } else if (dragging == 2) {
                    rangeEnd = Math.max(seconds, rangeStart);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0 && rangeListener != null) {
                    rangeListener.onRange(rangeStart, rangeEnd);
                }
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
