package unnamed;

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

    public static TrafficStatsManager getInstance() {
        return INSTANCE;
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
