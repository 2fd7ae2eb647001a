package unnamed;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;

/** A tap on the upload limit row asks for the limit (Kbps); the new limit waits for the save button. */
public class UpLimitRowClickListener implements View.OnClickListener {
    private final RouterTerminalDetailActivity activity;

    public UpLimitRowClickListener(RouterTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        askLimit(activity, activity.speedLimitUpTv, true);
    }

    /** Asks for a limit and, given a number, keeps it as the upload or download limit, shows it and offers saving. */
    static void askLimit(RouterTerminalDetailActivity activity, TextView limitTv, boolean up) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(limitTv.getText());
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.hc_public_confirm, (dialog, which) -> {
                    float limit;
                    try {
                        limit = Float.parseFloat(input.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (up) {
                        activity.upLimit = limit;
                    } else {
                        activity.downLimit = limit;
                    }
                    limitTv.setText(RouterTerminalDetailActivity.decimalFormat.format(limit));
                    activity.saveButton.setVisibility(View.VISIBLE);
                })
                .setNegativeButton(R.string.hc_public_cancel, null)
                .show();
    }
}
