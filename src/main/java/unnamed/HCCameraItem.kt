package unnamed

/** The linkable camera under the name the zone page and the panel service use. */
typealias HCCameraItem = CameraItem
