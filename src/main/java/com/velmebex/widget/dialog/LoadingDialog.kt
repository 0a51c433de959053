/*
 * Shows a fixed-size loading dialog built from dialog_loading, with an optional hint line.
 */
package com.velmebex.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.velmebex.R

/**
 * 加载dialog
 */
class LoadingDialog(context: Context, theme: Int = R.style.hint_dialog) :
    Dialog(context, theme) {

    private val loadingView = View.inflate(context, R.layout.dialog_loading, null)

    /**
     * Width and height both come from R.dimen.loading in pixels, truncated by toInt, so 72.6
     * becomes 72; with a null window the size is left unchanged.
     */
    init {
        val params = window?.attributes
        params?.width = context.resources.getDimension(R.dimen.loading).toInt()
        params?.height = context.resources.getDimension(R.dimen.loading).toInt()
        window?.attributes = params

        setContentView(loadingView)
    }

    /**
     * The hint is made visible before its text is set, so it appears on the first call and stays
     * visible.
     */
    fun setMessage(message: String) {
        loadingView.findViewById<TextView>(R.id.loading_hint).visibility = View.VISIBLE
        loadingView.findViewById<TextView>(R.id.loading_hint).text = message
    }

}
