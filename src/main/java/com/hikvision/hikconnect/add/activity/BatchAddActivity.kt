/*
 * Shows the batch's devices as two-line rows and lets BatchAddPresenter drive it through
 * BatchAddView. The presenter parses the raw data, fills the list, refreshes rows as devices
 * finish and reports the added count at the end. The page itself holds no adding logic.
 */
package com.hikvision.hikconnect.add.activity

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.entity.BatchModel
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.scancode.BatchAddModel

/** The batch add page that a scanned batch code opens (key_raw_data): one row a device, its name and state. */
@Route(path = "/addModule/batch/add")
class BatchAddActivity : BaseActivity(), BatchAddView {
    private lateinit var adapter: ArrayAdapter<BatchModel>
    /**
     * Created with this activity as its view before onCreate runs; the presenter only stores the
     * view until start is called.
     */
    private val presenter = BatchAddPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device_batch_add)
            addBackButton()
        }
        // text1 is also where the base adapter writes the item's toString; getView then overwrites
        // both lines with the model's name and state text.
        adapter = object : ArrayAdapter<BatchModel>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup) =
                super.getView(position, convertView, parent).apply {
                    // getItem is non-null here because the adapter only asks for rows at positions
                    // it holds.
                    val model = getItem(position)!!
                    findViewById<TextView>(android.R.id.text1).text = model.name
                    findViewById<TextView>(android.R.id.text2).text = model.text
                }
        }
        findViewById<ListView>(R.id.page_list).adapter = adapter
        // A missing extra yields null data, which parse turns into "", one blank entry that its
        // filter drops, so the list ends empty.
        presenter.start(intent.getParcelableExtra<BatchAddModel>("key_raw_data"))
    }

    override fun getContext(): Context = this

    override fun showEmptyList() {
        findViewById<TextView>(R.id.page_tip).setText(R.string.add_device_batch_empty)
    }

    override fun showBatchModels(models: List<BatchModel>) {
        adapter.clear()
        adapter.addAll(models)
    }

    /**
     * The model was changed in place inside the adapter, so redrawing all rows shows the change.
     */
    override fun refreshItem(model: BatchModel) = adapter.notifyDataSetChanged()

    override fun showFinished(added: Int, total: Int) {
        // e.g. 3 of 5 devices succeeded gives added 3 and total 5 in the tip text.
        findViewById<TextView>(R.id.page_tip).text = getString(R.string.add_device_batch_finished, added, total)
    }
}
