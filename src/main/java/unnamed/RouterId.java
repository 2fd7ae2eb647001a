package unnamed;

public final class RouterId {
    public static final int btn_blacklist = R.id.btn_blacklist;
    public static final int btn_remove_blacklist = R.id.btn_remove_blacklist;
    public static final int btn_save = R.id.btn_save;
    public static final int checkbox_router_limit = R.id.checkbox_router_limit;
    public static final int iv_router_terminal = R.id.iv_router_terminal;
    public static final int ll_loadingContentLayout = R.id.ll_loadingContentLayout;
    public static final int middlePanel = R.id.middlePanel;
    public static final int morePageTableLayout_Follow = R.id.morePageTableLayout_Follow;
    public static final int recylerview = R.id.recylerview;
    public static final int scrollView = R.id.scrollView;
    public static final int speed_limits_down = R.id.speed_limits_down;
    public static final int speed_limits_up = R.id.speed_limits_up;
    public static final int swiperefreshlayout = R.id.swiperefreshlayout;
    public static final int table_row_down_limit = R.id.table_row_down_limit;
    public static final int table_row_set_terminal_alias = R.id.table_row_set_terminal_alias;
    public static final int table_row_up_limit = R.id.table_row_up_limit;
    public static final int title_bar = R.id.title_bar;
    public static final int topPanel = R.id.topPanel;
    public static final int tv_download = R.id.tv_download;
    public static final int tv_number = R.id.tv_number;
    public static final int tv_phone_comment = R.id.tv_phone_comment;
    public static final int tv_phone_ip = R.id.tv_phone_ip;
    public static final int tv_phone_mac = R.id.tv_phone_mac;
    public static final int tv_speed_download = R.id.tv_speed_download;
    public static final int tv_speed_upload = R.id.tv_speed_upload;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_upload = R.id.tv_upload;
    public static final int visible_tv = R.id.visible_tv;
}
