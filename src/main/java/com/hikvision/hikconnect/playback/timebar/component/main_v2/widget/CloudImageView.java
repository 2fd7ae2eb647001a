/*
 * An ImageView that draws exactly as its parent does, except that any exception thrown while
 * drawing is caught, its stack trace printed and a fixed debug line logged under TAG, so the
 * failure does not propagate out of onDraw.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.Logger2;

@SuppressLint("AppCompatCustomView")
public class CloudImageView extends ImageView {


    public CloudImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static final String TAG = CloudImageView.class.getName();

    @Override
    public void onDraw(Canvas canvas) {
        // The logged text is the same whatever the cause; the printed stack trace shows the real
        // exception.
        try {
            super.onDraw(canvas);
        }catch (Exception e){
            e.printStackTrace();
            Logger2.logDebug(TAG,"onDraw() Canvas: trying to use a recycled bitmap");
        }
    }
}
