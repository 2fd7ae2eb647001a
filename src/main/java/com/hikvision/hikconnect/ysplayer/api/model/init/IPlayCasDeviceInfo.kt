package com.hikvision.hikconnect.ysplayer.api.model.init

/**
 * Connection details of a device on the command server, as the app hands them to the player.
 */
interface IPlayCasDeviceInfo
