package com.velmebex.backyard.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A tab of the main screen's and the attendance screen's tab rows; screens handle its clicks.
 */
class TabButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
