package unnamed;

public final class IconRes {
    public static final int qrcode_lock_icon = R.drawable.qrcode_lock_icon;
}
