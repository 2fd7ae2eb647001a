package com.hikvision.hikconnect.axiom2.eventbus

/**
 * The user confirmed the panel's delete (in the verify dialog): the settings page deletes it.
 */
class DeleteDeviceEvent
