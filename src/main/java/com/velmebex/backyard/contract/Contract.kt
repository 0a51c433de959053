/*
 * Builds agreement text in which the service agreement, terms of use and privacy phrases become
 * tappable links, each shown underlined in one shared colour. initProtocol creates the text, then
 * adds a click span and an underline span over each phrase. Each click span only runs the caller's
 * callback for its own phrase. Taps reach these spans only when the TextView showing the result
 * uses a link movement method.
 */
package com.velmebex.backyard.contract

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import kotlin.Function0 as ResultProvider
import com.velmebex.backyard.commercialization.R

/**
 * isRead picks the sentence form used by initProtocol and defaults to true.
 */
class Contract(private val isRead: Boolean = true) {

    /**
     * The three phrases are read from resources. Their positions in the final text decide where
     * the spans go, so that text must contain each phrase.
     */
    fun initProtocol(context: Context, userClock: ResultProvider<Unit>, termClock:  ResultProvider<Unit>, privacyClock: ResultProvider<Unit>): SpannableString {
        val serviceAgreement = context.getString(R.string.serviceAgreement)
        val termOfUse = context.getString(R.string.terms_of_use)
        val privacyContract = context.getString(R.string.privacy_contract)
        // The concatenation belongs only to the else branch. When isRead is true, the
        // have_read_agreed_service_term resource is used as it stands, so it must already contain
        // all three phrases.
        val text = if (isRead) context.getString(R.string.have_read_agreed_service_term) else context.getString(R.string.read_and_accept) + serviceAgreement + "、" + termOfUse + "、" + privacyContract

        val spannable = SpannableString(text)
        // indexOf marks only the first occurrence of each phrase. If a phrase is missing, indexOf
        // returns -1 and setSpan rejects that start. INCLUSIVE_INCLUSIVE makes text inserted at
        // either edge join the span.
        spannable.setSpan(UserClockSpan(context,text, serviceAgreement, termOfUse, privacyContract, this, userClock, termClock, privacyClock), text.indexOf(serviceAgreement), text.indexOf(serviceAgreement) + serviceAgreement.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // This span repaints the phrase with color_009c and underlines it, alongside the link
        // style that the click span sets.
        spannable.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(context.resources.getColor(com.velmebex.backyard.attendance.R.color.color_009c))
                ds.isUnderlineText = true
            }
        }, text.indexOf(serviceAgreement), text.indexOf(serviceAgreement) + serviceAgreement.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // The terms of use phrase gets the same click span and colour span pairing as the service
        // agreement.
        spannable.setSpan(TermClockSpan(context,text, serviceAgreement, termOfUse, privacyContract, this, userClock, termClock, privacyClock), text.indexOf(termOfUse), text.indexOf(termOfUse) + termOfUse.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(context.resources.getColor(com.velmebex.backyard.attendance.R.color.color_009c))
                ds.isUnderlineText = true
            }
        }, text.indexOf(termOfUse), text.indexOf(termOfUse) + termOfUse.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // The privacy phrase is paired the same way, so all three phrases look alike.
        spannable.setSpan(PrivacyClockSpan(context, text, serviceAgreement, termOfUse, privacyContract, this, userClock, termClock, privacyClock), text.indexOf(privacyContract), text.indexOf(privacyContract) + privacyContract.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(context.resources.getColor(com.velmebex.backyard.attendance.R.color.color_009c))
                ds.isUnderlineText = true
            }
        }, text.indexOf(privacyContract), text.indexOf(privacyContract) + privacyContract.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return spannable
    }

    /**
     * The constructor keeps every argument, but onClick reads only privacyClock. The other two
     * span classes follow the same pattern with their own callback.
     */
    class PrivacyClockSpan(private val context: Context, private val text: String, private val serviceAgreement: String, private val termOfUse: String, private val privacyContract: String, private val contract: Contract, private val userClock: ResultProvider<Unit>,private val termClock:  ResultProvider<Unit>,private val privacyClock: ResultProvider<Unit>): ClickableSpan() {
        override fun onClick(widget: View) {
            privacyClock.invoke()
        }
    }

    class TermClockSpan(private val context: Context, private val text: String, private val serviceAgreement: String, private val termOfUse: String, private val privacyContract: String, private val contract: Contract, private val userClock: ResultProvider<Unit>, private val termClock:  ResultProvider<Unit>, private val privacyClock: ResultProvider<Unit>): ClickableSpan() {
        override fun onClick(widget: View) {
            termClock.invoke()
        }
    }

    class UserClockSpan(private val context: Context, private val text: String, private val serviceAgreement: String, private val termOfUse: String, private val privacyContract: String, private val contract: Contract, private val userClock: ResultProvider<Unit>,private val termClock:  ResultProvider<Unit>,private val privacyClock: ResultProvider<Unit>): ClickableSpan() {
        override fun onClick(widget: View) {
            userClock.invoke()
        }
    }
}
