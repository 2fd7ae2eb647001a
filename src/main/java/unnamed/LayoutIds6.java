package unnamed;

public final class LayoutIds6 {
    public static final int activity_motion_detection = R.layout.activity_motion_detection;
    public static final int activity_polygon_area_draw = R.layout.activity_polygon_area_draw;
    public static final int ipc_motion_detection_guide_dialog = R.layout.ipc_motion_detection_guide_dialog;
    public static final int item_ipc_motion_detection_grid = R.layout.item_ipc_motion_detection_grid;
    public static final int item_upgrade_batch_device = R.layout.item_upgrade_batch_device;
    public static final int storage_item = R.layout.storage_item;
}
