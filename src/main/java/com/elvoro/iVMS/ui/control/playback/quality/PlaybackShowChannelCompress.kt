package com.elvoro.iVMS.ui.control.playback.quality

/** A playback quality choice: the indices of its resolution, frame rate and bit rate. */
class PlaybackShowChannelCompress {
    var resolutionIndex = 0
    var frameRateIndex = 0
    var bitrateIndex = 0
    var bitrateName: String? = null
}
