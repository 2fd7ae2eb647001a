package com.hikvision.hikconnect.events

/** Posted when every picture of the album was deleted. */
class DeleteAllImageEvent
