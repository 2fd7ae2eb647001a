package com.hikvision.hikconnect.axiom2.constant;

import android.content.Context;

import unnamed.R;

/**
 * The peripheral models the app knows, with the kind of device each is. A model a panel reports
 * that is not here is shown by its kind.
 */
public enum ExtDeviceModelEnum {
    DS_PDPC12P_EG2("DS-PDPC12P-EG2", ExtDevType.Detector),
    DS_PDPC12P_EG2_WE("DS-PDPC12P-EG2-WE", ExtDevType.Detector),
    DS_PDPC12P_EG2_WB("DS-PDPC12P-EG2-WB", ExtDevType.Detector),
    DS_PDPC12P_EG2_WE_S("DS-PDPC12P-EG2-WE-S", ExtDevType.Detector),
    DS_PDPC12P_EG2_WE_B("DS-PDPC12P-EG2-WE/B", ExtDevType.Detector),
    DS_PDPC12P_EG2_WB_B("DS-PDPC12P-EG2-WB/B", ExtDevType.Detector),
    DS_PDPC12PF_EG2_WE("DS-PDPC12PF-EG2-WE", ExtDevType.Detector),
    DS_PDPC12PF_EG2_WB("DS-PDPC12PF-EG2-WB", ExtDevType.Detector),
    DS_PDPC12PF_EG2_WE_B("DS-PDPC12PF-EG2-WE/B", ExtDevType.Detector),
    DS_PDPC12PF_EG2_WB_B("DS-PDPC12PF-EG2-WB/B", ExtDevType.Detector),
    DS_PDQP15AM_LM_WE("DS-PDQP15AM-LM-WE", ExtDevType.Detector),
    DS_PDQP15AM_LM_WB("DS-PDQP15AM-LM-WB", ExtDevType.Detector),
    DS_PDEBP1_EG2_WE("DS-PDEBP1-EG2-WE", ExtDevType.Detector),
    DS_PDEBP1_EG2_WB("DS-PDEBP1-EG2-WB", ExtDevType.Detector),
    DS_PDEBP2_EG2_WE("DS-PDEBP2-EG2-WE", ExtDevType.Detector),
    DS_PDEBP2_EG2_WB("DS-PDEBP2-EG2-WB", ExtDevType.Detector),
    DS_PDEB1_EG2_WE_B("DS-PDEB1-EG2-WE/B", ExtDevType.Detector),
    DS_PDEB1_EG2_WB_B("DS-PDEB1-EG2-WB/B", ExtDevType.Detector),
    DS_PDEB2_EG2_WE_B("DS-PDEB2-EG2-WE/B", ExtDevType.Detector),
    DS_PDEB2_EG2_WB_B("DS-PDEB2-EG2-WB/B", ExtDevType.Detector),
    DS_PS1_B("DS-PS1-B", ExtDevType.Siren),
    DS_PS1_E_WE("DS-PS1-E-WE", ExtDevType.Siren),
    DS_PS1_E_WB("DS-PS1-E-WB", ExtDevType.Siren),
    DS_PKF1_WE("DS-PKF1-WE", ExtDevType.RemoteControl),
    DS_PKF1_WB("DS-PKF1-WB", ExtDevType.RemoteControl),
    DS_PM1_I1_WE("DS-PM1-I1-WE", ExtDevType.Transmitter),
    DS_PM1_I1_WB("DS-PM1-I1-WB", ExtDevType.Transmitter),
    DS_PM1_I16O2_WE("DS-PM1-I16O2-WE", ExtDevType.ExtensionModule),
    DS_PM1_I16O2_WB("DS-PM1-I16O2-WB", ExtDevType.ExtensionModule);

    private final String model;
    private final ExtDevType type;

    ExtDeviceModelEnum(String model, ExtDevType type) {
        this.model = model;
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    /** The model of this name, or null. */
    public static ExtDeviceModelEnum getModel(String model) {
        for (ExtDeviceModelEnum item : values()) {
            if (item.model.equals(model)) {
                return item;
            }
        }
        return null;
    }

    public String getModelStr() {
        return model;
    }

    public ExtDevType getType() {
        return type;
    }

    public int getNameResId() {
        return type.getNameResId();
    }

    public int getSmallImg() {
        return type.getSmallImgResId();
    }

    /** The picture on the add and reset pages: the kind's. */
    public int getAddImg() {
        return type.getSmallImgResId();
    }

    /** The picture at the top of the device's status page: the kind's. */
    public int getLargeImg() {
        return type.getSmallImgResId();
    }

    public int getRefactoryImg() {
        return type.getSmallImgResId();
    }

    /** How to put the device into add mode; %1$s is the seconds left. */
    public int getAddTip() {
        return R.string.ax2_add_device_tip;
    }

    public String getAddNum() {
        return "1";
    }

    /** How to reset the device; %1$s is how long to hold its button. */
    public int getFactoryTip() {
        return R.string.ax2_factory_device_tip;
    }

    public String getFactoryTime() {
        return "10s";
    }

    public String getFactoryNum() {
        return "1";
    }

    /** Where the model's user guide is; none is known. */
    public String getUserGuide() {
        return null;
    }

    /** The model as shown: its name, after the kind of device. */
    public String getDisplayModel(Context context) {
        return context.getString(type.getNameResId()) + " " + model;
    }

    /** The model as shown where there is no room for the kind: for custom projects too, the model alone. */
    public String getDisplayModel(boolean customProject) {
        return model;
    }

    /** The model with this name (upper or lower case), or null. */
    public static ExtDeviceModelEnum fromModel(String model) {
        if (model == null) {
            return null;
        }
        for (ExtDeviceModelEnum item : values()) {
            if (item.model.equalsIgnoreCase(model)) {
                return item;
            }
        }
        return null;
    }

    public static ExtDeviceModelEnum getByModel(String model) {
        return fromModel(model);
    }

    public static ExtDeviceModelEnum findByModel(String model) {
        return fromModel(model);
    }

    /** The first model of a kind of device (by the kind's name), or null. */
    public static ExtDeviceModelEnum fromType(String type) {
        for (ExtDeviceModelEnum item : values()) {
            if (item.type.name().equals(type)) {
                return item;
            }
        }
        return null;
    }

    public static ExtDeviceModelEnum fromType(ExtDevType type) {
        return type == null ? null : fromType(type.name());
    }

    public static ExtDeviceModelEnum getDefaultByType(ExtDevType type) {
        return fromType(type);
    }
}
