package unnamed;

public final class DrawableIds4 {
    public static final int check_disable = R.drawable.check_disable;
    public static final int graybtn_secetor = R.drawable.graybtn_secetor;
    public static final int red_check_selector = R.drawable.red_check_selector;
}
