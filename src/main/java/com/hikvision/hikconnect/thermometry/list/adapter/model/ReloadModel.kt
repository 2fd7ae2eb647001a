package com.hikvision.hikconnect.thermometry.list.adapter.model

/** The thermometry device list's row when the devices couldn't be loaded: its button loads them again. */
class ReloadModel
