/*
 * Builds the card page in code from intent extras: a title bar carrying the card name, then one
 * padded text row each for the name, the formatted card id and the card kind's label.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.CardTypeEnum
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * One card of the panel, as the card list and the user page open it: its name, number and kind.
 */
class CardSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp turned into pixels; at a density of 2 this gives 32 px at the sides and 16 px (pad
        // / 2) above and below each row.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TitleBar(this).apply {
            setTitle(intent.getStringExtra("card_name"))
            addBackButton()
        })
        // The "card_type" extra must equal an enum constant's name exactly; an unknown or absent
        // value leaves type null.
        val type = CardTypeEnum.values().firstOrNull { it.name == intent.getStringExtra("card_type") }
        // listOfNotNull drops every missing line, so a card with only a name extra shows a single
        // row.
        listOfNotNull(
            intent.getStringExtra("card_name"),
            intent.getStringExtra("card_id")?.let { getString(R.string.card_id_format, it) },
            type?.let { getString(it.resId) }
        ).forEach { line ->
            content.addView(TextView(this).apply {
                text = line
                setPadding(pad, pad / 2, pad, pad / 2)
            })
        }
        setContentView(content)
    }
}
