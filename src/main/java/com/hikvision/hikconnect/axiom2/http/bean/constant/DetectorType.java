/*
 * Maps each detector name the panel reports to a constant holding a label string resource, and
 * builds display text from those names. Lookup is a linear scan with an exact, case-sensitive
 * match on the panel name, so adding a kind only needs a new constant with its name and label.
 * Every picture getter returns one shared drawable, whatever the kind.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant;

import android.content.Context;

import unnamed.R;

/**
 * The kinds of detector, by the panel's name for each (value), with their name and picture.
 */
public enum DetectorType {
    /**
     * Each value must match the panel's name letter for letter, because the lookup compares with
     * equals and ignores no case; a name such as "MagneticContact" would not resolve.
     */
    PASSIVE_INFRARED_DETECTOR("passiveInfraredDetector", R.string.ax2_detector_passiveInfraredDetector),
    MAGNETIC_CONTACT("magneticContact", R.string.ax2_detector_magneticContact),
    SLIM_MAGNETIC_CONTACT_DETECTOR("slimMagneticContact", R.string.ax2_detector_slimMagneticContact),
    PANIC_BUTTON("panicButton", R.string.ax2_detector_panicButton),
    PIRCAM_DETECTOR("wirelessPircam", R.string.ax2_detector_wirelessPircam),
    WIRELESS_180_PANORAMIC_DETECTOR("wireless180PanoramicDetector", R.string.ax2_detector_wireless180PanoramicDetector),
    WIRELESS_OUTDOOR_DETECTOR("wirelessOutdoorDetector", R.string.ax2_detector_wirelessOutdoorDetector),
    WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR("wirelessTemperatureHumidityDetector", R.string.ax2_detector_wirelessTemperatureHumidityDetector),
    WIRELESS_SMOKE_DETECTOR("wirelessSmokeDetector", R.string.ax2_detector_wirelessSmokeDetector),
    WIRELESS_PIR_CURTAIN_DETECTOR("wirelessPIRCurtainDetector", R.string.ax2_detector_wirelessPIRCurtainDetector),
    WIRELESS_PIR_CEILING_DETECTOR("wirelessPIRCeilingDetector", R.string.ax2_detector_wirelessPIRCeilingDetector),
    WIRELESS_GLASS_BREAK_DETECTOR("wirelessGlassBreakDetector", R.string.ax2_detector_wirelessGlassBreakDetector),
    WIRELESS_EXTERNAL_MAGNET_DETECTOR("wirelessExternalMagnetDetector", R.string.ax2_detector_wirelessExternalMagnetDetector),
    WIRELESS_DTAM_CURTAIN_DETECTOR("wirelessDTAMCurtainDetector", R.string.ax2_detector_wirelessDTAMCurtainDetector),
    WATER_LEAK_DETECTOR("waterLeakDetector", R.string.ax2_detector_waterLeakDetector),
    MAGNET_SHOCK_DETECTOR("magnetShockDetector", R.string.ax2_detector_magnetShockDetector),
    INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR("indoorDualTechnologyDetector", R.string.ax2_detector_indoorDualTechnologyDetector),
    GLASS_BREAK_DETECTOR("glassBreakDetector", R.string.ax2_detector_glassBreakDetector),
    CURTAIN_INFRARED_DETECTOR("curtainInfraredDetector", R.string.ax2_detector_curtainInfraredDetector),
    WIRELESS_MAGNET_SHOCK_DETECTOR("wirelessMagnetShockDetector", R.string.ax2_detector_wirelessMagnetShockDetector),
    WIRELESS_HEAT_DETECTOR("wirelessHeatDetector", R.string.ax2_detector_wirelessHeatDetector),
    WIRELESS_DOUBLE_PIR_DETECTOR("wirelessDoublePIRDetector", R.string.ax2_detector_wirelessDoublePIRDetector),
    WIRELESS_CO_DETECTOR("wirelessCODetector", R.string.ax2_detector_wirelessCODetector),
    TRANSMITTER_DETECTOR("transmitterDetector", R.string.ax2_detector_transmitterDetector);

    /**
     * The key getDetectorType compares against; all values in the list are distinct, so each name
     * resolves to exactly one constant.
     */
    private final String value;
    private final int resId;

    DetectorType(String value, int resId) {
        this.value = value;
        this.resId = resId;
    }

    public String getValue() {
        return value;
    }

    /** The name of the kind. */
    public int getResId() {
        return resId;
    }

    /**
     * Every kind, wired or not, gets the same drawable here, so callers choosing a picture by kind
     * or by wiring all show one image.
     */
    public int getImgId() {
        return R.drawable.ax2_dev_detector;
    }

    public int getSmallImg() {
        return R.drawable.ax2_dev_detector;
    }

    public int getWiredSmallResId() {
        return R.drawable.ax2_dev_detector;
    }

    /** The big picture of the kind, shown in an alarm's detail. */
    public int getBigImg() {
        return R.drawable.ax2_dev_detector;
    }

    public int getWiredBigResId() {
        return R.drawable.ax2_dev_detector;
    }

    /** The kind the panel names so, or null. */
    public static DetectorType getDetectorType(String value) {
        // Scans the constants in declaration order and returns the first whose value equals the
        // argument; a null argument matches none, because equals is called on the stored value, so
        // the method returns null instead of throwing.
        for (DetectorType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    /** The name of the kind the panel names so; an unknown name is shown as it is. */
    public static String getDetectorTypeStr(Context context, String value) {
        DetectorType type = getDetectorType(value);
        // A known name gives its label, null gives an empty string, and an unknown name such as
        // "someNewKind" is returned unchanged, so a newer panel's kinds still show something
        // readable.
        return type == null ? (value == null ? "" : value) : context.getString(type.resId);
    }
}
