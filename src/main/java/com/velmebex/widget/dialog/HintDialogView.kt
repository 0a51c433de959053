/*
 * View form of the hint layout with a message and one confirm button. All three constructors
 * inflate hint_layout into the view itself, and the setters return the view so calls can be
 * chained.
 */
package com.velmebex.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velmebex.R

class HintDialogView : LinearLayout{

    constructor(context: Context) : super(context) {
        inflateLayout(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context, attrs)
    }

    private fun inflateLayout(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.hint_layout, this, true)
    }

    /**
     * Sets the message and the left button's text, which serves as the confirm label.
     */
    fun setViewText(message: String, confirm: String): HintDialogView {
        (findViewById<TextView>(R.id.hint_message)).text = message
        (findViewById<TextView>(R.id.btn_left)).text = confirm
        return this
    }

    fun onConfirmClickListener(onClickListener: (View) -> Unit): HintDialogView {

        findViewById<TextView>(R.id.btn_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The callback receives this HintDialogView rather than the clicked button, so
                // callers get the whole view.
                onClickListener(this@HintDialogView)
            }
        })

        return this
    }



}
