/*
 * Builds a titled switch row in code and sends the switch's changes to one OnSwitchListener. The
 * setting flag is shared between setSwitchState and the switch's change listener, so changes made
 * by code are not reported back.
 */
package com.hikvision.hikconnect.axiom2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A settings row with a switch: its title (android:text in the layout) and the switch. The
 * listener hears the user's changes only, not setSwitchState.
 */
public class SwitchItemLayout extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitchChanged(SwitchItemLayout v, boolean curState);
    }

    public final TextView titleView;
    public final Switch switchView;
    private OnSwitchListener listener;
    /**
     * True only while setSwitchState runs; the change listener reads it to tell code changes from
     * user taps.
     */
    private boolean setting;

    public SwitchItemLayout(Context context) {
        this(context, null);
    }

    public SwitchItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        titleView = new TextView(context);
        switchView = new Switch(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        titleView.setTextColor(Color.BLACK);
        // Zero width with weight 1 gives the title all the spare width and pushes the switch to
        // the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchView.setOnCheckedChangeListener((button, isChecked) -> {
            // Nothing is reported while no listener is set, and setting one later does not replay
            // earlier changes.
            if (!setting && listener != null) {
                listener.onSwitchChanged(this, isChecked);
            }
        });
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public void setSwitchState(boolean checked) {
        // The switch reports a change within setChecked itself, so the flag must be raised before
        // the call and cleared after it for the listener to skip it.
        setting = true;
        switchView.setChecked(checked);
        setting = false;
    }

    public boolean getSwitchState() {
        return switchView.isChecked();
    }
}
