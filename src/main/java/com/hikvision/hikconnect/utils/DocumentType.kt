/*
 * Lists four document kinds: PDF, text, image and video.
 */
package com.hikvision.hikconnect.utils

enum class DocumentType {
    PDF,
    Txt,
    Image,
    Video
}
