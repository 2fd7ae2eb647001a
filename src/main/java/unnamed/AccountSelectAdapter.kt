/*
 * Shows each ShareAccountSelectInfo as a CheckBox built in code, with no layout file, and writes
 * each tick straight into that item, so the caller reads the selection from the same list it
 * passed in.
 */
package unnamed

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.page.detail.share.ShareAccountSelectInfo

/** The accounts of a batch share, one check box each: ticking one picks it in place. */
class AccountSelectAdapter(private val accounts: List<ShareAccountSelectInfo>) :
    RecyclerView.Adapter<AccountSelectAdapter.AccountHolder>() {

    class AccountHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountHolder =
        AccountHolder(CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        val account = accounts[position]
        // The listener is cleared before isChecked is set because a recycled holder still carries
        // the previous item's listener. Without this, setting isChecked would write this item's
        // state onto that earlier item.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = account.accountName
        holder.checkBox.isChecked = account.isSelected
        holder.checkBox.setOnCheckedChangeListener { _, checked -> account.isSelected = checked }
    }

    override fun getItemCount(): Int = accounts.size
}
