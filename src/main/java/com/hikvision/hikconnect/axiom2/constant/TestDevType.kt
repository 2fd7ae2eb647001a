package com.hikvision.hikconnect.axiom2.constant

/** The peripheral kinds a signal or find-me test names, by their ISAPI names. */
enum class TestDevType {
    zone,
    keyPad,
    siren,
    cardReader,
    extensionModule
}
