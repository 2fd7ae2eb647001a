package com.hikvision.hikconnect.alarmhost.axiom.view

/** The older panel's card and keyfob adding page and what its presenters tell it. */
interface AddCardKeyfobContract {
    interface View : BaseAxiomContract.View {
        /** Where the adding stands (hold the card or press the keyfob, then what was added). */
        fun showAddStatus(text: String)

        /** The panel's users, the one the keyfob goes to first. */
        fun showUsers(names: List<String>) {}
    }
}
