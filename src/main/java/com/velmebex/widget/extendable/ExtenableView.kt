/*
 * Shows HTML text in a ConstraintLayout collapsed to a minimum height, with a check box toggling
 * between that height and the full wrapped height. initView inflates the layout and reads the
 * text, two tip strings and the minimum height from the extendable styleable. onFinishInflate
 * captures the constraints and applies the collapsed state. The view's own isSelected flag records
 * whether it is expanded, and each toggle animates through TransitionManager.
 */
package com.velmebex.widget.extendable

import android.content.Context
import android.os.Build
import android.text.Html
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.properties.Delegates
import com.velmebex.R

@RequiresApi(19)
class ExtenableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context,attrs,defStyleAttr){

    private var closeString:String ?=null
    private var openString:String?=null

    private val constraintSet = ConstraintSet()
    /**
     * Reading this before initView assigns it throws IllegalStateException; a missing attribute
     * gives 0.
     */
    private var resetHeight by Delegates.notNull<Int>()

    init {
        initView(attrs)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun initView(attrs: AttributeSet?) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.extendable_view, this, true)
        val typeArrays =
            context.obtainStyledAttributes(attrs, R.styleable.extendable)
        typeArrays?.apply {
            try {
                // The attribute is parsed as HTML, so its markup renders as styled text; the tip
                // strings stay null if their attributes are absent.
                inflate.findViewById<TextView>(R.id._text).text = Html.fromHtml(
                    getString(
                        R.styleable.extendable_extendable_text
                    )
                )
                closeString = getString(
                    R.styleable.extendable_extendable_closed_text_tips)
                openString = getString(
                    R.styleable.extendable_extendable_opened_text_tips)
                resetHeight = getDimensionPixelOffset(R.styleable.extendable_extendable_miniHeight,0)

            }finally {
                recycle()
            }
        }

        inflate.findViewById<CheckBox>(R.id._tips).setOnClickListener {
            // isSelected true means expanded, so a click collapses to resetHeight with
            // closeString; otherwise it sets WRAP_CONTENT with openString. beginDelayedTransition
            // precedes applyTo so the height change is animated.
            if (isSelected){
                TransitionManager.beginDelayedTransition(this)
                constraintSet.constrainHeight(inflate.findViewById<TextView>(R.id._text).id, resetHeight)
                inflate.findViewById<CheckBox>(R.id._tips).text = closeString
                constraintSet.applyTo(this)
                isSelected = false
            }else{
                TransitionManager.beginDelayedTransition(this)
                constraintSet.constrainHeight(inflate.findViewById<TextView>(R.id._text).id, ConstraintSet.WRAP_CONTENT)
                inflate.findViewById<CheckBox>(R.id._tips).text = openString
                constraintSet.applyTo(this)
                isSelected = true
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Cloning captures the constraints of the inflated children, which the click handler later
        // edits; the view then starts collapsed at resetHeight.
        constraintSet.clone(this)
        constraintSet.constrainHeight(findViewById<TextView>(R.id._text).id, resetHeight)
        findViewById<CheckBox>(R.id._tips).text = closeString
        constraintSet.applyTo(this)
        isSelected = false
    }
}
