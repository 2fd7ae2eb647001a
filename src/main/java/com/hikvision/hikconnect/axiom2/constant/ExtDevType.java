package com.hikvision.hikconnect.axiom2.constant;

import java.util.Arrays;
import java.util.List;

import unnamed.R;

/**
 * The kinds of device the panel manages. number orders them on the device page and names the
 * kind in refresh requests; type holds the panel's own names for the kind.
 */
public enum ExtDevType {
    Detector(1, R.string.ax2_dev_detector, R.drawable.ax2_dev_detector, "zone"),
    IPCZone(2, R.string.ax2_dev_ipc_zone, R.drawable.ax2_dev_ipc_zone, "IPC"),
    RemoteControl(3, R.string.ax2_dev_remote_ctrl, R.drawable.ax2_dev_remote_ctrl, "remoteCtrl"),
    KeyPad(4, R.string.ax2_dev_keypad, R.drawable.ax2_dev_keypad, "keypad"),
    CardReader(5, R.string.ax2_dev_card_reader, R.drawable.ax2_dev_card_reader, "cardReader"),
    Siren(6, R.string.ax2_dev_siren, R.drawable.ax2_dev_siren, "siren"),
    Repeater(7, R.string.ax2_dev_repeater, R.drawable.ax2_dev_repeater, "repeater"),
    OutputModule(8, R.string.ax2_dev_output_module, R.drawable.ax2_dev_output_module, "outputModule"),
    Output(9, R.string.ax2_dev_output, R.drawable.ax2_dev_output, "relay"),
    ExtensionModule(10, R.string.ax2_dev_extension_module, R.drawable.ax2_dev_extension_module, "extensionModule"),
    Transmitter(11, R.string.ax2_dev_transmitter, R.drawable.ax2_dev_transmitter, "transmitter"),
    Card(12, R.string.ax2_dev_card, R.drawable.ax2_dev_card, "card");

    private final int number;
    private final int nameResId;
    private final int smallImgResId;
    private final List<String> type;

    ExtDevType(int number, int nameResId, int smallImgResId, String... type) {
        this.number = number;
        this.nameResId = nameResId;
        this.smallImgResId = smallImgResId;
        this.type = Arrays.asList(type);
    }

    public int getNumber() {
        return number;
    }

    public int getNameResId() {
        return nameResId;
    }

    /** The picture at the top of the device's status page; the kind's small one stands in. */
    public int getBigImgResId() {
        return smallImgResId;
    }

    public int getSmallImgResId() {
        return smallImgResId;
    }

    /**
     * The picture of the wired form of the device; the same shape as the wireless one.
     */
    public int getWiredSmallResId() {
        return smallImgResId;
    }

    public List<String> getType() {
        return type;
    }

    /** The kind with this number, or null when none has it. */
    public static ExtDevType getDeviceType(int number) {
        for (ExtDevType kind : values()) {
            if (kind.number == number) {
                return kind;
            }
        }
        return null;
    }
}
