/*
 * Shows a bottom action sheet listing cloud user types and hands the tapped type to the caller.
 * onCreate binds the list and cancel button, computes the height cap, then attaches the capped
 * layout manager and adapter and anchors the window at the bottom. A row tap invokes the callback
 * and then dismisses the sheet. The introduce icon opens one shared detail dialog that is reused
 * for every later tap. Positions from adapter callbacks index the same items list given to the
 * constructor.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.CloudUserTypeEnum
import unnamed.ArrayAdapterBase
import unnamed.CloudUserTypeDetailDialog
import unnamed.R

class CloudUserTypeSelectDialog(private val context: Context, private val items: List<CloudUserTypeItem>,
                                private val onSelectCallback: (CloudUserTypeEnum) -> Unit)
    : Dialog(context, R.style.ActionSheetDialogStyle) {

    private var recyclerView: RecyclerView? = null
    private var cancelView: TextView? = null
    private var adapter: CloudUserTypeAdapter? = null
    /**
     * Replaced in onCreate with half the screen height; 500f is only the starting value.
     */
    private var maxHeight = 500f
    private var detailDialog: CloudUserTypeDetailDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)

        recyclerView = findViewById(R.id.rv_list)
        cancelView = findViewById(R.id.tv_cancel)
        cancelView?.setOnClickListener { onCancelClick() }

        val windowManager = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Must run before the layout manager is attached, since measuring reads maxHeight.
        // Example: a 1920 px tall display gives 960f, so the list can grow to at most 960 px and
        // scrolls beyond that.
        maxHeight = displayMetrics.heightPixels * 0.5f

        recyclerView?.layoutManager = ActionSheetLayoutManager(context)
        adapter = CloudUserTypeAdapter(items)
        recyclerView?.adapter = adapter

        // Anchors the window at the bottom, full width, with no offset, so it opens as a bottom
        // sheet.
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.x = 0
        params?.y = 0
        window?.attributes = params

        adapter?.setOnIntroduceClickListener { _, _, position ->
            onIntroduceClick(position)
        }

        adapter?.setOnItemClickListener { _, _, position ->
            onItemSelected(position)
        }
    }

    private fun onIntroduceClick(position: Int) {
        // The detail dialog is built on the first tap and then reused. Later taps only swap its
        // type, so tapping row 0 and then row 1 shows the same dialog with row 1's type.
        if (detailDialog == null) {
            detailDialog = CloudUserTypeDetailDialog(getContext(), items[position].cloudUserType)
        } else {
            detailDialog?.cloudUserType = items[position].cloudUserType
        }
        detailDialog?.show()
    }

    private fun onItemSelected(position: Int) {
        // The callback runs before dismiss, so the caller receives the type while the sheet is
        // still showing.
        onSelectCallback.invoke(items[position].cloudUserType)
        this.dismiss()
    }

    private fun onCancelClick() {
        this.dismiss()
    }

    inner class ActionSheetLayoutManager constructor(context: Context) : LinearLayoutManager(context) {

        // Limits the list height to half of the screen height.
        override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
            // AT_MOST lets a short list wrap its content while a long list stops at maxHeight.
            val hSpecInit = View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)
            super.setMeasuredDimension(childrenBounds, wSpec, hSpecInit)
        }
    }

    /**
     * Rows are nullable. A null row gets no text or click target bound.
     */
    inner class CloudUserTypeAdapter(items: List<CloudUserTypeItem?>) : ArrayAdapterBase<CloudUserTypeItem?>(R.layout.item_area_type_select_dialog_axiom2_component, items) {

        override fun convert(helper: BaseViewHolder, item: CloudUserTypeItem?) {
            item?.let {
                helper.setText(R.id.tv_type, item.cloudUserType.nameId)
                // Every row is drawn unchecked; no current selection is marked.
                helper.setChecked(R.id.iv_checked, false)
                // Registers the introduce icon as a clickable view id on this row.
                helper.addOnClickViewId(R.id.iv_introduce)
            }
        }
    }

    class CloudUserTypeItem(val cloudUserType: CloudUserTypeEnum)
}
