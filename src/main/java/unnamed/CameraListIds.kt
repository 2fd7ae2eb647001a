package unnamed

typealias CameraListIds = R.id
