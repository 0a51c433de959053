/*
 * Shows the clear image in the end compound slot whenever the text is non-empty, rechecking after
 * every text change. A touch released over that slot clears the text. The other three compound
 * drawables are kept as they are.
 */
package com.velmebex.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged

/**
 * An EditText with a clear image at its end while it holds text; touching the image empties it.
 */
class ClearImageEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearImage = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)
        ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

    init {
        doAfterTextChanged { showClearImage(!it.isNullOrEmpty()) }
    }

    private fun showClearImage(show: Boolean) {
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearImage else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = compoundDrawablesRelative[2]
        // For example, with width 600, paddingEnd 20 and an image 48 wide, a release at x 532 or
        // more clears the text; other touches go to the EditText.
        if (image != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - image.bounds.width()
        ) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
