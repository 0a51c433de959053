/*
 * A RecyclerView whose height can be capped by a maxHeight layout attribute. When a cap is set,
 * each measure pass swaps the parent's height spec for an AT_MOST spec of that size, so the list
 * wraps its items but never grows past the cap.
 */
package com.velmebex.backyard.attendance.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.velmebex.backyard.attendance.R

class MaxHeightRecyclerView : RecyclerView {

    /**
     * Zero means no cap. It is set only once, in init, from the maxHeight attribute.
     */
    private var mMaxHeight = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        mMaxHeight =
            a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight)
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // With a 300px cap and a parent spec of EXACTLY 800px, the list is measured AT_MOST 300px.
        // With no cap, or a negative layout value such as match_parent, the parent spec is passed
        // through unchanged.
        val maxHeight =
            if (mMaxHeight > 0) MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
            else heightSpec
        super.onMeasure(widthSpec, maxHeight)
    }

}
