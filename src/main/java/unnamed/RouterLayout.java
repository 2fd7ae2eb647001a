package unnamed;

public final class RouterLayout {
    public static final int activity_router_detail = R.layout.activity_router_detail;
    public static final int activity_router_detail_phone = R.layout.activity_router_detail_phone;
}
