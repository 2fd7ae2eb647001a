package unnamed

/** The window that the older live pages' components act on: the play UI's play source of a window. */
typealias CameraState = com.hikvision.hikconnect.playui.common.source.PlaySource
