package com.hikvision.hikconnect.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shows a running download: while downloading it fills from the left as the
 * progress grows and reads the percentage; its own text and background come back once it is reset.
 */
public class ProgressButton extends Button {

    private final CharSequence defaultText;
    private final Drawable defaultBackground;
    private final Paint progressPaint = new Paint();
    private boolean downloading;
    private int progress;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultText = getText();
        defaultBackground = getBackground();
        progressPaint.setColor(Color.argb(0x80, 0x1e, 0x88, 0xe5));
    }

    public CharSequence getDefaultText() {
        return defaultText;
    }

    public Drawable getDefaultBackground() {
        return defaultBackground;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getProgress() {
        return progress;
    }

    /** Marks the button downloading, at progress percent (0 to 100). */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        downloading = this.progress < 100;
        setText(this.progress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (downloading) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
