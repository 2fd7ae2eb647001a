package com.hikvision.hikconnect.axiom2.constant

/**
 * The kinds of peripheral a receiver can enrol in register mode, in the order the register-mode
 * capability lists their receiver addresses; type is the panel's name for the kind.
 */
enum class RegisterModeDevTypeEnum(val devType: ExtDevType, val type: String) {
    DETECTOR(ExtDevType.Detector, "zone"),
    SIREN(ExtDevType.Siren, "siren"),
    REPEATER(ExtDevType.Repeater, "repeater"),
    OUTPUT_MODULE(ExtDevType.OutputModule, "outputModule"),
    KEYPAD(ExtDevType.KeyPad, "keypad"),
    REMOTE_CTRL(ExtDevType.RemoteControl, "remoteCtrl");

    companion object {
        /** The register-mode kind of a peripheral kind; only the kinds above have one. */
        @JvmStatic
        fun fromExtDevType(devType: ExtDevType): RegisterModeDevTypeEnum = values().first { it.devType == devType }
    }
}
