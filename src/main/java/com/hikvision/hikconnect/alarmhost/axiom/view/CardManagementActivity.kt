package com.hikvision.hikconnect.alarmhost.axiom.view

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.sdk.eventbus.RefreshCardEvent
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigCardInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DeviceDataCache
import unnamed.R

/**
 * The older alarm panel's cards: each card of the panel by its name, read again when a card is added
 * (RefreshCardEvent); a failed read shows a line saying so.
 */
class CardManagementActivity : BaseAxiomActivity() {

    private lateinit var presenter: CardManagementPresenter
    private lateinit var cardsLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.card)
            addBackButton()
        }
        cardsLayout = LinearLayout(this).apply { id = R.id.older_panel_cards; orientation = LinearLayout.VERTICAL }
        findViewById<LinearLayout>(R.id.older_panel_root).addView(cardsLayout)
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        presenter = CardManagementPresenter(this, this, serial)
        EventBus.getDefault().register(this)
        presenter.loadCards(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun showCardList(cards: List<ConfigCardInfo.CardInfo>) {
        cardsLayout.removeAllViews()
        cards.forEach { card ->
            cardsLayout.addView(TextView(this).apply { text = card.name ?: getString(R.string.older_panel_card, card.id) })
        }
    }

    fun showLoadFailedView() {
        cardsLayout.removeAllViews()
        cardsLayout.addView(TextView(this).apply { setText(R.string.older_panel_load_failed) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshCardEvent) = presenter.loadCards(0)
}
