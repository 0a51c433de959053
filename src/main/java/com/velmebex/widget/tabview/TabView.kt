package com.velmebex.widget.tabview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.velmebex.R

/**
 * A settings row: its name (app:tabLabel) on the left; tvMiddle shows its value on the right, such
 * as the phone number on the account screen.
 */
class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val tvMiddle: TextView = TextView(context).also { it.gravity = Gravity.END; addView(it) }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TabView)
        addView(TextView(context).also { it.text = a.getText(R.styleable.TabView_tabLabel) })
        a.recycle()
    }
}
