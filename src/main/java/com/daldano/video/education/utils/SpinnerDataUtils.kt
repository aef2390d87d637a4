package com.daldano.video.education.utils

import android.content.Context
import android.support.v7.widget.AppCompatSpinner
import android.widget.AdapterView
import android.widget.ArrayAdapter

/**
 * Fills a spinner with text items and attaches the selection listener.
 */
object SpinnerDataUtils {

    /**
     * type 1 shows the items in the standard spinner row; any other type uses the plain list row.
     */
    fun setSpinerAdaper(type: Int, datas: List<String>, context: Context?, spinner: AppCompatSpinner,
                        listener: AdapterView.OnItemSelectedListener) {
        val row = if (type == 1) android.R.layout.simple_spinner_item else android.R.layout.simple_list_item_1
        val adapter = ArrayAdapter(context ?: spinner.context, row, datas)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = listener
    }
}
