package unnamed;

public final class RouterString {
    public static final int hc_public_cancel = R.string.hc_public_cancel;
    public static final int hik_router_add_blacklist = R.string.hik_router_add_blacklist;
    public static final int hik_router_add_blacklist_confirm = R.string.hik_router_add_blacklist_confirm;
    public static final int hik_router_blacklist_long = R.string.hik_router_blacklist_long;
    public static final int hik_router_connection_terminal = R.string.hik_router_connection_terminal;
}
