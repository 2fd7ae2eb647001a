/*
 * Shows the device's cards in a list, with a title bar add button and an empty view. Loading and
 * clicks are handed to the presenter. The list is reloaded on three triggers: creation, a
 * RefreshCardEvent on the main thread, and any activity result returned with RESULT_OK.
 * Registration with EventBus in onCreate is paired with unregistration in onDestroy, which also
 * unbinds the activity from CloudUserCache.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.eventbus.RefreshCardEvent
import com.hikvision.hikconnect.axiom2.http.bean.CardInfo
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import unnamed.CardListAdapter
import unnamed.CloudUserCache
import unnamed.R
import org.greenrobot.eventbus.Subscribe

class CardListActivity : BaseActivity(), CardListContract.CardListView {
    /**
     * The presenter is lazy, so it is first built when onCreate adds the title bar button or calls
     * loadCards.
     */
    private val presenter by lazy { CardListPresenter(this, this) }
    private var cardAdapter: CardListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_list_axiom2_component)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.card)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TitleBar>(R.id.title_bar).addRightButton(R.drawable.axiom2_add_device) {
            presenter.onAddCardClick()
        }
        findViewById<RecyclerView>(R.id.rv_card).layoutManager = LinearLayoutManager(this)
        // Registration must come before loadCards so that a refresh event posted during loading is
        // not missed.
        EventBus.getDefault().register(this)
        presenter.loadCards()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        CloudUserCache.unbindView(this)
    }


    /**
     * The adapter is built only on the first call and keeps the list it was given. Later calls
     * only notify a change, which works because the presenter always passes its own cardList,
     * cleared and refilled in place.
     */
    override fun showCardList(list: MutableList<CardInfo>) {
        if (cardAdapter == null) {
            cardAdapter = CardListAdapter(list).apply {
                // The presenter resolves the position against its own cardList, which is the same
                // list instance the adapter shows.
                setOnItemClickListener { adapter, _, position ->
                    presenter.onCardItemClick(adapter, position)
                }
                // The empty layout is inflated against ly_root for layout parameters but not
                // attached (false), because the adapter owns it.
                setEmptyView(this@CardListActivity.layoutInflater.inflate(R.layout.card_empty_layout_axiom2_component, this@CardListActivity.findViewById<LinearLayout>(R.id.ly_root), false))
                this@CardListActivity.findViewById<RecyclerView>(R.id.rv_card).adapter = this
            }
        }
        cardAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshCardEvent) {
        presenter.loadCards()
    }

    /**
     * Any request code counts, including the 1001 used for card settings. A cancelled result
     * leaves the list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            presenter.loadCards()
        }
    }
}
