package com.velmebex.widget.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.velmebex.backyard.attendance.databinding.AppTitlebarBinding

/**
 * The screens' title row (layout app_titlebar): back on the left, the title, and a text on the
 * right. Screens set the texts and click listeners themselves.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = AppTitlebarBinding.inflate(LayoutInflater.from(context), this, true)

    val back: TextView = binding.ivBack
    val tvTitle: TextView = binding.tvTitle
    val tvRight: TextView = binding.tvRight
}
