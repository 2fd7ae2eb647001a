/*
 * Base screen for typing a verification code. It inflates the shared layout, looks up the views
 * and sets up the next, delete and reget click handling. The handler created in onCreate turns
 * messages 5 and 6 into the reget link's countdown and re-enable states, so a subclass that owns
 * the timer can post to it from the timer thread. onDestroy cancels that timer.
 */
package com.hikvision.hikconnect.login;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.hikconnect.library.view.TitleBar;
import com.hikvision.hikconnect.sdk.app.BaseActivity;

import java.util.Timer;

import unnamed.R;
import unnamed.VerifyCodeTextWatcher;
import unnamed.TitleBackClickListener;
import unnamed.WaitClickListener;
import unnamed.SmsCodeVerifyTask;
import unnamed.ReacquireClickListener;
import unnamed.ViewIds4;

public abstract class BaseVerifyActivity extends BaseActivity implements View.OnClickListener {
    public TitleBar titleBar;
    public TextView tipTextView;
    public EditText codeEditText;
    public Button delButton;
    public Button nextButton;
    public TextView regetTextView,helpTextView;

    /**
     * Set by a subclass when it starts a countdown; onDestroy cancels it.
     */
    public Timer timer;
    public Handler handler ;
    public TextView titleTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_verifycode_page);

        // Created on the main thread in onCreate, so timer threads can post to it and the view
        // updates still happen on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Countdown tick: arg1 holds the seconds left, shown grey after the reacquire
                    // label.
                    case 5:
                        regetTextView.setTextColor(Color.GRAY);
                        regetTextView.setText(getString(R.string.reacquire)+ "（" +msg.arg1+ "）");
                        break;
                    // Countdown over: the link becomes clickable again and loses its number.
                    case 6:
                        regetTextView.setClickable(true);
                        regetTextView.setTextColor(getResources().getColor(R.color.c1));
                        regetTextView.setText(getString(R.string.reacquire));
                        break;
                }
            }

        };

        titleBar = findViewById(ViewIds4.title_bar);
        titleTextView = titleBar.setTitle(R.string.input_security_code);
        titleBar.addButton(titleBar.leftContainer,0, new TitleBackClickListener(this));
        tipTextView = findViewById(ViewIds4.verify_code_tip_tv);
        codeEditText = findViewById(ViewIds4.verify_code_et);

        delButton = findViewById(ViewIds4.del_verify_bt);

        nextButton = findViewById(ViewIds4.next_btn);
        regetTextView = findViewById(ViewIds4.reget_verify_code_tv);
        helpTextView = findViewById(ViewIds4.help);

        codeEditText.addTextChangedListener(new VerifyCodeTextWatcher(this));

        helpTextView.setOnClickListener(this);
        // Next starts out not clickable.
        nextButton.setClickable(false);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(codeEditText, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds4.del_verify_bt) {
            // 清除输入框
            codeEditText.setText("");

        } else if (id == ViewIds4.next_btn) {
            // Codes shorter than 4 characters are rejected with a toast and never sent.
            if (codeEditText.getText().toString().length() < 4) {
                showToast(R.string.verify_sms_code_must_4);

            } else {
                // This cast means the next button works only when the running subclass is
                // DeviceVerifyCodeActivity; the activity is passed as both the owner and the
                // result callback.
                DeviceVerifyCodeActivity activity = (DeviceVerifyCodeActivity) this;
                new SmsCodeVerifyTask(activity, activity.deviceInfo, activity).execute(new String[]{activity.codeEditText.getText().toString()});
            }
        } else if (id == ViewIds4.reget_verify_code_tv) {
            // 询问是否重新获取验证码
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.retrieve_reget_sms_dialog_content));
            builder.setPositiveButton(getString(R.string.wait), new WaitClickListener(this));

            builder.setNegativeButton(getString(R.string.reacquire),new ReacquireClickListener(this));

            builder.create().show();
        }
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so they don't post to the handler after the page is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
