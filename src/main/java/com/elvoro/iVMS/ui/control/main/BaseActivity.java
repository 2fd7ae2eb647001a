package com.elvoro.iVMS.ui.control.main;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the local-device pages: the page's layout is shown below a title bar with a back
 * button, the title and a right button, which the page sets up. Below the page's layout is its content
 * frame, empty and hidden until a page fragment shows it.
 */
public class BaseActivity extends Activity {
    public Button backButton;
    public TextView titleTextView;
    public Button rightButton;
    public final ContentHolder contentHolder = new ContentHolder();

    /** Holds the page's content frame once the layout is set. */
    public static final class ContentHolder {
        public FrameLayout contentFrame;
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(this);
        titleTextView = new TextView(this);
        titleTextView.setGravity(Gravity.CENTER);
        rightButton = new Button(this);
        titleBar.addView(backButton);
        titleBar.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(rightButton);
        root.addView(titleBar);
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentHolder.contentFrame = new FrameLayout(this);
        contentHolder.contentFrame.setVisibility(View.GONE);
        root.addView(contentHolder.contentFrame);
        super.setContentView(root);
    }
}
