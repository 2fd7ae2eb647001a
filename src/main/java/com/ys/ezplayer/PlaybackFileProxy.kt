package com.ys.ezplayer

import unnamed.PlaybackFileProcessor

/**
 * The player library's handler of played recordings.
 */
class PlaybackFileProxy : PlaybackFileProcessor
