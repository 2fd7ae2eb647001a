/*
 * Builds a titled column with a search box above a device list, then asks the presenter to load.
 * The presenter calls showDeviceList with the rows to show. Each edit of the box goes to
 * presenter.filter, and a tapped row's position goes to presenter.onDeviceSelected.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo
import unnamed.MatchDeviceAdapter
import unnamed.R

/** A repeater's manual match (its settings page's button; the repeater is the extra "repeater_id_key"). */
class RepeaterManualMatchActivity : BaseActivity(), RepeaterManualMatchContract.View {

    /**
     * Lazy, so the intent extra is read after creation; a missing extra gives repeater 1.
     */
    private val presenter by lazy { RepeaterManualMatchPresenter(this, intent.getIntExtra("repeater_id_key", 1)) }
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = titledColumn(R.string.ax2_repeater_manual_match)
        content.addView(EditText(this).apply {
            id = R.id.repeater_match_search_et
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs on every edit, including clearing the box, which sends an empty filter.
                // Trimming keeps surrounding spaces from changing the match.
                override fun afterTextChanged(s: Editable?) = presenter.filter(s.toString().trim())
            })
        })
        list = RecyclerView(this).apply { id = R.id.rv_device; layoutManager = LinearLayoutManager(context) }
        content.addView(list)
        setContentView(content)
        presenter.load()
    }

    override fun showDeviceList(list: List<RepeaterMatchDeviceInfo>) {
        // Each call sets a new adapter, so every filtered list replaces the last one. A tapped
        // position counts within the list passed here.
        this.list.adapter = MatchDeviceAdapter(list, this, object : MatchDeviceAdapter.OnDeviceClickListener {
            override fun onDeviceSelected(position: Int) = presenter.onDeviceSelected(position)
        })
    }
}
