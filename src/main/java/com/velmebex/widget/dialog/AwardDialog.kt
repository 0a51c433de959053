/*
 * Builds and at once displays a full-screen dialog showing awardText with an optional tips line,
 * then closes itself after 2.5 seconds.
 */
package com.velmebex.widget.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.velmebex.R

class AwardDialog constructor(
        context: Context,
        awardText: String,
        tips: String? = "",
        themeResId: Int = R.style.award
) : AlertDialog(context, themeResId) {

    init {
        val awardView = LayoutInflater.from(context).inflate(R.layout.award_view, null)
        val awardNumber = awardView.findViewById<TextView>(R.id.awardNumber)
        awardNumber.text = awardText

        // Null or empty tips hide the tips view so it takes no space.
        if(!TextUtils.isEmpty(tips))  {
            awardView.findViewById<TextView>(R.id._special_tips).visibility = View.VISIBLE
            awardView.findViewById<TextView>(R.id._special_tips).text = tips
        } else {
            awardView.findViewById<TextView>(R.id._special_tips).visibility = View.GONE
        }

        // Constructing the dialog already shows it; the window is then stretched to fill the
        // screen and given the inflated view as content.
        this.show()

        val wl = window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = wl
        setContentView(awardView)
        awardView.postDelayed({
            // Closes only while still showing and with an owner activity that is not finishing;
            // with no owner activity the null is not equal to false, so the dialog stays open.
            if (isShowing && ownerActivity?.isFinishing == false) dismiss()
        }, 2500)
    }
}
