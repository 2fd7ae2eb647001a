package unnamed;

public final class ThemeColors {
    public static final int c3 = R.color.c3;
    public static final int remotefile_text_color = R.color.remotefile_text_color;
    public static final int white = R.color.white;
}
