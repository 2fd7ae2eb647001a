package com.hikvision.hikconnect.alarmhost.axiom.view

/** The older panel's language switch and what its presenter tells the page. */
interface LanguageListContact {
    interface View : BaseAxiomContract.View {
        /** The panel refused the language. */
        fun onSwitchLanguageFail()

        /** The language the panel now speaks. */
        fun showCurrentLanguage(language: String?)

        /** The panel's error code of a refused switch. */
        fun showErrorCode(errorCode: Int)
    }
}
