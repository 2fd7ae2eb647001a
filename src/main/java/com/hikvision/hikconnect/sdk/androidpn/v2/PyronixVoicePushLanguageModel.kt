package com.hikvision.hikconnect.sdk.androidpn.v2

/** The languages that Pyronix panels' spoken push sounds come in, coded as VoicePushLanguageModel. */
enum class PyronixVoicePushLanguageModel(val language: String) {
    EN("en"), DE("de"), FR("fr"), ES("es"), IT("it"), NL("nl");

    companion object {
        /** The code of the language, or null when Pyronix has no spoken sounds in it. */
        @JvmStatic
        fun getByLanguage(language: String?): String? = values().firstOrNull { it.language == language }?.name
    }
}
