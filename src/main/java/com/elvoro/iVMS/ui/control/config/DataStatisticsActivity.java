/*
 * Shows mobile-network and Wi-Fi traffic totals (today, this month, all time) read from the shared
 * TrafficStatsManager singleton. The clear-data control is enabled only when some all-time traffic
 * exists. updateFlowDisplay runs at creation and on every resume. Before drawing, it zeroes the
 * day and month counters in the singleton once the current date string no longer matches the
 * stored lastDate. Clicks go to separate back and clear-data listener classes that receive this
 * activity.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.iVMS.ui.control.main.BaseActivity;

import unnamed.BackClickListener;
import unnamed.ClearDataClickListener;
import unnamed.R;
import unnamed.TrafficStatsManager;

public class DataStatisticsActivity extends BaseActivity {
    public TextView networkTodayFlowTextView;
    public TextView networkMonthFlowTextView;
    public TextView networkHistoryFlowTextView;
    public TextView wifiTodayFlowTextView;
    public TextView wifiMonthFlowTextView;
    public TextView wifiHistoryFlowTextView;
    public RelativeLayout clearDataLayout;
    public TextView clearDataTextView;

    /**
     * Static entry point that only delegates to updateFlowDisplay, so code holding this activity
     * can redraw the counters.
     */
    public static void refreshFlowDisplay(DataStatisticsActivity dataStatisticsActivity) {
        dataStatisticsActivity.updateFlowDisplay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_statistics_layout);
        backButton.setBackgroundResource(R.drawable.title_back);
        rightButton.setVisibility(View.INVISIBLE);
        titleTextView.setText(R.string.kTrafficStatistics);
        networkTodayFlowTextView = (TextView) findViewById(R.id.network_today_flow_textview);
        networkMonthFlowTextView = (TextView) findViewById(R.id.network_month_flow_textview);
        networkHistoryFlowTextView = (TextView) findViewById(R.id.network_history_flow_textview);
        ((TextView) findViewById(R.id.wifi_title_textview)).setText("Wi-Fi");
        wifiTodayFlowTextView = (TextView) findViewById(R.id.wifi_today_flow_textview);
        wifiMonthFlowTextView = (TextView) findViewById(R.id.wifi_month_flow_textview);
        wifiHistoryFlowTextView = (TextView) findViewById(R.id.wifi_history_flow_textview);
        clearDataLayout = (RelativeLayout) findViewById(R.id.clear_data_layout);
        clearDataTextView = (TextView) findViewById(R.id.clear_data_textview);
        // Must come after every findViewById above, because updateFlowDisplay writes into all six
        // text views and both clear-data views.
        updateFlowDisplay();
        backButton.setOnClickListener(new BackClickListener(this));
        clearDataTextView.setOnClickListener(new ClearDataClickListener(this));
    }

    @Override
    public void onResume() {
        // Refreshing on each resume means a new day or month that begins while the screen is in
        // the background is caught here, not only in onCreate.
        updateFlowDisplay();
        super.onResume();
    }

    public final void updateFlowDisplay() {
        TrafficStatsManager stats = TrafficStatsManager.getInstance();
        // Reset the daily counters on a new day and the monthly ones on a new month
        if (!"".equals(stats.lastDate)) {
            if (!stats.getCurrentDate().equals(stats.lastDate)) {
                stats.wifiTodayFlow = 0;
                stats.networkTodayFlow = 0;
                String lastDate = stats.lastDate;
                String currentDate = stats.getCurrentDate();
                // The month check compares the date strings with their last two characters
                // dropped, so two dates that differ only in those two characters count as the same
                // month and only the today counters are zeroed.
                String substring = currentDate.substring(0, currentDate.length() - 2);
                if (!substring.equals(lastDate.substring(0, lastDate.length() - 2))) {
                    stats.wifiMonthFlow = 0;
                    stats.networkMonthFlow = 0;
                }
                // Storing the new date makes the reset happen once per change; later calls on the
                // same date find the strings equal and skip it.
                stats.lastDate = stats.getCurrentDate();
            }
        } else {
            stats.lastDate = stats.getCurrentDate();
        }
        stats = TrafficStatsManager.getInstance();
        networkTodayFlowTextView.setText(stats.formatFlow(stats.networkTodayFlow));
        networkMonthFlowTextView.setText(stats.formatFlow(stats.networkMonthFlow));
        networkHistoryFlowTextView.setText(stats.formatFlow(stats.networkHistoryFlow));
        wifiTodayFlowTextView.setText(stats.formatFlow(stats.wifiTodayFlow));
        wifiMonthFlowTextView.setText(stats.formatFlow(stats.wifiMonthFlow));
        wifiHistoryFlowTextView.setText(stats.formatFlow(stats.wifiHistoryFlow));
        // With both all-time totals at zero there is nothing to clear, so the row and its text are
        // disabled; either total being non-zero enables both.
        if (stats.networkHistoryFlow == 0 && stats.wifiHistoryFlow == 0) {
            clearDataLayout.setEnabled(false);
            clearDataTextView.setEnabled(false);
            return;
        }
        clearDataLayout.setEnabled(true);
        clearDataTextView.setEnabled(true);
    }
}
