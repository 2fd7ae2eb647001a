/*
 * Names overlapping sets of device models and answers whether a model is in a set. Each constant
 * copies its arguments into an EnumSet when the enum loads, so duplicate models collapse into one
 * entry and isBelong is the only query. A model can sit in several groups, so callers test each
 * group they care about.
 */
package com.hikvision.hikconnect.sdk.pre.model.device.category;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Sets of device models that share a behaviour: the pages they open, the actions their cards offer.
 */
public enum DeviceModelGroup {
    IPC(DeviceModel.IPC, DeviceModel.YS_C6N, DeviceModel.YS_C3N, DeviceModel.YS_C3WN, DeviceModel.YS_C1C,
            DeviceModel.YS_LC1, DeviceModel.ACUSENCE),
    NVR(DeviceModel.NVR, DeviceModel.DVR),
    AXIOM(DeviceModel.AXIOM, DeviceModel.AXIOM_HYBRID, DeviceModel.AXIOM2, DeviceModel.AX_HYBRID_PRO),
    /**
     * Both models here also appear in AXIOM, ALARM_HOST and NOT_SUPPORT_COLLECTION, so isBelong is
     * true for them in all four.
     */
    AXIOM2(DeviceModel.AXIOM2, DeviceModel.AX_HYBRID_PRO),
    ALARM_HOST(DeviceModel.ALARM_HOST, DeviceModel.AXIOM, DeviceModel.AXIOM_HYBRID, DeviceModel.AXIOM2,
            DeviceModel.AX_HYBRID_PRO),
    VIS(DeviceModel.INDOOR_STATION, DeviceModel.EXTERNAL_UNIT),
    ENTRANCE_DOOR(DeviceModel.ENTRANCE_DOOR, DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR,
            DeviceModel.DISTRIBUTION_ENTRANCE_DOOR),
    ISAPI_ENTRANCE_DOOR(DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR, DeviceModel.DISTRIBUTION_ENTRANCE_DOOR),
    HIK_DOORBELL(DeviceModel.DOORBELL, DeviceModel.GEN2_DOORBELL),
    YS_DOORBELL(DeviceModel.WIRELESS_DOORBELL, DeviceModel.DB1),
    /**
     * The union of HIK_DOORBELL and YS_DOORBELL, listed by hand, so a model added to either has to
     * be added here as well.
     */
    DOORBELL(DeviceModel.DOORBELL, DeviceModel.GEN2_DOORBELL, DeviceModel.WIRELESS_DOORBELL, DeviceModel.DB1),
    CHIME(DeviceModel.CHIME, DeviceModel.CHIME_CUSTOM),
    /** Devices with no video channel to add to the favourites. */
    NOT_SUPPORT_COLLECTION(DeviceModel.ALARM_HOST, DeviceModel.ALARM_BOX, DeviceModel.PYRONIX, DeviceModel.AXIOM,
            DeviceModel.AXIOM_HYBRID, DeviceModel.AXIOM2, DeviceModel.AX_HYBRID_PRO, DeviceModel.CHIME,
            DeviceModel.CHIME_CUSTOM, DeviceModel.ROUTER, DeviceModel.CLOUD_NET_SWITCH, DeviceModel.W2S),
    /** Devices that can't be entrusted to an installer's site. */
    NOT_SUPPORT_CONVERGENCE(DeviceModel.PYRONIX, DeviceModel.CHIME, DeviceModel.CHIME_CUSTOM, DeviceModel.ROUTER,
            DeviceModel.CLOUD_NET_SWITCH, DeviceModel.W2S, DeviceModel.OEM_NOT_SUPPORT_DEVICE);

    private final Set<DeviceModel> models;

    DeviceModelGroup(DeviceModel... models) {
        // EnumSet.copyOf rejects an empty list, so a constant declared without models would make
        // the enum fail to load.
        this.models = EnumSet.copyOf(Arrays.asList(models));
    }

    public boolean isBelong(DeviceModel model) {
        // A null model gives false rather than an exception.
        return model != null && models.contains(model);
    }
}
