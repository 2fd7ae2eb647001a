/*
 * Lays out the card text and a change-type button, builds the presenter from the card extras, and
 * asks it to load. The presenter draws the card through showCard.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import unnamed.DeviceDataCache
import unnamed.R

/**
 * An older panel's card (a card row of the card page: extras "cardId", "cardName", "cardType"): its name and
 * type, and a button whose sheet gives it another type.
 */
class CardSettingActivity : BaseAxiomActivity(), CardSettingContract.View {

    lateinit var presenter: CardSettingPresenter
    private lateinit var cardText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.card))
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        // A missing cardId extra gives -1. A missing name or type gives null, which the presenter
        // keeps and shows as it is.
        presenter = CardSettingPresenter(this, this, serial, intent.getIntExtra("cardId", -1),
            intent.getStringExtra("cardName"), intent.getStringExtra("cardType"))
        cardText = TextView(this).apply { id = R.id.older_panel_card_tv }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(cardText)
            addView(Button(this@CardSettingActivity).apply {
                id = R.id.older_panel_card_type_btn
                setText(R.string.older_panel_card_type_change)
                // The sheet lists what loadCardCap read; if it is tapped before that read
                // succeeds, the sheet is empty.
                setOnClickListener { presenter.showTypeSheet() }
            })
        }
        presenter.loadCardCap()
    }

    override fun showCard(name: String?, cardType: String?) {
        cardText.text = getString(R.string.older_panel_card_detail, name, cardType)
    }
}
