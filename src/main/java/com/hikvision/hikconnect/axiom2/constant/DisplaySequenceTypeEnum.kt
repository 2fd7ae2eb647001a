/*
 * Links display-sequence type strings to external device types and is read in reverse, from device
 * type to string.
 */
package com.hikvision.hikconnect.axiom2.constant

enum class DisplaySequenceTypeEnum(val type: String, val devType: ExtDevType) {
    cardReader("cardReader", ExtDevType.CardReader),
    keypad("keypad", ExtDevType.KeyPad),
    siren("siren", ExtDevType.Siren),
    zone("zone", ExtDevType.Detector),
    outputModule("outputModule", ExtDevType.OutputModule),
    repeater("repeater", ExtDevType.Repeater),
    transmitter("transmitter", ExtDevType.Transmitter),
    extensionModule("extensionModule", ExtDevType.ExtensionModule),
    relay("relay", ExtDevType.Output),
    remoteCtrl("remoteCtrl", ExtDevType.RemoteControl),
    IPCZone("IPC", ExtDevType.IPCZone);

    companion object DisplaySequenceTypeLookup {
        /**
         * Never returns null: a null devType, or one with no entry, yields an empty string. Output
         * maps to "relay" and IPCZone maps to "IPC". Each devType appears once, so the first match
         * is the only one.
         */
        fun findByDevType(devType: ExtDevType?): String {
            return if (devType == null) {
                ""
            } else {
                DisplaySequenceTypeEnum.values().firstOrNull { it.devType == devType }?.type ?: ""
            }
        }
    }
}
