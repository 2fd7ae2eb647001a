package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.hikvision.hikconnect.app.App;
import com.hikvision.hikconnect.network.util.NetworkManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's data use, on the mobile network and on Wi-Fi: today, this month and all time, with
 * the day (yyyyMMdd) they were last counted on.
 */
public class TrafficStatsManager {
    private static final TrafficStatsManager INSTANCE = new TrafficStatsManager();

    public String lastDate = "";
    public long networkTodayFlow;
    public long networkMonthFlow;
    public long networkHistoryFlow;
    public long wifiTodayFlow;
    public long wifiMonthFlow;
    public long wifiHistoryFlow;

    private static final String PREFS = "traffic_stats";
    private boolean loaded;

    /** The totals, read from the app's preferences the first time (they last from start to start). */
    public static TrafficStatsManager getInstance() {
        synchronized (INSTANCE) {
            if (!INSTANCE.loaded && App.Companion.getInstance() != null) {
                INSTANCE.loaded = true;
                SharedPreferences prefs = prefs();
                INSTANCE.lastDate = prefs.getString("lastDate", "");
                INSTANCE.networkTodayFlow = prefs.getLong("networkToday", 0);
                INSTANCE.networkMonthFlow = prefs.getLong("networkMonth", 0);
                INSTANCE.networkHistoryFlow = prefs.getLong("networkHistory", 0);
                INSTANCE.wifiTodayFlow = prefs.getLong("wifiToday", 0);
                INSTANCE.wifiMonthFlow = prefs.getLong("wifiMonth", 0);
                INSTANCE.wifiHistoryFlow = prefs.getLong("wifiHistory", 0);
            }
        }
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.Companion.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts bytes the app received (the player's streams) on the network the phone is on now, Wi-Fi or mobile,
     * starting today's and this month's totals afresh when the day or month changed since the last count.
     */
    public synchronized void addFlow(long bytes) {
        String today = getCurrentDate();
        if (!today.equals(lastDate)) {
            networkTodayFlow = 0;
            wifiTodayFlow = 0;
            if (lastDate.length() < 6 || !today.startsWith(lastDate.substring(0, 6))) {
                networkMonthFlow = 0;
                wifiMonthFlow = 0;
            }
            lastDate = today;
        }
        if (NetworkManager.getInstance().isWifi()) {
            wifiTodayFlow += bytes;
            wifiMonthFlow += bytes;
            wifiHistoryFlow += bytes;
        } else {
            networkTodayFlow += bytes;
            networkMonthFlow += bytes;
            networkHistoryFlow += bytes;
        }
        save();
    }

    /** Keeps the totals for the next start. */
    public synchronized void save() {
        if (App.Companion.getInstance() == null) {
            return;
        }
        prefs().edit().putString("lastDate", lastDate)
                .putLong("networkToday", networkTodayFlow).putLong("networkMonth", networkMonthFlow)
                .putLong("networkHistory", networkHistoryFlow).putLong("wifiToday", wifiTodayFlow)
                .putLong("wifiMonth", wifiMonthFlow).putLong("wifiHistory", wifiHistoryFlow).apply();
    }

    public String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
    }

    /** Bytes as B, KB or MB with two decimals. */
    public String formatFlow(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.2fKB", bytes / 1024f);
        }
        return String.format(Locale.ENGLISH, "%.2fMB", bytes / (1024f * 1024f));
    }
}
