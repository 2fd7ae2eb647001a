package com.hikvision.hikconnect.thermometry.entity

import unnamed.Unit1

/** A face the device captured with its measured temperature; abnormal when above the device's alarm threshold. */
data class FaceCapture(val faceTemperature: Float, val unit: Unit1, val abnormal: Boolean)
