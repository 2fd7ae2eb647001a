/*
 * Click handler that closes the screen by finishing the given activity, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.hikvision.hikconnect.alarmhost.scp.activity.SearchDefendIdActivity;

public class SearchDefendIdCancelListener implements View.OnClickListener {
    public final SearchDefendIdActivity activity;

    public SearchDefendIdCancelListener(SearchDefendIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
