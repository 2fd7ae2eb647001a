package unnamed;

public final class ColorRes2 {
    public static final int blue = R.color.blue;
    public static final int c1 = R.color.c1;
    public static final int transparent = R.color.transparent;
}
