/*
 * A ConstraintLayout that inflates layout_copy_text into itself and styles its text and icon from
 * velmeBexCopyText attributes. It runs a caller-supplied block when the icon's container is
 * tapped. initViews runs from init, so the three lateinit views are bound before text or
 * setCopyCallback can be used.
 */
package com.velmebex.widget.copytext

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.Function0 as ResultProvider
import com.velmebex.R

class CopyTextView @JvmOverloads constructor(
    context: Context, private val attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributes, defStyleAttr) {

    lateinit var mMainText: TextView
    lateinit var mImageView: ImageView
    lateinit var mImageViewLayout: RelativeLayout

    /**
     * Reads and writes the inflated TextView directly; this class keeps no separate copy of the
     * string.
     */
    var text: String
        get() = mMainText.text.toString()
        set(value) {
            mMainText.text = value
        }

    init {
        initViews()
    }

    /**
     * Each call installs a new listener on the icon container, replacing whatever block was set
     * before.
     */
    fun setCopyCallback(block: ResultProvider<Unit>) {
        mImageViewLayout.setOnClickListener(CallbackClickListener(block))
    }

    private class CallbackClickListener(private val block: ResultProvider<Unit>) : OnClickListener {
        override fun onClick(v: View) {
            block.invoke()
        }

    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(
            R.layout.layout_copy_text,
            this,
            true
        )
        mMainText = findViewById(R.id.layout_copy_text_main)
        mImageView = findViewById(R.id.layout_copy_text_img)
        mImageViewLayout = findViewById(R.id.layout_copy_text_img_layout)

        // Each attribute falls back when absent: empty text, the mid_text dimension, or color_000.
        val param = context.obtainStyledAttributes(
            attributes,
            R.styleable.velmeBexCopyText
        )
        mMainText.text = param.getString(R.styleable.velmeBexCopyText_mainText) ?: ""
        // getDimensionPixelSize already returns pixels, so the size is applied in px units to
        // avoid scaling it a second time.
        mMainText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            param.getDimensionPixelSize(
                R.styleable.velmeBexCopyText_mainTextSize,
                resources.getDimensionPixelSize(R.dimen.mid_text)
            ).toFloat()
        )
        mMainText.setTextColor(
            param.getColor(
                R.styleable.velmeBexCopyText_mainTextColor,
                resources.getColor(R.color.color_000)
            )
        )
        mImageView.setImageResource(
            param.getResourceId(
                R.styleable.velmeBexCopyText_copyImage,
                -1
            )
        )
        // Must come after the last read from param, since a TypedArray cannot be used once
        // recycled.
        param.recycle()
    }

}
