package unnamed;

public final class ColorIds2 {
    public static final int black_text = R.color.black_text;
    public static final int color_ipc_detection_red = R.color.color_ipc_detection_red;
    public static final int red = R.color.red;
}
