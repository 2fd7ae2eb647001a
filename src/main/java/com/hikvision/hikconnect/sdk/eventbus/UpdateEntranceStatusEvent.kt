package com.hikvision.hikconnect.sdk.eventbus

/** An entrance device was reloaded from the cloud; the pages showing its status read it again. */
class UpdateEntranceStatusEvent
