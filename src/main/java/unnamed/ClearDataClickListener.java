/*
 * Zeroes the mobile and Wi-Fi traffic totals for today, the month and history in the shared stats
 * object, saves them and redraws the page.
 */
package unnamed;

import android.view.View;

import com.elvoro.iVMS.ui.control.config.DataStatisticsActivity;

/** Clears every traffic total on the data statistics page and shows the cleared figures. */
public class ClearDataClickListener implements View.OnClickListener {

    public final DataStatisticsActivity activity;

    public ClearDataClickListener(DataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrafficStatsManager stats = TrafficStatsManager.getInstance();
        stats.networkTodayFlow = 0;
        stats.networkMonthFlow = 0;
        stats.networkHistoryFlow = 0;
        stats.wifiTodayFlow = 0;
        stats.wifiMonthFlow = 0;
        stats.wifiHistoryFlow = 0;
        stats.save();
        // The page is redrawn after the totals are zeroed, so it shows the cleared figures.
        DataStatisticsActivity.refreshFlowDisplay(activity);
    }
}
