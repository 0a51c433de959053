package com.velmebex.backyard

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlin.math.abs

// What a screen shows its user, as the tests that walk the app check it.

/** The views drawn after [view] over any part of it. */
fun drawnOver(view: View): List<View> {
    val drawn = mutableListOf<View>()
    fun walk(v: View) { drawn += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
    walk(view.rootView)
    val area = Rect().also { view.getGlobalVisibleRect(it) }
    return drawn.drop(drawn.indexOf(view) + 1).filter { val r = Rect(); it.isShown && it.getGlobalVisibleRect(r) && Rect.intersects(r, area) }
}

/** Those of them that show a background or a picture, or take taps. */
fun coversOf(view: View): List<View> =
    drawnOver(view).filter { (it.background?.alpha ?: 0) > 0 || it.isClickable || (it as? ImageView)?.drawable != null }

/** Checks that [control] is wholly on screen with nothing drawn over it. */
fun assertShownWhole(control: View) {
    val seen = Rect()
    assertTrue(control.getGlobalVisibleRect(seen))
    assertTrue(control.width > 0 && control.height > 0)
    assertEquals(control.width to control.height, seen.width() to seen.height())
    assertEquals(emptyList<View>(), coversOf(control))
}

/** Checks that [text] is shown whole: on one line, not cut short, fitting its view. */
fun assertWholeText(text: TextView): TextView {
    assertEquals(1, text.lineCount)
    assertEquals(0, text.layout.getEllipsisCount(0))
    assertTrue(text.layout.getLineWidth(0) <= text.width - text.totalPaddingLeft - text.totalPaddingRight)
    assertTrue(text.layout.height <= text.height - text.totalPaddingTop - text.totalPaddingBottom)
    return text
}

/** The one text drawn over [control], after checking that it is shown whole and within the control. */
fun wordOn(control: View): TextView {
    val word = drawnOver(control).filterIsInstance<TextView>().single()
    val area = Rect().also { control.getGlobalVisibleRect(it) }
    val seen = Rect().also { word.getGlobalVisibleRect(it) }
    assertTrue(area.contains(seen))
    return assertWholeText(word)
}

/** Checks that [view] shows the picture [res]. */
fun assertPicture(res: Int, view: ImageView) =
    assertTrue((view.drawable as BitmapDrawable).bitmap.sameAs(BitmapFactory.decodeResource(view.resources, res)))

/** Checks that [start] and [end] stand on one row, [start] ending where [end] begins. */
fun assertOnOneRow(start: View, end: View) {
    val (a, b) = listOf(start, end).map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
    assertEquals(a.right, b.left)
    assertTrue(abs(a.centerY() - b.centerY()) <= 1)
}
