package com.ys.ezplayer.error

import com.hikvision.hikconnect.ysplayer.api.error.PlayerException

/**
 * The recording is encrypted and no valid password is known for it.
 */
class PasswordErrorException : PlayerException(330001)
