package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the days of the month on which a camera has cloud recordings, as VideoDayRequest last
 * fetched them; a save replaces the camera's earlier days.
 */
public class VideoDaySaver {
    private static final Map<String, List<Integer>> SAVED_DAYS = new HashMap<>();

    public final String deviceId;
    public final int channelNo;
    public final List<Integer> days;

    public VideoDaySaver(String deviceId, int channelNo, List<Integer> days) {
        this.deviceId = deviceId;
        this.channelNo = channelNo;
        this.days = days;
    }

    public void save() {
        synchronized (SAVED_DAYS) {
            SAVED_DAYS.put(deviceId + ":" + channelNo, new ArrayList<>(days));
        }
    }
}
