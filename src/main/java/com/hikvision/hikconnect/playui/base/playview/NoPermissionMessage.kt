/*
 * Callable yielding the fixed log text for permission-denied play failures.
 */
package com.hikvision.hikconnect.playui.base.playview

object NoPermissionMessage: () -> String { override operator fun invoke() = "PlayView onPlayFailure: ERROR_INTERNAL_NO_PERMISSION." }
