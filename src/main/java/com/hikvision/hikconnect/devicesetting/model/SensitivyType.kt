package com.hikvision.hikconnect.devicesetting.model

/**
 * The sensitivity scales: a doorbell's runs 1..5, a camera's 1..100; a level up to lowLevel reads
 * low, up to middleLevel medium, up to highLevel high (the bounds are a reading of the scales).
 */
enum class SensitivyType(val type: String, val lowLevel: Float, val middleLevel: Float, val highLevel: Float) {
    DOOR_BELL("doorbell", 2f, 4f, 5f),
    IPC("ipc", 33f, 66f, 100f)
}
