package com.velmebex.widget.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.velmebex.R
import com.velmebex.backyard.attendance.databinding.AppTitlebarBinding

/**
 * The screens' title row (layout app_titlebar): back on the left, the title, and a text on the
 * right, which a screen's layout names with app:rightText. Screens set the other texts and the
 * click listeners themselves.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = AppTitlebarBinding.inflate(LayoutInflater.from(context), this, true)

    val back: TextView = binding.ivBack
    val tvTitle: TextView = binding.tvTitle
    val tvRight: TextView = binding.tvRight

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        tvRight.text = a.getText(R.styleable.TitleBar_rightText)
        a.recycle()
    }
}
