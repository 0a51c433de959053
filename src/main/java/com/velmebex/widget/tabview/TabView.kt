package com.velmebex.widget.tabview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A settings row; tvMiddle shows its value, such as the phone number on the account screen.
 */
class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val tvMiddle: TextView = TextView(context).also { addView(it) }
}
