/*
 * Dialog with a fixed-size window around an inflated layout holding a title, a message and two
 * buttons. Callers set the texts, hide the right button, or attach a HintClickListener whose
 * callbacks run before the dialog closes.
 */
package com.velmebex.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.velmebex.R

class HintDialog constructor(context: Context, themeResId: Int = R.style.hint_dialog) : Dialog(context, themeResId) {

    /**
     * Root of the inflated layout; each setter finds its child views here.
     */
    val hintView: View

    init {
        hintView = LayoutInflater.from(context).inflate(R.layout.choose_hint, null)
        val wl = window?.attributes?.apply {
            // Width and height come from dimension resources in pixels, truncated to whole
            // numbers.
            width = context.resources.getDimension(R.dimen.minwidth).toInt()
            height = context.resources.getDimension(R.dimen.choose_hint_hight).toInt()
        }

        window?.attributes = wl
        setContentView(hintView)
    }



    fun setButtonMessage(leftText: String, rightText: String) {
        hintView.findViewById<TextView>(R.id.btn_left).text = leftText
        hintView.findViewById<TextView>(R.id.btn_right).text = rightText
    }

    /**
     * Each button runs its callback and then dismisses; until this is called, no click listener is
     * set on either button here.
     */
    fun setListener(click: HintClickListener) {
        hintView.findViewById<TextView>(R.id.btn_left).setOnClickListener {
            click.leftClick()
            this.dismiss()
        }
        hintView.findViewById<TextView>(R.id.btn_right).setOnClickListener {
            click.rightClick()
            this.dismiss()
        }
    }

    fun hintCancelView() {
        hintView.findViewById<TextView>(R.id.btn_right).visibility = View.GONE
    }

    fun setMessage(message: String) {
        hintView.findViewById<TextView>(R.id.hint_message).text = message
    }

    fun setTitle(message: String) {
        hintView.findViewById<TextView>(R.id._title).text = message
        // The title view is made visible only here.
        hintView.findViewById<TextView>(R.id._title).visibility = View.VISIBLE
    }

    interface HintClickListener {
        fun leftClick()
        fun rightClick()
    }
}
