/*
 * Lists countries from a string array resource and hands the tapped one back to the caller through
 * setResult.
 */
package com.zenvetia.app.ui.launching

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.zenvetia.app.R
import com.zenvetia.core.ui.base.BaseActivity

/** Picks a country; returns its short name ("short", e.g. "HK") and dialling code ("tel", e.g. "852"). */
class CountryCodeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each entry must split on commas into at least three fields: field 0 is the shown name,
        // field 1 the short name and field 2 the dialling code.
        val countries = resources.getStringArray(R.array.country_codes).map { it.split(",") }
        val list = ListView(this)
        // For example, the fields [A, B, 852] show as "A  +852".
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map { "${it[0]}  +${it[2]}" })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("short", countries[position][1]).putExtra("tel", countries[position][2]))
            finish()
        }
        setContentView(list)
    }
}
