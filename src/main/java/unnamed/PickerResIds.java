package unnamed;

public final class PickerResIds {
    public static final int options1 = R.id.options1;
    public static final int options2 = R.id.options2;
    public static final int options3 = R.id.options3;
}
