package com.hikvision.hikconnect.ysplayer.api.model

/**
 * Key service details of a device's P2P stream, as the app hands them to the player.
 */
interface IPlayKmsInfo
