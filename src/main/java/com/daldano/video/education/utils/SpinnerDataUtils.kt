/*
 * Builds an ArrayAdapter over the given strings, using the framework's simple spinner row for the
 * closed view and its dropdown row for the open list, then sets the selection listener.
 */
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
     * Shows the items in the standard spinner row; every caller passes type 1.
     */
    fun setSpinerAdaper(type: Int, datas: List<String>, context: Context?, spinner: AppCompatSpinner,
                        listener: AdapterView.OnItemSelectedListener) {
        // Without a context, the spinner's own context inflates the rows.
        val adapter = ArrayAdapter(context ?: spinner.context, android.R.layout.simple_spinner_item, datas)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = listener
    }
}
