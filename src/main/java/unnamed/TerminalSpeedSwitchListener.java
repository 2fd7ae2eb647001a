package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;

/**
 * The terminal page's speed limit switch shows the two limit rows while on; a change the user
 * makes (after the limit was loaded) offers the save button.
 */
public class TerminalSpeedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final RouterTerminalDetailActivity activity;

    public TerminalSpeedSwitchListener(RouterTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.upLimitRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        activity.downLimitRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (activity.limitLoaded) {
            activity.saveButton.setVisibility(View.VISIBLE);
        }
    }
}
