/*
 * Lists the older panel's cards on a page built in code under a titled column. onCreate picks the
 * panel serial, adds an add button above a card column, registers for events and asks
 * CardManagementPresenter for the cards with type 0. showCardList and showLoadFailedView each
 * clear the column and fill it again. A RefreshCardEvent repeats the same load until onDestroy
 * unregisters the page.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.CardSettingActivity
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.sdk.eventbus.RefreshCardEvent
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigCardInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DeviceDataCache
import unnamed.R

/**
 * The older alarm panel's cards: each card of the panel by its name (a tap opens its settings), read again when a
 * card is added or changed (RefreshCardEvent); a failed read shows a line saying so. The add button opens the card
 * adding page.
 */
class CardManagementActivity : BaseAxiomActivity() {

    private lateinit var presenter: CardManagementPresenter
    private lateinit var cardsLayout: LinearLayout
    /**
     * Kept in a field because the card rows' click listeners run long after onCreate returns.
     */
    private lateinit var deviceSerial: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.card))
        // The column is made here but added after the button, so the cards sit below it.
        cardsLayout = LinearLayout(this).apply { id = R.id.older_panel_cards; orientation = LinearLayout.VERTICAL }
        // The opener's extra wins; without it the panel held by DeviceDataCache is used.
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        deviceSerial = serial
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(Button(this@CardManagementActivity).apply {
                id = R.id.older_panel_add_card_btn
                setText(R.string.older_panel_add_card)
                setOnClickListener {
                    startActivity(Intent(this@CardManagementActivity, AddCardKeyfobActivity::class.java)
                        .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial))
                }
            })
            addView(cardsLayout)
        }
        // The activity is both the view and the context; the column must already exist before any
        // load result arrives.
        presenter = CardManagementPresenter(this, this, serial)
        // Registered before the first load so a RefreshCardEvent posted meanwhile still reloads.
        EventBus.getDefault().register(this)
        // Type 0 shows the waiting dialog and the list; type 1 would only fill the card cache.
        presenter.loadCards(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate so the bus stops calling a destroyed page.
        EventBus.getDefault().unregister(this)
    }

    fun showCardList(cards: List<ConfigCardInfo.CardInfo>) {
        // Cleared first so a reload replaces the rows instead of appending to them.
        cardsLayout.removeAllViews()
        cards.forEach { card ->
            cardsLayout.addView(TextView(this).apply {
                // A card with no name shows the card string formatted with its id, e.g. card 3.
                text = card.name ?: getString(R.string.older_panel_card, card.id)
                // A card opens its settings.
                setOnClickListener {
                    startActivity(Intent(this@CardManagementActivity, CardSettingActivity::class.java)
                        .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial).putExtra("cardId", card.id)
                        .putExtra("cardName", card.name).putExtra("cardType", card.cardType))
                }
            })
        }
    }

    fun showLoadFailedView() {
        // Clearing also drops the last list, so a failed reload shows only the failure line.
        cardsLayout.removeAllViews()
        cardsLayout.addView(TextView(this).apply { setText(R.string.older_panel_load_failed) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshCardEvent) = presenter.loadCards(0)
}
