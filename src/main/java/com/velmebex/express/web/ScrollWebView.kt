/*
 * Extends WebView to sort each scroll change into one of three listener calls, made after the
 * WebView has handled the scroll. A listener is set with setOnScrollChangeListener; with none set,
 * scrolling only moves the page.
 */
package com.velmebex.express.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that tells its listener when a scroll reaches the page's end or top.
 */
class ScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    interface ScrollChangeListener {
        fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    private var scrollChangeListener: ScrollChangeListener? = null

    fun setOnScrollChangeListener(listener: ScrollChangeListener?) {
        scrollChangeListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val listener = scrollChangeListener ?: return
        when {
            // The end check comes first, so a page too short to scroll either way reports
            // onPageEnd, never onPageTop.
            !canScrollVertically(1) -> listener.onPageEnd(l, t, oldl, oldt)
            !canScrollVertically(-1) -> listener.onPageTop(l, t, oldl, oldt)
            else -> listener.onScrollChanged(l, t, oldl, oldt)
        }
    }
}
