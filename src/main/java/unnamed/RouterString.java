package unnamed;

public final class RouterString {
    public static final int hc_public_cancel = R.string.hc_public_cancel;
    public static final int hc_public_confirm = R.string.hc_public_confirm;
    public static final int hc_public_operational_fail = R.string.hc_public_operational_fail;
    public static final int save_fail = R.string.save_fail;
    public static final int save_success = R.string.save_success;
    public static final int hik_router_add_blacklist = R.string.hik_router_add_blacklist;
    public static final int hik_router_add_blacklist_confirm = R.string.hik_router_add_blacklist_confirm;
    public static final int hik_router_blacklist_long = R.string.hik_router_blacklist_long;
    public static final int hik_router_connection_terminal = R.string.hik_router_connection_terminal;
}
