package unnamed

typealias SoundRaws = R.raw
