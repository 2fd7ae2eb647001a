package com.hikvision.hikconnect.sdk.deviceability

/**
 * What a device can transcode its recordings to for playback (its "convert" compress ability): the
 * resolutions, frame rates and bit rates offered, each with the one in use, and whether playback can
 * be transcoded at all.
 */
class ConvertDeviceCompress {
    var resolution = CompressOption()
    var frameRate = CompressOption()
    var bitrate = CompressOption()
    var playbackCompressSupported = false

    /** The values of one setting, by their device codes (the indices the choices carry), and the one in use. */
    class CompressOption(val names: List<String> = emptyList(), var currentIndex: Int = 0)
}

/** The transcoding a camera's playback asks for: the chosen indices, or none. */
class ConvertStreamPara {
    var resolutionIndex = 0
    var frameRateIndex = 0
    var bitrateIndex = 0
}

/** A device's abilities that the playback quality reads: whether it compresses, and its convert ability. */
class DeviceAbility {
    var compressSupported = false
    var deviceCompress = ConvertDeviceCompress()
}
