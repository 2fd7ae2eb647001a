package com.hikvision.hikconnect.axiom2.constant

/**
 * The panel's names for the kinds of device in a paged host status query.
 */
enum class AlarmHostStatusDevTypeEnum(val type: String, val extDevType: ExtDevType) {
    zone("zone", ExtDevType.Detector),
    ipcZone("IPCZone", ExtDevType.IPCZone),
    keypad("keypad", ExtDevType.KeyPad),
    remoteCtrl("remoteCtrl", ExtDevType.RemoteControl),
    cardReader("cardReader", ExtDevType.CardReader),
    siren("siren", ExtDevType.Siren),
    repeater("repeater", ExtDevType.Repeater),
    outputMod("outputMod", ExtDevType.OutputModule),
    output("output", ExtDevType.Output),
    transmitter("transmitter", ExtDevType.Transmitter),
    extensionModule("extensionModule", ExtDevType.ExtensionModule)
}
