package unnamed;

public final class RouterDrawable {
    public static final int home_card_setting = R.drawable.home_card_setting;
}
