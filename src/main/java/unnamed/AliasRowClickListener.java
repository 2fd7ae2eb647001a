/*
 * Each tap opens a dialog with a text field filled in from the page's comment text. Confirm trims
 * the input, sends it with the terminal's MAC address as a terminal config, and shows the waiting
 * dialog until the router answers.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.hikvision.hikconnect.hikrouter.entity.TerminalCfg;
import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;
import com.hikvision.hikconnect.utils.Utils;

/** A tap on the alias row asks for the terminal's new name and has the router keep it. */
public class AliasRowClickListener implements View.OnClickListener {
    private final RouterTerminalDetailActivity activity;

    public AliasRowClickListener(RouterTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText input = new EditText(activity);
        input.setText(activity.commentTv.getText());
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.hc_public_confirm, (dialog, which) -> {
                    String alias = input.getText().toString().trim();
                    TerminalCfg cfg = new TerminalCfg();
                    cfg.macAddress = activity.macAddress;
                    cfg.alias = alias;
                    activity.showWaitingDialog();
                    // Only result code 0 writes the new alias into both the comment row and the
                    // title bar. Any other code leaves them as they were and shows a failure
                    // toast. An empty trimmed alias is sent as it is.
                    RouterApiHolder.api.setTerminalConfig(cfg, reqResult -> {
                        activity.dismissWaitingDialog();
                        if (reqResult.code == 0) {
                            activity.commentTv.setText(alias);
                            activity.titleBar.setTitle(alias);
                        } else {
                            Utils.showToast(activity, R.string.hc_public_operational_fail);
                        }
                    });
                })
                .setNegativeButton(R.string.hc_public_cancel, null)
                .show();
    }
}
