package com.velmebex.widget.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.velmebex.R

/**
 * The screens' title row (layout app_titlebar): back on the left, the title, and a text on the
 * right. Screens set the texts and click listeners themselves.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.app_titlebar, this)
    }

    val back: TextView = findViewById(R.id.iv_back)
    val tvTitle: TextView = findViewById(R.id.tv_title)
    val tvRight: TextView = findViewById(R.id.tv_right)
}
