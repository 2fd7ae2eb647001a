package com.hikvision.hikconnect.sdk.androidpn.v2

/** The languages that spoken push sounds come in; the enum's name is the code in channel ids. */
enum class VoicePushLanguageModel(val language: String) {
    EN("en"), DE("de"), FR("fr"), ES("es"), IT("it"), NL("nl"), PL("pl"), PT("pt"), PTRBR("pt-BR"),
    RU("ru"), TR("tr"), CS("cs"), ET("et");

    companion object {
        /** The code of the language, or null when there are no spoken sounds in it. */
        @JvmStatic
        fun getByLanguage(language: String?): String? = values().firstOrNull { it.language == language }?.name
    }
}
