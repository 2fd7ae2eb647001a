/*
 * Builds the event e-mail page in code: a titled column with a horizontal group of two radio
 * buttons, then a pager that fills the rest. The adapter makes one fragment per mailing, numbered
 * from 1. The radio group moves the pager through its checked-change listener, and swipes are
 * reported to EmailPushPageListener.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import unnamed.EmailPushPageListener
import unnamed.R

/**
 * The panel's event e-mail (settings row 17): its two mailings, one page each ([EmailPushFragment]), chosen by the
 * radio buttons above the pager or by swiping.
 */
class EmailPushActivity : BaseActivity() {
    /** The page shown, told by [EmailPushPageListener]. */
    @JvmField
    var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = titledColumn(R.string.ax2_event_email_push)
        val group = RadioGroup(this).apply { id = R.id.rg_email; orientation = RadioGroup.HORIZONTAL }
        // index + 1 labels the buttons 1 and 2; zero width with weight 1 splits the row evenly
        // between them.
        listOf(R.id.rb_email1, R.id.rb_email2).forEachIndexed { index, buttonId ->
            group.addView(RadioButton(this).apply {
                id = buttonId
                text = getString(R.string.ax2_email_page, index + 1)
            }, RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        content.addView(group)
        val pager = ViewPager(this).apply { id = R.id.view_pager }
        // Zero height with weight 1 gives the pager all the height left under the buttons.
        content.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(content)
        // With this behaviour, only the page on screen is resumed; the other page stays at most
        // started.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            // Position 0 shows mailing 1 and position 1 shows mailing 2.
            override fun getItem(position: Int): Fragment = EmailPushFragment.newInstance(position + 1)
        }
        pager.addOnPageChangeListener(EmailPushPageListener(this))
        // The first button is checked before the listener is set, so this initial check does not
        // move the pager.
        group.check(R.id.rb_email1)
        // Any checked id other than rb_email2 selects page 0.
        group.setOnCheckedChangeListener { _, checkedId -> pager.currentItem = if (checkedId == R.id.rb_email2) 1 else 0 }
    }
}
