package unnamed;

public final class ColorResources {
    public static final int black_a60 = R.color.black_a60;
    public static final int black_a70 = R.color.black_a70;
    public static final int c11 = R.color.c11;
    public static final int c22 = R.color.c22;
    public static final int c3 = R.color.c3;
    public static final int c9 = R.color.c9;
    public static final int playback_time_line_alarm = R.color.playback_time_line_alarm;
    public static final int playback_time_line_car = R.color.playback_time_line_car;
    public static final int playback_time_line_person = R.color.playback_time_line_person;
    public static final int playback_time_line_timing = R.color.playback_time_line_timing;
    public static final int remotefile_line_color = R.color.remotefile_line_color;
    public static final int remotefile_point_color = R.color.remotefile_point_color;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
    public static final int white_a40 = R.color.white_a40;
}
