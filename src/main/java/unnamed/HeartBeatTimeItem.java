package unnamed;

/** One heartbeat interval a list offers: its text and whether it is the one chosen. */
public class HeartBeatTimeItem {
    public String time;
    public boolean checked;

    public HeartBeatTimeItem(String time, boolean checked) {
        this.time = time;
        this.checked = checked;
    }
}
