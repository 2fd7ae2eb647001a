/*
 * Shows a focusable popup that lists company names in a vertical RecyclerView. The popup inflates
 * its own layout and attaches the list's adapter when it is built, and callers fill it through
 * setCompanies. The adapter puts each entry's companyName into a row and reports taps by row
 * position to an optional OnCompanyClickListener.
 */
package com.hikvision.hikconnect.msg.page.operatelog.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.msg.api.model.bean.SaasGetAllCompanyIdResp
import unnamed.R

/**
 * The final true makes the popup focusable, so it takes touch and key input while it is shown.
 * width and height go straight to PopupWindow.
 */
class FilterCompanyPopWindow(val context: Context, width: Int, height: Int) : PopupWindow(LayoutInflater.from(context).inflate(R.layout.common_filter_company_layout, null), width, height, true) {

    init {
        contentView.findViewById<RecyclerView>(R.id.rv_filter_company)
                .layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        contentView.findViewById<RecyclerView>(R.id.rv_filter_company)
                .adapter = SaasCompanyAdapter()
    }

    /**
     * The safe cast means that if the list's adapter is not a SaasCompanyAdapter, the data is
     * dropped without an error.
     */
    fun setCompanies(data: ArrayList<SaasGetAllCompanyIdResp>) {
        (contentView.findViewById<RecyclerView>(R.id.rv_filter_company)
                .adapter as? SaasCompanyAdapter)?.setData(data)
    }

    class SaasCompanyAdapter : BaseRecycleViewAdapter<SaasGetAllCompanyIdResp>() {

        var listener: OnCompanyClickListener? = null

        /**
         * Clears dataList before passing the new rows to addData, so rows from an earlier call do
         * not stay in the list.
         */
        fun setData(data: List<SaasGetAllCompanyIdResp>) {
            dataList.clear()
            addData(data)
        }

        override fun onCreateItemView(parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_filter_company_layout, parent, false)
        }

        override fun onBindViewHolder(holder: BaseRecycleViewAdapter.ViewHolder, realPosition: Int, viewType: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_filter_company).text = dataList[realPosition].companyName
            holder.itemView.setOnClickListener {
                // Only the position is reported, so the listener has to look the entry up in the
                // list it last supplied. With no listener set, a tap does nothing.
                listener?.onCompanyClick(realPosition)
            }
        }

    }

    interface OnCompanyClickListener {
        fun onCompanyClick(position: Int)
    }

}
