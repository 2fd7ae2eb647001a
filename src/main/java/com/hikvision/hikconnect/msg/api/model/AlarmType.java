package com.hikvision.hikconnect.msg.api.model;

import com.hikvision.hikconnect.msg.R;

/**
 * The alarm kinds a message can carry: the cloud's numeric type id, the label shown in lists and
 * the picture shown when a message has none. Filters send the id back to the cloud as a tag.
 */
public enum AlarmType {
    UNKNOWN(-1, R.string.msg_alarm_type_unknown, R.drawable.msg_alarm_detail_default),
    MOTION_DETECTION_ALARM(10002, R.string.msg_alarm_type_motion, R.drawable.msg_alarm_detail_motion),
    SMOKE_DETECTION_ALARM(10005, R.string.msg_alarm_type_smoke, R.drawable.msg_alarm_detail_alarm),
    BODY_ALARM(10010, R.string.msg_alarm_type_body, R.drawable.msg_alarm_detail_motion),
    BODY_FEEL(10011, R.string.msg_alarm_type_body, R.drawable.msg_alarm_detail_motion),
    FACE_DETECTION(10012, R.string.msg_alarm_type_face, R.drawable.msg_alarm_detail_motion),
    FIELD_DETECTION(10013, R.string.msg_alarm_type_field, R.drawable.msg_alarm_detail_motion),
    LINE_DETECTION(10014, R.string.msg_alarm_type_line, R.drawable.msg_alarm_detail_motion),
    DOORBELL_ALARM(10015, R.string.msg_alarm_type_doorbell, R.drawable.msg_alarm_detail_default),
    LOW_BATTERY(10016, R.string.msg_alarm_type_low_battery, R.drawable.msg_alarm_detail_alarm),
    LOW_BATTERY_SERIOUS(10017, R.string.msg_alarm_type_low_battery_serious, R.drawable.msg_alarm_detail_alarm),
    FACE_COMPARE_ALARM(10018, R.string.msg_alarm_type_face_compare, R.drawable.msg_alarm_detail_motion),
    LICENSE_PLATE_ALARM(10019, R.string.msg_alarm_type_license_plate, R.drawable.msg_alarm_detail_motion);

    private final int id;
    private final int textResId;
    private final int detailDrawableResId;

    AlarmType(int id, int textResId, int detailDrawableResId) {
        this.id = id;
        this.textResId = textResId;
        this.detailDrawableResId = detailDrawableResId;
    }

    public int getId() {
        return id;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getDetailDrawableResId() {
        return detailDrawableResId;
    }

    /** The type with this id, or UNKNOWN for an id the app has no label for. */
    public static AlarmType fromId(int id) {
        for (AlarmType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
